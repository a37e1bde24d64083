/*
 * Binds DietChangeApplyACT's annotated fields to views by id and attaches debounced click
 * listeners to lt_date, which opens the date picker, and to lt_back, which hides the keyboard. The
 * click views are kept so that unbind can detach their listeners and clear every bound field.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class DietChangeApplyACT_ViewBinding implements Unbinder {
  private DietChangeApplyACT target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View view2131230963;

  private View view2131230960;

  public DietChangeApplyACT_ViewBinding(DietChangeApplyACT target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DietChangeApplyACT_ViewBinding(final DietChangeApplyACT target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so each bound view must
    // exist in act_diet_change_apply.
    target.spMenu = Utils.findRequiredViewAsType(source, R.id.sp_conveni, "field 'spMenu'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.lt_date, "field 'ltDate' and method 'showDatePicker'");
    target.ltDate = Utils.castView(view, R.id.lt_date, "field 'ltDate'", RelativeLayout.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tvAfter'", TextView.class);
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lt_back, "field 'ltBack' and method 'onClickBack'");
    target.ltBack = Utils.castView(view, R.id.lt_back, "field 'ltBack'", LinearLayout.class);
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    DietChangeApplyACT target = this.target;
    // unbind works once; calling it a second time throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spMenu = null;
    target.ltDate = null;
    target.tvDate = null;
    target.tvAfter = null;
    target.editReason = null;
    target.ltBack = null;

    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
  }
}
