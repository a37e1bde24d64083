package kr.talmeno.kindergarten.activity.parents;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

/**
 * Assigns the lv_kids ListView found under the source view to ParentsDetailACT.lvKids; unbind
 * clears that field and the held target, and a second unbind throws IllegalStateException.
 */
public class ParentsDetailACT_ViewBinding implements Unbinder {
  private ParentsDetailACT target;

  public ParentsDetailACT_ViewBinding(ParentsDetailACT target) {
    // Uses the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public ParentsDetailACT_ViewBinding(ParentsDetailACT target, View source) {
    this.target = target;

    target.lvKids = Utils.findRequiredViewAsType(source, R.id.lv_kids, "field 'lvKids'", ListView.class);
  }

  @Override
  public void unbind() {
    ParentsDetailACT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvKids = null;
  }
}
