/*
 * Loads images into ImageViews with Glide. Each call builds a fresh RequestOptions that uses the
 * given drawable as both the placeholder and the error image. String addresses must start with "/"
 * and are then prefixed with Const.BASE_URL; any other string shows only the placeholder. The
 * overloads differ in transform (fit-center, circle crop or none). Two of them also show an
 * AVLoadingIndicatorView during the load and hide it when Glide reports success or failure.
 */
package kr.talmeno.kindergarten.utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.wang.avi.AVLoadingIndicatorView;

public class ImageUtil {
    /**
     * Loads a drawable resource. The placeholder shows until it is ready and again if loading
     * fails.
     */
    public static void loadImage(ImageView target, int resId, int placeholder) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        options.error(placeholder);
        options.fitCenter();
        Glide.with(target.getContext()).load(resId)
                .apply(options)
                .into(target);
    }

    /**
     * Same as the resource overload, but the source is the given Uri.
     */
    public static void loadImage(ImageView target, Uri resId, int placeholder) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        options.error(placeholder);
        options.fitCenter();
        Glide.with(target.getContext()).load(resId)
                .apply(options)
                .into(target);

    }

    public static void loadImage(ImageView target, String url, int placeholder) {
        // A null url throws here. Any address not starting with "/" is not fetched and the
        // placeholder itself is loaded instead, so "photo.jpg" shows only the placeholder.
        if(!url.startsWith("/")){
            loadImage(target, placeholder, placeholder);
            return;
        }

        // For example, "/img/a.jpg" becomes Const.BASE_URL + "/img/a.jpg".
        url = Const.BASE_URL + url;

        // No fitCenter is set, so Glide picks the transform from the ImageView's scale type.
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        options.error(placeholder);
        Glide.with(target.getContext()).load(url)
                .apply(options)
                .into(target);

    }

    /**
     * Same address rules as loadImage(String), but both the remote image and the fallback are
     * scaled to fit inside the view.
     */
    public static void loadFitImage(ImageView target, String url, int placeholder) {
        if(!url.startsWith("/")){
            loadImage(target, placeholder, placeholder);
            return;
        }

        url = Const.BASE_URL + url;

        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        options.fitCenter();
        options.error(placeholder);

        Glide.with(target.getContext()).load(url)
                .apply(options)
                .into(target);

    }

    public static void loadFitImage(ImageView target, String url, int placeholder, AVLoadingIndicatorView avi) {
        // Shown first. Each branch below hides it again: the early one at once, the remote one
        // from the listener.
        avi.setVisibility(View.VISIBLE);
        if(!url.startsWith("/")){
            loadImage(target, placeholder, placeholder);
            avi.setVisibility(View.GONE);
            return;
        }

        url = Const.BASE_URL + url;

        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        options.fitCenter();
        // The signature changes every millisecond, so each call gets a new cache key and Glide
        // fetches the image again instead of reusing a cached copy.
        options.signature(new ObjectKey(Long.toString(System.currentTimeMillis())));

        options.error(placeholder);

        Glide.with(target.getContext()).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        avi.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        avi.setVisibility(View.GONE);
                        return false;
                    }
                })
                .apply(options)
                .into(target);

    }

    /**
     * Remote images are cropped to a circle. Addresses not starting with "/" fall back to the
     * resource overload, so the placeholder is circle-cropped too.
     */
    public static void loadCircleImage(ImageView target, String url, int placeholder) {
        if(!url.startsWith("/")){
            loadCircleImage(target, placeholder, placeholder);
            return;
        }

        url = Const.BASE_URL + url;

        RequestOptions options  = new RequestOptions();
        options.placeholder(placeholder);
        options.error(placeholder);
        options.circleCrop();

        Glide.with(target.getContext()).load(url)
                .apply(options)
                .into(target);
    }

    /**
     * Circle-crops a drawable resource, using the same drawable for the placeholder and the error
     * image.
     */
    public static void loadCircleImage(ImageView target, int resId, int placeholder) {

        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        options.error(placeholder);
        options.circleCrop();

        Glide.with(target.getContext()).load(resId)
                .apply(options)
                .into(target);
    }

    /**
     * Unlike loadFitImage, the url is used as given: there is no "/" check, no Const.BASE_URL
     * prefix and no cache signature, so a cached copy may be reused.
     */
    public static void loadNoticeImageDLG(ImageView target, String url, int placeholder, AVLoadingIndicatorView avi) {
        avi.setVisibility(View.VISIBLE);

        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        options.fitCenter();

        options.error(placeholder);

        Glide.with(target.getContext()).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        avi.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        avi.setVisibility(View.GONE);

                        return false;
                    }
                })
                .apply(options)
                .into(target);
    }
}
