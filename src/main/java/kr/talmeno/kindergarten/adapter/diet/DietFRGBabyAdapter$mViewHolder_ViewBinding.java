/*
 * Looks up each required child view of a list row by resource id and stores it, cast to its widget
 * type, in the matching field of a DietFRGBabyAdapter.mViewHolder. unbind later clears those same
 * fields. The constructor must run before the holder's fields are read, and unbind may run only
 * once per binding.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class DietFRGBabyAdapter$mViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DietFRGBabyAdapter.mViewHolder target;

  public DietFRGBabyAdapter$mViewHolder_ViewBinding(DietFRGBabyAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the row view passed in as source. The quoted field name is used only in
    // the error ButterKnife raises when a required view is absent or has another type, so a layout
    // missing any of these ids fails here rather than later, when the row is filled.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
    target.llBefore1 = Utils.findRequiredViewAsType(source, R.id.ll_before1, "field 'llBefore1'", LinearLayout.class);
    target.tvBefore1 = Utils.findRequiredViewAsType(source, R.id.tv_before1, "field 'tvBefore1'", TextView.class);
    target.ivBefore1 = Utils.findRequiredViewAsType(source, R.id.iv_before1, "field 'ivBefore1'", ImageView.class);
    target.llBefore2 = Utils.findRequiredViewAsType(source, R.id.ll_before2, "field 'llBefore2'", LinearLayout.class);
    target.tvBefore2 = Utils.findRequiredViewAsType(source, R.id.tv_before2, "field 'tvBefore2'", TextView.class);
    target.ivBefore2 = Utils.findRequiredViewAsType(source, R.id.iv_before2, "field 'ivBefore2'", ImageView.class);
    target.tvAl1 = Utils.findRequiredViewAsType(source, R.id.tv_al1, "field 'tvAl1'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tvAfter'", TextView.class);
    target.llAfter1 = Utils.findRequiredViewAsType(source, R.id.ll_after1, "field 'llAfter1'", LinearLayout.class);
    target.tvAfter1 = Utils.findRequiredViewAsType(source, R.id.tv_after1, "field 'tvAfter1'", TextView.class);
    target.ivAfter1 = Utils.findRequiredViewAsType(source, R.id.iv_after1, "field 'ivAfter1'", ImageView.class);
    target.llAfter2 = Utils.findRequiredViewAsType(source, R.id.ll_after2, "field 'llAfter2'", LinearLayout.class);
    target.tvAfter2 = Utils.findRequiredViewAsType(source, R.id.tv_after2, "field 'tvAfter2'", TextView.class);
    target.ivAfter2 = Utils.findRequiredViewAsType(source, R.id.iv_after2, "field 'ivAfter2'", ImageView.class);
    target.tvAl2 = Utils.findRequiredViewAsType(source, R.id.tv_al2, "field 'tvAl2'", TextView.class);
  }

  @Override
  public void unbind() {
    DietFRGBabyAdapter.mViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views, so this set must stay in step
    // with the fields assigned in the constructor.
    target.tvDate = null;
    target.tvBefore = null;
    target.llBefore1 = null;
    target.tvBefore1 = null;
    target.ivBefore1 = null;
    target.llBefore2 = null;
    target.tvBefore2 = null;
    target.ivBefore2 = null;
    target.tvAl1 = null;
    target.tvAfter = null;
    target.llAfter1 = null;
    target.tvAfter1 = null;
    target.ivAfter1 = null;
    target.llAfter2 = null;
    target.tvAfter2 = null;
    target.ivAfter2 = null;
    target.tvAl2 = null;
  }
}
