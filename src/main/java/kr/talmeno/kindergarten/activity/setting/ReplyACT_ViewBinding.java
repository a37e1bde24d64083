/*
 * Connects ReplyACT's lvReply field to the R.id.lv_reply view, and releases it again on unbind.
 * The one-argument constructor searches the activity's decor view. unbind clears target before the
 * field, so a second call throws IllegalStateException.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class ReplyACT_ViewBinding implements Unbinder {
  private ReplyACT target;

  public ReplyACT_ViewBinding(ReplyACT target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplyACT_ViewBinding(ReplyACT target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a ListView.
    target.lvReply = Utils.findRequiredViewAsType(source, R.id.lv_reply, "field 'lvReply'", ListView.class);
  }

  @Override
  public void unbind() {
    ReplyACT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReply = null;
  }
}
