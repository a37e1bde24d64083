/*
 * Finds the nine views of one reply row (writer name, date and comment, the modify and delete
 * controls with their container, and the answer block with its text and date) inside the row view
 * and assigns them to the holder's fields; unbind nulls them again. Every lookup is required, so a
 * layout missing any of these ids fails as soon as a row is bound.
 */
package kr.talmeno.kindergarten.adapter.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class ReplyAdapter$mViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.mViewHolder target;

  public ReplyAdapter$mViewHolder_ViewBinding(ReplyAdapter.mViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // ltMine is the container ReplyAdapter shows only for replies written by the current user.
    target.ltMine = Utils.findRequiredViewAsType(source, R.id.lt_mine, "field 'ltMine'", LinearLayout.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // ltReply is the block ReplyAdapter hides when a reply has no answer; tvReply and tvReplyDate
    // receive that answer's text and date.
    target.ltReply = Utils.findRequiredViewAsType(source, R.id.lt_reply, "field 'ltReply'", RelativeLayout.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.ltMine = null;
    target.tvModify = null;
    target.tvDelete = null;
    target.ltReply = null;
    target.tvReply = null;
    target.tvReplyDate = null;
  }
}
