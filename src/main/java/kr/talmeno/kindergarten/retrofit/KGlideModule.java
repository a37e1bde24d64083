/*
 * Sets up the app's Glide instance so image URLs are fetched through OkHttp. The @GlideModule
 * annotation lets Glide's annotation processor find this module.
 */
package kr.talmeno.kindergarten.retrofit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class KGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, Registry registry) {
        // A new client with default settings, shared with nothing else in the app.
        OkHttpClient okHttpClient = new OkHttpClient();
        // replace removes the default GlideUrl-to-InputStream loaders and installs the OkHttp one,
        // so every URL fetch uses this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    /**
     * Left empty, so the builder keeps its default cache and decode settings.
     */
    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
    }
}
