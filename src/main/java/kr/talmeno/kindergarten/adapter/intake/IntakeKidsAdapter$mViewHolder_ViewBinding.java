/*
 * Connects the row views of an IntakeKidsAdapter.mViewHolder to its fields and later clears them.
 * ButterKnife.bind finds this class by its name, the holder's binary name plus "_ViewBinding", so
 * the class name has to stay in step with the holder. The constructor fills the fields, and unbind
 * empties them once.
 */
package kr.talmeno.kindergarten.adapter.intake;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class IntakeKidsAdapter$mViewHolder_ViewBinding implements Unbinder {
  private IntakeKidsAdapter.mViewHolder target;

  public IntakeKidsAdapter$mViewHolder_ViewBinding(IntakeKidsAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the row layout or is not of
    // the given view type; the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    target.ivKids = Utils.findRequiredViewAsType(source, R.id.iv_kids, "field 'ivKids'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntakeKidsAdapter.mViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAge = null;
    target.tvInput = null;
    target.ivKids = null;
  }
}
