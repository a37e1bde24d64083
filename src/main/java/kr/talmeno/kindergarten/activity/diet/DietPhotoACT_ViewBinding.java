/*
 * Connects DietPhotoACT's annotated view fields and click methods to the inflated layout, and
 * undoes this on unbind. The constructor looks up each view by id and assigns it to the activity's
 * field. For the add button, the delete button and the background layout it also installs a click
 * listener that calls the matching method. unbind clears the fields and removes those listeners.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import kr.talmeno.kindergarten.R;

public class DietPhotoACT_ViewBinding implements Unbinder {
  private DietPhotoACT target;

  /**
   * Kept so that unbind can take the listeners off the same views.
   */
  private View ivAddView;
  private View btnDeleteView;
  private View bgLayoutView;

  @UiThread
  public DietPhotoACT_ViewBinding(DietPhotoACT target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietPhotoACT_ViewBinding(final DietPhotoACT target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // missing from the layout, and castView throws when the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'clickCamera'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap runs
    // clickCamera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera();
      }
    });
    target.iv_dietPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_dietPhoto'", ImageView.class);
    target.et_dietContent = Utils.findRequiredViewAsType(source, R.id.edit_photo, "field 'et_dietContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'bgLayout' and method 'clickBgLayout'");
    target.bgLayout = Utils.castView(view, R.id.linearLayout, "field 'bgLayout'", RelativeLayout.class);
    bgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBgLayout();
      }
    });
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'aviLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietPhotoACT target = this.target;
    // A second unbind fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add = null;
    target.iv_dietPhoto = null;
    target.et_dietContent = null;
    target.btnDelete = null;
    target.bgLayout = null;
    target.aviLoading = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    bgLayoutView.setOnClickListener(null);
    bgLayoutView = null;
  }
}
