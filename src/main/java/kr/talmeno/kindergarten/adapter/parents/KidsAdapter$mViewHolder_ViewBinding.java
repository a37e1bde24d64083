/*
 * Connects name, age, class, photo and feedback-icon views of a KidsAdapter.mViewHolder to its
 * fields and clears them again. ButterKnife.bind finds it by the holder's binary name plus
 * "_ViewBinding". The constructor needs all five ids in item_kids, and unbind may run once.
 */
package kr.talmeno.kindergarten.adapter.parents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class KidsAdapter$mViewHolder_ViewBinding implements Unbinder {
  private KidsAdapter.mViewHolder target;

  public KidsAdapter$mViewHolder_ViewBinding(KidsAdapter.mViewHolder target, View source) {
    this.target = target;

    // Any of the five ids missing from the row, or of another view type, makes this throw, with
    // the quoted field name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.ivKids = Utils.findRequiredViewAsType(source, R.id.iv_kids, "field 'ivKids'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
  }

  @Override
  public void unbind() {
    KidsAdapter.mViewHolder target = this.target;
    // Calling unbind again throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAge = null;
    target.tvClass = null;
    target.ivKids = null;
    target.ivFeedback = null;
  }
}
