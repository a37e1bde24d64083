/*
 * Fills the three view fields of a MainDietAdapter row holder from the row view, and nulls them on
 * unbind. The holder's constructor triggers this through ButterKnife.bind(this, view). unbind
 * first sets target to null, so a second call finds nothing and throws IllegalStateException.
 */
package kr.talmeno.kindergarten.adapter.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class MainDietAdapter$mViewHolder_ViewBinding implements Unbinder {
  private MainDietAdapter.mViewHolder target;

  public MainDietAdapter$mViewHolder_ViewBinding(MainDietAdapter.mViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted field name is used in
    // the error when it doesn't.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivAl = Utils.findRequiredViewAsType(source, R.id.iv_al, "field 'ivAl'", ImageView.class);
    target.ltMenu = Utils.findRequiredViewAsType(source, R.id.lt_menu, "field 'ltMenu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainDietAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.ivAl = null;
    target.ltMenu = null;
  }
}
