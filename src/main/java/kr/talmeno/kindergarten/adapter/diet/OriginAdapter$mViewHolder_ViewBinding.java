/*
 * Looks up the origin and name text views of an OriginAdapter row and stores them in its holder,
 * failing if the layout lacks either id. unbind clears both fields once, and a second call throws.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class OriginAdapter$mViewHolder_ViewBinding implements Unbinder {
  private OriginAdapter.mViewHolder target;

  public OriginAdapter$mViewHolder_ViewBinding(OriginAdapter.mViewHolder target, View source) {
    this.target = target;

    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    OriginAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind is detected.
    this.target = null;

    target.tvOrigin = null;
    target.tvName = null;
  }
}
