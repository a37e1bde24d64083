/*
 * The ButterKnife binding for SettingFRG finds each of the five required rows in the inflated
 * view, casts it to RelativeLayout, stores it in the matching fragment field and attaches a
 * debounced listener that calls the fragment's handler. The row views are also kept here, so
 * unbind can later remove those listeners and clear both sets of references.
 */
package kr.talmeno.kindergarten.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class SettingFRG_ViewBinding implements Unbinder {
  private SettingFRG target;

  /**
   * These copies of the row views exist only so that unbind can reach them and remove their
   * listeners after the fragment's fields are cleared.
   */
  private View ltProfileView;
  private View ltLogoutView;
  private View ltPrivacyView;
  private View ltUseView;
  private View ltLeaveView;

  public SettingFRG_ViewBinding(final SettingFRG target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method for the error message.
    view = Utils.findRequiredView(source, R.id.lt_profile, "field 'ltProfile' and method 'profileClick'");
    // castView checks that the found view really is a RelativeLayout and fails with the field's
    // name if it is not.
    target.ltProfile = Utils.castView(view, R.id.lt_profile, "field 'ltProfile'", RelativeLayout.class);
    ltProfileView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_logout, "field 'ltLogout' and method 'logoutClick'");
    target.ltLogout = Utils.castView(view, R.id.lt_logout, "field 'ltLogout'", RelativeLayout.class);
    ltLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_privacy, "field 'ltPrivacy' and method 'privacyClick'");
    target.ltPrivacy = Utils.castView(view, R.id.lt_privacy, "field 'ltPrivacy'", RelativeLayout.class);
    ltPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_use, "field 'ltUse' and method 'useClick'");
    target.ltUse = Utils.castView(view, R.id.lt_use, "field 'ltUse'", RelativeLayout.class);
    ltUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_leave, "field 'ltLeave' and method 'leaveClick'");
    target.ltLeave = Utils.castView(view, R.id.lt_leave, "field 'ltLeave'", RelativeLayout.class);
    ltLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFRG target = this.target;
    // The target doubles as the "bound" flag: a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the work, so any later call hits the guard above.
    this.target = null;

    target.ltProfile = null;
    target.ltLogout = null;
    target.ltPrivacy = null;
    target.ltUse = null;
    target.ltLeave = null;

    // Detaching each listener stops a row that outlives the binding from calling back into the
    // fragment.
    ltProfileView.setOnClickListener(null);
    ltProfileView = null;
    ltLogoutView.setOnClickListener(null);
    ltLogoutView = null;
    ltPrivacyView.setOnClickListener(null);
    ltPrivacyView = null;
    ltUseView.setOnClickListener(null);
    ltUseView = null;
    ltLeaveView.setOnClickListener(null);
    ltLeaveView = null;
  }
}
