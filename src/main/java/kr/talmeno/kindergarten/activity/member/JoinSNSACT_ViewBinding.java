/*
 * Connects JoinSNSACT's annotated fields and click methods to the layout. Each view is looked up
 * by id, cast to its field's type and stored on the activity, and views that have a handler get a
 * DebouncingOnClickListener that calls the matching method. ButterKnife.bind(this) in onCreate
 * creates this binding, so setContentView must already have built the views. unbind reverses the
 * work by nulling the fields and detaching the listeners, and it may run only once.
 */
package kr.talmeno.kindergarten.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class JoinSNSACT_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as released.
   */
  private JoinSNSACT target;

  /**
   * The views are kept so that unbind can detach the listeners attached here.
   */
  private View ltPrivacyClick;
  private View tvPrivacyClick;
  private View cbPrivacyClick;
  private View ltUseClick;
  private View cbUseClick;
  private View tvUseClick;
  private View ltKindClick;
  private View btnJoinClick;
  private View ltBackClick;

  public JoinSNSACT_ViewBinding(JoinSNSACT target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public JoinSNSACT_ViewBinding(final JoinSNSACT target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lt_privacy, "field 'ltPrivacy' and method 'onCbPrivacyClick'");
    target.ltPrivacy = Utils.castView(view, R.id.lt_privacy, "field 'ltPrivacy'", RelativeLayout.class);
    ltPrivacyClick = view;
    // DebouncingOnClickListener drops a further click that arrives right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbPrivacyClick();
      }
    });
    // The click goes to onPolicyClick, which opens the privacy policy
    // because the id is tv_privacy; it does not toggle a checkbox.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onPolicyClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicyClick(p0);
      }
    });
    // The checkbox toggles itself: no click listener, so its tap is not flipped back.
    view = Utils.findRequiredView(source, R.id.cb_privacy, "field 'cbPrivacy' and method 'onCbPrivacyClick'");
    target.cbPrivacy = Utils.castView(view, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    cbPrivacyClick = view;
    // lt_use calls onCbUseClick, which toggles the terms checkbox, while tv_use calls
    // onPolicyClick, which opens a policy page.
    view = Utils.findRequiredView(source, R.id.lt_use, "field 'ltUse' and method 'onCbUseClick'");
    target.ltUse = Utils.castView(view, R.id.lt_use, "field 'ltUse'", RelativeLayout.class);
    ltUseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbUseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_use, "field 'cbUse' and method 'onCbUseClick'");
    target.cbUse = Utils.castView(view, R.id.cb_use, "field 'cbUse'", CheckBox.class);
    cbUseClick = view;
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onPolicyClick'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    tvUseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_kind, "field 'ltKind' and method 'onSearchClick'");
    target.ltKind = Utils.castView(view, R.id.lt_kind, "field 'ltKind'", RelativeLayout.class);
    ltKindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // Display-only views are looked up and cast in one step, with no listener.
    target.tvKindergarten = Utils.findRequiredViewAsType(source, R.id.tv_kindergarten, "field 'tvKindergarten'", TextView.class);
    // spClass gets its adapter and selection listener later, in setView.
    target.spClass = Utils.findRequiredViewAsType(source, R.id.sp_class, "field 'spClass'", Spinner.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onbtnJoinClick'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    btnJoinClick = view;
    // A quick second tap is dropped by the debounce rather than calling onbtnJoinClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnJoinClick();
      }
    });
    // lt_back runs onBackClick, which is separate from the activity's own onBackPressed.
    view = Utils.findRequiredView(source, R.id.lt_back, "field 'lt_back' and method 'onBackClick'");
    target.lt_back = Utils.castView(view, R.id.lt_back, "field 'lt_back'", LinearLayout.class);
    ltBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    JoinSNSACT target = this.target;
    // A second unbind fails here instead of touching listener views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity let go of its view references.
    target.ltPrivacy = null;
    target.tvPrivacy = null;
    target.cbPrivacy = null;
    target.ltUse = null;
    target.cbUse = null;
    target.tvUse = null;
    target.ltKind = null;
    target.tvKindergarten = null;
    target.spClass = null;
    target.editEmail = null;
    target.editName = null;
    target.editPassword = null;
    target.editPhone = null;
    target.btnJoin = null;
    target.lt_back = null;

    // Listeners are removed before the references are dropped, so detached views no longer call
    // into the activity.
    ltPrivacyClick.setOnClickListener(null);
    ltPrivacyClick = null;
    tvPrivacyClick.setOnClickListener(null);
    tvPrivacyClick = null;
    cbPrivacyClick.setOnClickListener(null);
    cbPrivacyClick = null;
    ltUseClick.setOnClickListener(null);
    ltUseClick = null;
    cbUseClick.setOnClickListener(null);
    cbUseClick = null;
    tvUseClick.setOnClickListener(null);
    tvUseClick = null;
    ltKindClick.setOnClickListener(null);
    ltKindClick = null;
    btnJoinClick.setOnClickListener(null);
    btnJoinClick = null;
    ltBackClick.setOnClickListener(null);
    ltBackClick = null;
  }
}
