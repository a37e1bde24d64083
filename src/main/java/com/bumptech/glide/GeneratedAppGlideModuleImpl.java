package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import kr.talmeno.kindergarten.retrofit.GlideRequests;
import kr.talmeno.kindergarten.retrofit.KGlideModule;

/**
 * The app's generated Glide glue, written by hand in the annotation processor's form. Glide 4.12
 * finds this class by name and calls its (Context) constructor reflectively; every call is passed
 * on to {@link KGlideModule}, so its OkHttp loader takes effect, and requests are built as the
 * app's {@link GlideRequests}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final KGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new KGlideModule();
    // The discovery message is written only when debug logging is enabled for the "Glide" tag.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: kr.talmeno.kindergarten.retrofit.KGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // KGlideModule alone decides whether AndroidManifest modules are also parsed.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // No module classes are excluded, so every module found by manifest parsing, when that is on,
    // is kept.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // The factory holds no state, so a fresh one per call is enough. Every RequestManager Glide
    // builds comes back as a GlideRequests.
    return new GeneratedRequestManagerFactory();
  }

  /**
   * Generated code to construct {@link GlideRequests}.
   */
  static final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
      return new GlideRequests(glide, lifecycle, treeNode, context);
    }
  }
}
