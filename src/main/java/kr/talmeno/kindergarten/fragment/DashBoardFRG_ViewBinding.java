/*
 * Copies each view found under the source root into a DashBoardFRG field, checking its type, and
 * hooks the left and right arrows to the fragment's click methods. The constructor must run after
 * the fragment's layout is inflated. unbind is the matching teardown: it nulls every field and
 * detaches both arrow listeners, and it can run only once per binding.
 */
package kr.talmeno.kindergarten.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

/**
 * Binds DashBoardFRG's fifteen views and its two arrow handlers; each id is required, so a
 * frg_dashboard lacking one fails at bind time.
 */
public class DashBoardFRG_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses its null state to refuse a second
   * call.
   */
  private DashBoardFRG target;

  /**
   * The arrow views are kept here, apart from the target's fields, so unbind can still reach them
   * to remove their listeners after those fields are nulled.
   */
  private View ivLeftView;
  private View ivRightView;

  public DashBoardFRG_ViewBinding(final DashBoardFRG target, View source) {
    this.target = target;

    // Reused for both arrows: findRequiredView fetches the view for its listener, then castView
    // checks its type for the field.
    View view;
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
    target.lvKids = Utils.findRequiredViewAsType(source, R.id.lv_kids, "field 'lvKids'", ListView.class);
    target.tvNoshowKids = Utils.findRequiredViewAsType(source, R.id.tv_noshow_kids, "field 'tvNoshowKids'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPoison = Utils.findRequiredViewAsType(source, R.id.tv_poison, "field 'tvPoison'", TextView.class);
    target.ivPoison = Utils.findRequiredViewAsType(source, R.id.iv_poison, "field 'ivPoison'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvNoshow = Utils.findRequiredViewAsType(source, R.id.tv_noshow, "field 'tvNoshow'", TextView.class);
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    target.tvTextPoison = Utils.findRequiredViewAsType(source, R.id.tv_text_poison, "field 'tvTextPoison'", TextView.class);
    // The description names both the field and the method, so a missing iv_left is reported
    // against each in the thrown exception.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickLeft'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A second tap arriving before the first is handled is dropped, so one tap moves one group.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickRight'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
  }

  @Override
  public void unbind() {
    DashBoardFRG target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scMain = null;
    target.lvKids = null;
    target.tvNoshowKids = null;
    target.tvYear = null;
    target.tvDate = null;
    target.tvPoison = null;
    target.ivPoison = null;
    target.tvTip = null;
    target.tv_menu = null;
    target.tvCal = null;
    target.tvNoshow = null;
    target.lvMenu = null;
    target.tvTextPoison = null;
    target.ivLeft = null;
    target.ivRight = null;

    // Clearing the listener drops the anonymous handler, which still refers to the fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
