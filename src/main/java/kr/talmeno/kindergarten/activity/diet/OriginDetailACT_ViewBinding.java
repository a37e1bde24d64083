/*
 * Connects OriginDetailACT to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields and attaches debounced click listeners: lt_back and the toolbar both
 * call onClickBack, and btn_delete calls onClickDelete. The three clickable views are kept so that
 * unbind can detach their listeners. unbind then clears the activity fields and can run only once.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class OriginDetailACT_ViewBinding implements Unbinder {
  private OriginDetailACT target;

  private View ltBackView;

  private View toolbarView;

  private View btnDeleteView;

  public OriginDetailACT_ViewBinding(OriginDetailACT target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run; onCreate does this before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public OriginDetailACT_ViewBinding(final OriginDetailACT target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view stops the
    // binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.lt_back, "field 'lt_back' and method 'onClickBack'");
    target.lt_back = Utils.castView(view, R.id.lt_back, "field 'lt_back'", RelativeLayout.class);
    ltBackView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editOrigin = Utils.findRequiredViewAsType(source, R.id.edit_origin, "field 'editOrigin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'tbBar' and method 'onClickBack'");
    target.tbBar = Utils.castView(view, R.id.toolbar, "field 'tbBar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    OriginDetailACT target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lt_back = null;
    target.editName = null;
    target.editOrigin = null;
    target.btnDelete = null;
    target.tbBar = null;

    ltBackView.setOnClickListener(null);
    ltBackView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
