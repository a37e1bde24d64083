/*
 * Looks up the title, date and badge views of one notice row inside the given row view and stores
 * them on the holder's fields, then nulls those fields again on unbind. Each lookup is required,
 * so a row layout missing any of the three ids fails as soon as the holder is bound.
 */
package kr.talmeno.kindergarten.adapter.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class NoticeAdapter$mViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.mViewHolder target;

  public NoticeAdapter$mViewHolder_ViewBinding(NoticeAdapter.mViewHolder target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvNewsDate'", TextView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeAdapter.mViewHolder target = this.target;
    // Once target is nulled, a second unbind finds null here and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvNewsDate = null;
    target.ivBadge = null;
  }
}
