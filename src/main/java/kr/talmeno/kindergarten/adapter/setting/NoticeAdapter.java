/*
 * Feeds a list of Notice objects to a list widget: each row is inflated from item_news once, given
 * a view holder stored as its tag, and on later calls reused and refilled with title, date and
 * unread badge. The list passed to the constructor is kept as is and read on every call, so
 * getCount and getView reflect its current contents.
 */
package kr.talmeno.kindergarten.adapter.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.setting.NoticeACT;
import kr.talmeno.kindergarten.model.Notice;

public class NoticeAdapter extends BaseAdapter
{
    private NoticeACT activity = null;
    private List<Notice> items = null;

    public NoticeAdapter(NoticeACT activity, List<Notice> items)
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
    public Notice getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so an id does not follow a notice when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        mViewHolder mHolder = null;
        final Notice item = getItem(position);

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views looked up once; a recycled row already carries its holder in the tag, which skips
        // the lookups.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_news, parent, false);
            mHolder = new mViewHolder(convertView);
            convertView.setTag(mHolder);
        }else{
            mHolder = (NoticeAdapter.mViewHolder) convertView.getTag();
        }

        mHolder.tvNewsTitle.setText(item.getNO_TITLE());
        mHolder.tvNewsDate.setText(item.getNO_DATE());
        // The badge shows only for unread notices; GONE rather than INVISIBLE also frees its space
        // in the row.
        mHolder.ivBadge.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);


        return convertView;
    }


    /**
     * Holds the three row views; ButterKnife.bind fills them through
     * NoticeAdapter$mViewHolder_ViewBinding.
     */
    class mViewHolder
    {
        @BindView(R.id.tv_title)
        TextView tvNewsTitle;
        @BindView(R.id.tv_date)
        TextView tvNewsDate;
        @BindView(R.id.iv_badge)
        ImageView ivBadge;
        mViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
