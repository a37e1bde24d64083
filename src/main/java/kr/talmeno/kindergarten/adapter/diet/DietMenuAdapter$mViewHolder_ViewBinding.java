/*
 * Wires the ten views of one DietMenuAdapter row into its holder and releases them again. The
 * constructor looks up each id in source and stores the typed view in the matching holder field.
 * ButterKnife's findRequiredViewAsType throws if an id is absent or has another type, so the row
 * layout must contain all ten. unbind reverses this and may run once per binding.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class DietMenuAdapter$mViewHolder_ViewBinding implements Unbinder {
  private DietMenuAdapter.mViewHolder target;

  public DietMenuAdapter$mViewHolder_ViewBinding(DietMenuAdapter.mViewHolder target, View source) {
    this.target = target;

    target.ltProtein = Utils.findRequiredViewAsType(source, R.id.lt_protein, "field 'ltProtein'", RelativeLayout.class);
    target.tvProtein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'tvProtein'", TextView.class);
    target.tvProteinBefore = Utils.findRequiredViewAsType(source, R.id.tv_protein_before, "field 'tvProteinBefore'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ltHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'ltHeader'", LinearLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivAl = Utils.findRequiredViewAsType(source, R.id.iv_al, "field 'ivAl'", ImageView.class);
    target.ltMenu = Utils.findRequiredViewAsType(source, R.id.lt_menu, "field 'ltMenu'", RelativeLayout.class);
    target.tv_header2 = Utils.findRequiredViewAsType(source, R.id.tv_header2, "field 'tv_header2'", TextView.class);
  }

  @Override
  public void unbind() {
    DietMenuAdapter.mViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so neither this binding nor the holder keeps the row
    // views.
    this.target = null;

    target.ltProtein = null;
    target.tvProtein = null;
    target.tvProteinBefore = null;
    target.tvTip = null;
    target.ltHeader = null;
    target.tvHeader = null;
    target.tvMenu = null;
    target.ivAl = null;
    target.ltMenu = null;
    target.tv_header2 = null;
  }
}
