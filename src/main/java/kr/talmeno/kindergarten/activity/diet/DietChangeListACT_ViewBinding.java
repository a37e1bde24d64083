/*
 * Butter Knife binding for the list screen. It assigns the ListView, the date row and the date
 * label, and routes clicks on the date row to showDatePicker. On unbind it clears those fields and
 * removes the click listener.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class DietChangeListACT_ViewBinding implements Unbinder {
  private DietChangeListACT target;

  /**
   * This keeps the date row so unbind can detach its click listener.
   */
  private View view7f0800f3;

  public DietChangeListACT_ViewBinding(DietChangeListACT target) {
    this(target, target.getWindow().getDecorView());
  }

  public DietChangeListACT_ViewBinding(final DietChangeListACT target, View source) {
    this.target = target;

    target.lvDiet = Utils.findRequiredViewAsType(source, R.id.lv_diet, "field 'lvDiet'", ListView.class);
    View view;
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.lt_date, "field 'ltDate' and method 'showDatePicker'");
    target.ltDate = Utils.castView(view, R.id.lt_date, "field 'ltDate'", RelativeLayout.class);
    view7f0800f3 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    DietChangeListACT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDiet = null;
    target.ltDate = null;
    target.tvDate = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
