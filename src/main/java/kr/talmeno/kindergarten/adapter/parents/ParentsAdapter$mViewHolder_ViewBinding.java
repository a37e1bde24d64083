/*
 * Connects the parent name, child name, photo and feedback-icon views of a
 * ParentsAdapter.mViewHolder to its fields and clears them. ButterKnife.bind finds it by the
 * holder's binary name plus "_ViewBinding". All four ids must be in item_parents, and unbind may
 * be called once.
 */
package kr.talmeno.kindergarten.adapter.parents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class ParentsAdapter$mViewHolder_ViewBinding implements Unbinder {
  private ParentsAdapter.mViewHolder target;

  public ParentsAdapter$mViewHolder_ViewBinding(ParentsAdapter.mViewHolder target, View source) {
    this.target = target;

    // Every lookup throws when its id is missing or has a different view type, naming the field
    // from the quoted text.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKids = Utils.findRequiredViewAsType(source, R.id.tv_kids, "field 'tvKids'", TextView.class);
    target.ivKids = Utils.findRequiredViewAsType(source, R.id.iv_kids, "field 'ivKids'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParentsAdapter.mViewHolder target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvKids = null;
    target.ivKids = null;
    target.ivFeedback = null;
  }
}
