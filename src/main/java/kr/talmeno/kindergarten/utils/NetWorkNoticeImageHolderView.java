/*
 * Banner page holder that finds the ivPost image view in its page. For each page string, it hands
 * that string to GlideImageLoader together with the context and loading indicator given at
 * construction.
 */
package kr.talmeno.kindergarten.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.wang.avi.AVLoadingIndicatorView;

import kr.talmeno.kindergarten.R;

public class NetWorkNoticeImageHolderView extends Holder<String> {
    private ImageView imageView;

    private Context context;

    private AVLoadingIndicatorView avi;

    public NetWorkNoticeImageHolderView(View itemView, Context context, AVLoadingIndicatorView avi) {
        super(itemView);

        this.context  = context;
        this.avi      = avi;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    /**
     * Runs once per page and makes a new GlideImageLoader for each call.
     */
    @Override
    public void updateUI(String data) {
        new GlideImageLoader().displayImage(context, data, imageView, avi);
    }
}
