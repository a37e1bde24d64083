/*
 * Fills five view fields of a MainKidsAdapter row holder from the row view, and nulls them on
 * unbind. It runs when the holder's constructor calls ButterKnife.bind. Each lookup throws if the
 * id is missing or has a different view type. unbind sets target to null first, so a second call
 * throws IllegalStateException.
 */
package kr.talmeno.kindergarten.adapter.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class MainKidsAdapter$mViewHolder_ViewBinding implements Unbinder {
  private MainKidsAdapter.mViewHolder target;

  public MainKidsAdapter$mViewHolder_ViewBinding(MainKidsAdapter.mViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The field tvAlergy is bound to the view id tv_unlike. Renaming either side means updating
    // this line and the @BindView in the holder.
    target.tvAlergy = Utils.findRequiredViewAsType(source, R.id.tv_unlike, "field 'tvAlergy'", TextView.class);
    target.ivKids = Utils.findRequiredViewAsType(source, R.id.iv_kids, "field 'ivKids'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.rl_kids_item_background = Utils.findRequiredViewAsType(source, R.id.rl_kids_item_background, "field 'rl_kids_item_background'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainKidsAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAlergy = null;
    target.ivKids = null;
    target.ivFeedback = null;
    target.rl_kids_item_background = null;
  }
}
