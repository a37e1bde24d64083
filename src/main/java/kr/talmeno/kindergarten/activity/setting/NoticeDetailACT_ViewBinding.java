/*
 * Connects the views of a NoticeDetailACT screen to its fields, then clears them again. The
 * constructor looks up each view by id under a source view and stores it in the matching field of
 * the target. unbind later sets each of those fields to null and drops the target. A binding
 * object can be unbound only once; a second unbind call throws.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.youtube.player.YouTubePlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import kr.talmeno.kindergarten.R;

public class NoticeDetailACT_ViewBinding implements Unbinder {
    private NoticeDetailACT target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public NoticeDetailACT_ViewBinding(NoticeDetailACT target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDetailACT_ViewBinding(NoticeDetailACT target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is not of the given
        // class. The quoted text names the field in that exception's message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ltUrl = Utils.findRequiredViewAsType(source, R.id.lt_url, "field 'ltUrl'", LinearLayout.class);
        target.moveUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'moveUrl'", TextView.class);
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.view_youtube, "field 'youTubePlayerView'", YouTubePlayerView.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
        target.ltImage = Utils.findRequiredViewAsType(source, R.id.lt_image, "field 'ltImage'", RelativeLayout.class);
        target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
        target.lt_reply = Utils.findRequiredViewAsType(source, R.id.lt_reply, "field 'lt_reply'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        NoticeDetailACT target = this.target;
        // A null target means unbind already ran. Clearing target before the fields makes any
        // later call stop at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDate = null;
        target.tvContent = null;
        target.ltUrl = null;
        target.moveUrl = null;
        target.youTubePlayerView = null;
        target.convenientBanner = null;
        target.avi = null;
        target.ltImage = null;
        target.tv_review = null;
        target.lt_reply = null;
    }
}
