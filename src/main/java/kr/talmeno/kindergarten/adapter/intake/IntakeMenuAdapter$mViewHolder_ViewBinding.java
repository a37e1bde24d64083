/*
 * Connects the menu-row text and allergy icon of an IntakeMenuAdapter.mViewHolder to their fields
 * and clears them again. ButterKnife.bind finds it by the holder's binary name plus
 * "_ViewBinding". The constructor fills both fields, and one call to unbind releases them.
 */
package kr.talmeno.kindergarten.adapter.intake;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class IntakeMenuAdapter$mViewHolder_ViewBinding implements Unbinder {
  private IntakeMenuAdapter.mViewHolder target;

  public IntakeMenuAdapter$mViewHolder_ViewBinding(IntakeMenuAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // Both item layouts that IntakeMenuAdapter may inflate must hold a TextView tv_menu and an
    // ImageView iv_al, or this lookup throws.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivAl = Utils.findRequiredViewAsType(source, R.id.iv_al, "field 'ivAl'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntakeMenuAdapter.mViewHolder target = this.target;
    // Unbind only works once; another call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.ivAl = null;
  }
}
