/*
 * Connects the intake screen's date, calorie and empty-state texts and its children list to the
 * layout. It fills the fragment's fields from the view root and nulls them again on unbind().
 */
package kr.talmeno.kindergarten.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class IntakeFRG_ViewBinding implements Unbinder {
  private IntakeFRG target;

  /**
   * Every lookup is required, so a layout missing any of these five ids fails when the binding is
   * created.
   */
  public IntakeFRG_ViewBinding(IntakeFRG target, View source) {
    this.target = target;

    target.tvNoshow = Utils.findRequiredViewAsType(source, R.id.tv_noshow, "field 'tvNoshow'", TextView.class);
    target.tvNoshowKids = Utils.findRequiredViewAsType(source, R.id.tv_noshow_kids, "field 'tvNoshowKids'", TextView.class);
    target.lvIntake = Utils.findRequiredViewAsType(source, R.id.lv_intake, "field 'lvIntake'", ListView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    IntakeFRG target = this.target;
    // After the first unbind target is null. Another call throws instead of clearing fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoshow = null;
    target.tvNoshowKids = null;
    target.lvIntake = null;
    target.tvCal = null;
    target.tvDate = null;
  }
}
