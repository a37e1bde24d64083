/*
 * Connects a fragment with three labelled menu lists to its layout. The constructor finds six
 * required views in the given root and stores them straight into the fragment's fields. unbind()
 * later clears those fields again.
 */
package kr.talmeno.kindergarten.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class IntakeBiddingFRG_ViewBinding implements Unbinder {
  private IntakeBiddingFRG target;

  /**
   * Each lookup fails at once if its id is missing or the view has the wrong type. The quoted
   * field name is what appears in that error.
   */
  public IntakeBiddingFRG_ViewBinding(IntakeBiddingFRG target, View source) {
    this.target = target;

    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.lvMenu1 = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu1'", ListView.class);
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
    target.lvMenu2 = Utils.findRequiredViewAsType(source, R.id.lv_menu2, "field 'lvMenu2'", ListView.class);
    target.tvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu3, "field 'tvMenu3'", TextView.class);
    target.lvMenu3 = Utils.findRequiredViewAsType(source, R.id.lv_menu3, "field 'lvMenu3'", ListView.class);
  }

  @Override
  public void unbind() {
    IntakeBiddingFRG target = this.target;
    // A second unbind() throws here, because the first call nulled target. This stops the fields
    // from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.lvMenu1 = null;
    target.tvMenu2 = null;
    target.lvMenu2 = null;
    target.tvMenu3 = null;
    target.lvMenu3 = null;
  }
}
