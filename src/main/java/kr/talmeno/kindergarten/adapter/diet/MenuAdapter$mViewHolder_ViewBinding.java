/*
 * Looks up the two MenuAdapter row views by id and stores them in the holder, failing if either id
 * is missing; unbind clears them and throws if called twice.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class MenuAdapter$mViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.mViewHolder target;

  public MenuAdapter$mViewHolder_ViewBinding(MenuAdapter.mViewHolder target, View source) {
    this.target = target;

    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    // The field ivAl is filled from the iv_menu id.
    target.ivAl = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivAl'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.ivAl = null;
  }
}
