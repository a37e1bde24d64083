/*
 * Connects the parents fragment's list view to the layout by filling its lvParents field. unbind()
 * nulls that field and throws if it is called a second time.
 */
package kr.talmeno.kindergarten.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class ParentsFRG_ViewBinding implements Unbinder {
  private ParentsFRG target;

  public ParentsFRG_ViewBinding(ParentsFRG target, View source) {
    this.target = target;

    // Fails at once if lv_parents is missing from the layout or is not a ListView.
    target.lvParents = Utils.findRequiredViewAsType(source, R.id.lv_parents, "field 'lvParents'", ListView.class);
  }

  @Override
  public void unbind() {
    ParentsFRG target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvParents = null;
  }
}
