/*
 * Connects the view fields of one DietFRGExtendAdapter.mViewHolder to the widgets inside its
 * inflated item layout, and later cuts that link. The constructor looks up each widget by its
 * resource id under the given root view and writes it into the holder's fields. unbind() then
 * nulls the same fields and drops the holder. Both methods must cover the same field set, so a
 * field added to the holder needs a lookup line here and a matching null line in unbind().
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class DietFRGExtendAdapter$mViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set once by the constructor and reset to null by unbind(), which treats
   * the null as its already-unbound marker.
   */
  private DietFRGExtendAdapter.mViewHolder target;

  /**
   * Runs when ButterKnife.bind(this, itemView) is called from the holder's constructor; source is
   * the item root, so every id below must exist somewhere in that inflated layout.
   */
  public DietFRGExtendAdapter$mViewHolder_ViewBinding(DietFRGExtendAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the widget
    // is not of the given class, so a layout mismatch shows up at bind time instead of as a later
    // NullPointerException.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tvLunch'", TextView.class);
    target.llLunch1 = Utils.findRequiredViewAsType(source, R.id.ll_lunch1, "field 'llLunch1'", LinearLayout.class);
    target.tvLunch1 = Utils.findRequiredViewAsType(source, R.id.tv_lunch1, "field 'tvLunch1'", TextView.class);
    target.ivLunch1 = Utils.findRequiredViewAsType(source, R.id.iv_lunch1, "field 'ivLunch1'", ImageView.class);
    target.llLunch2 = Utils.findRequiredViewAsType(source, R.id.ll_lunch2, "field 'llLunch2'", LinearLayout.class);
    target.tvLunch2 = Utils.findRequiredViewAsType(source, R.id.tv_lunch2, "field 'tvLunch2'", TextView.class);
    target.ivLunch2 = Utils.findRequiredViewAsType(source, R.id.iv_lunch2, "field 'ivLunch2'", ImageView.class);
    target.llLunch3 = Utils.findRequiredViewAsType(source, R.id.ll_lunch3, "field 'llLunch3'", LinearLayout.class);
    target.tvLunch3 = Utils.findRequiredViewAsType(source, R.id.tv_lunch3, "field 'tvLunch3'", TextView.class);
    target.ivLunch3 = Utils.findRequiredViewAsType(source, R.id.iv_lunch3, "field 'ivLunch3'", ImageView.class);
    target.llLunch4 = Utils.findRequiredViewAsType(source, R.id.ll_lunch4, "field 'llLunch4'", LinearLayout.class);
    target.tvLunch4 = Utils.findRequiredViewAsType(source, R.id.tv_lunch4, "field 'tvLunch4'", TextView.class);
    target.ivLunch4 = Utils.findRequiredViewAsType(source, R.id.iv_lunch4, "field 'ivLunch4'", ImageView.class);
    target.llLunch5 = Utils.findRequiredViewAsType(source, R.id.ll_lunch5, "field 'llLunch5'", LinearLayout.class);
    target.tvLunch5 = Utils.findRequiredViewAsType(source, R.id.tv_lunch5, "field 'tvLunch5'", TextView.class);
    target.ivLunch5 = Utils.findRequiredViewAsType(source, R.id.iv_lunch5, "field 'ivLunch5'", ImageView.class);
    target.llLunch6 = Utils.findRequiredViewAsType(source, R.id.ll_lunch6, "field 'llLunch6'", LinearLayout.class);
    target.tvLunch6 = Utils.findRequiredViewAsType(source, R.id.tv_lunch6, "field 'tvLunch6'", TextView.class);
    target.ivLunch6 = Utils.findRequiredViewAsType(source, R.id.iv_lunch6, "field 'ivLunch6'", ImageView.class);
    target.llLunch7 = Utils.findRequiredViewAsType(source, R.id.ll_lunch7, "field 'llLunch7'", LinearLayout.class);
    target.tvLunch7 = Utils.findRequiredViewAsType(source, R.id.tv_lunch7, "field 'tvLunch7'", TextView.class);
    target.ivLunch7 = Utils.findRequiredViewAsType(source, R.id.iv_lunch7, "field 'ivLunch7'", ImageView.class);
    target.tvAfternoon = Utils.findRequiredViewAsType(source, R.id.tv_afternoon, "field 'tvAfternoon'", TextView.class);
    target.llAfter1 = Utils.findRequiredViewAsType(source, R.id.ll_after1, "field 'llAfter1'", LinearLayout.class);
    // Field name and id differ here: tvAfternoon1 is bound to tv_after1, and tvAfternoon2 below is
    // bound to tv_after2; the quoted text only feeds the error message.
    target.tvAfternoon1 = Utils.findRequiredViewAsType(source, R.id.tv_after1, "field 'tvAfternoon1'", TextView.class);
    target.ivAfter1 = Utils.findRequiredViewAsType(source, R.id.iv_after1, "field 'ivAfter1'", ImageView.class);
    target.llAfter2 = Utils.findRequiredViewAsType(source, R.id.ll_after2, "field 'llAfter2'", LinearLayout.class);
    target.tvAfternoon2 = Utils.findRequiredViewAsType(source, R.id.tv_after2, "field 'tvAfternoon2'", TextView.class);
    target.ivAfter2 = Utils.findRequiredViewAsType(source, R.id.iv_after2, "field 'ivAfter2'", ImageView.class);
    target.tvAl1 = Utils.findRequiredViewAsType(source, R.id.tv_al1, "field 'tvAl1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietFRGExtendAdapter.mViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer references the holder.
    this.target = null;

    // Dropping the widget references lets the holder outlive its views without keeping the layout
    // reachable through these fields.
    target.tvDate = null;
    target.tvLunch = null;
    target.llLunch1 = null;
    target.tvLunch1 = null;
    target.ivLunch1 = null;
    target.llLunch2 = null;
    target.tvLunch2 = null;
    target.ivLunch2 = null;
    target.llLunch3 = null;
    target.tvLunch3 = null;
    target.ivLunch3 = null;
    target.llLunch4 = null;
    target.tvLunch4 = null;
    target.ivLunch4 = null;
    target.llLunch5 = null;
    target.tvLunch5 = null;
    target.ivLunch5 = null;
    target.llLunch6 = null;
    target.tvLunch6 = null;
    target.ivLunch6 = null;
    target.llLunch7 = null;
    target.tvLunch7 = null;
    target.ivLunch7 = null;
    target.tvAfternoon = null;
    target.llAfter1 = null;
    target.tvAfternoon1 = null;
    target.ivAfter1 = null;
    target.llAfter2 = null;
    target.tvAfternoon2 = null;
    target.ivAfter2 = null;
    target.tvAl1 = null;
  }
}
