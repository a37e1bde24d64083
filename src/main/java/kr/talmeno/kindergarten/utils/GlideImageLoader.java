/*
 * Loads an image into an ImageView with Glide and hides a loading spinner once the load ends,
 * whether it succeeds or fails. One drawable serves both as the placeholder while loading and as
 * the image shown on failure.
 */
package kr.talmeno.kindergarten.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import kr.talmeno.kindergarten.R;

public class GlideImageLoader {

    /**
     * Common 이미지 관련 공통 함수
     * @param context
     * @param imageUrl
     * @param mImageView
     * @param avi_main
     */
    public void displayImage(Context context, Object imageUrl, ImageView mImageView, final AVLoadingIndicatorView avi_main) {
        // Because placeholder and error share one drawable, a failed load looks like one still in
        // progress, except that the spinner disappears.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.common_noti_popup_photo);
        requestOptions.error(R.drawable.common_noti_popup_photo);

        // imageUrl goes straight to Glide, so any model Glide accepts works, such as a URL string,
        // Uri or File.
        Glide.with(context)
                .load(imageUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable.
                        avi_main.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable into the view as
                        // usual.
                        avi_main.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mImageView);
    }
}
