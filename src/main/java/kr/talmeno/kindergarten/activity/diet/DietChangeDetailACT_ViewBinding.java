/*
 * Butter Knife view binding that looks up six required TextViews in the detail layout and stores
 * them in the activity's fields. The unbind method clears those fields again.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class DietChangeDetailACT_ViewBinding implements Unbinder {
  private DietChangeDetailACT target;

  /**
   * The one-argument constructor searches from the window's decor view, so every id below must
   * exist somewhere in the activity's content.
   */
  public DietChangeDetailACT_ViewBinding(DietChangeDetailACT target) {
    this(target, target.getWindow().getDecorView());
  }

  public DietChangeDetailACT_ViewBinding(DietChangeDetailACT target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error.
    target.tvMenuBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvMenuBefore'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tvAfter'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    DietChangeDetailACT target = this.target;
    // Unbinding is allowed once; a second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuBefore = null;
    target.tvAfter = null;
    target.tvReason = null;
    target.tvResult = null;
    target.tvMemo = null;
    target.tvDate = null;
  }
}
