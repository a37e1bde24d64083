/*
 * Supplies ReplyInfo rows to a list in ReplyACT: getView inflates item_reply once per row, keeps
 * its views in a holder stored as the row's tag, and fills in writer name, date and comment. It
 * shows the modify/delete container only when the reply's TC_NUM equals the one in
 * KApplication.currentUserInfo, and the answer block only when an answer exists. Taps on modify
 * and delete are passed back to the activity as a list position, and ReplyACT carries out the
 * change.
 */
package kr.talmeno.kindergarten.adapter.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.setting.ReplyACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.model.ReplyInfo;

public class ReplyAdapter extends BaseAdapter
{
    private ReplyACT activity = null;
    private List<ReplyInfo> items = null;

    public ReplyAdapter(ReplyACT activity, List<ReplyInfo> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public ReplyInfo getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Positions double as ids, so an id does not stay with a reply when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        mViewHolder mHolder = null;
        final ReplyInfo item = getItem(position);

        // A recycled row reuses the holder in its tag; only new rows are inflated and bound.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_reply, parent, false);
            mHolder = new mViewHolder(convertView);
            convertView.setTag(mHolder);
        }else{
            mHolder = (mViewHolder) convertView.getTag();
        }

        mHolder.tvTitle.setText(item.getTC_NAME());
        mHolder.tvDate.setText(item.getCOMMENT_DT());
        mHolder.tvContent.setText(item.getCOMMENT());

        // A reply with a null or empty TC_NUM never counts as the user's own; otherwise it must
        // equal the user's TC_NUM exactly, e.g. reply "12" with user "12" shows the controls,
        // while reply "12" with user "7" hides them.
        boolean isMine = !TextUtils.isEmpty(item.getTC_NUM()) && item.getTC_NUM().equals(KApplication.currentUserInfo.getTC_NUM());
        mHolder.ltMine.setVisibility(isMine ? View.VISIBLE : View.GONE);

        boolean hasReply = !TextUtils.isEmpty(item.getANSWER());
        mHolder.ltReply.setVisibility(hasReply ? View.VISIBLE : View.GONE);

        // Answer text is written only when the block is visible; a hidden block in a recycled row
        // may keep an older answer, but it is not shown.
        if(hasReply)
        {
            mHolder.tvReply.setText(item.getANSWER());
            mHolder.tvReplyDate.setText(item.getANSWER_DT());
        }

        // Listeners are set again on every bind so a recycled row reports the position it shows
        // now, not the one it was first created for.
        mHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.clickDelete(position);
            }
        });

        mHolder.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.clickModify(position);
            }
        });
        return convertView;
    }


    class mViewHolder
    {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.lt_mine)
        LinearLayout ltMine;
        @BindView(R.id.tv_modify)
        TextView tvModify;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.lt_reply)
        RelativeLayout ltReply;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_reply_date)
        TextView tvReplyDate;

        mViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
