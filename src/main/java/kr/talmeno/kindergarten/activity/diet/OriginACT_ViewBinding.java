/*
 * Assigns OriginACT's list view field from the layout by id, and clears it again on unbind.
 * Binding without a view uses the activity's decor view. A missing or mistyped view fails at bind
 * time, and a second unbind throws.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class OriginACT_ViewBinding implements Unbinder {
  private OriginACT target;

  @UiThread
  public OriginACT_ViewBinding(OriginACT target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginACT_ViewBinding(OriginACT target, View source) {
    this.target = target;

    target.lvOrigin = Utils.findRequiredViewAsType(source, R.id.lv_origin, "field 'lvOrigin'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginACT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrigin = null;
  }
}
