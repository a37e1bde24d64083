/*
 * Lists parent and child pairs from ParentsInfo items, showing the parent name, the child name,
 * the child's photo and a feedback marker. getView recycles rows through a holder kept in the view
 * tag. It rebinds all four views on each call, so reused rows carry nothing over.
 */
package kr.talmeno.kindergarten.adapter.parents;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.model.ParentsInfo;
import kr.talmeno.kindergarten.utils.ImageUtil;

public class ParentsAdapter extends BaseAdapter {

    private List<ParentsInfo> list = new ArrayList<>();
    private Context context;

    /**
     * The list is held by reference; call notifyDataSetChanged after changing it.
     */
    public ParentsAdapter(Context context, List<ParentsInfo> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ParentsInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ParentsInfo item = getItem(i);

        mViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_parents, viewGroup, false);
            holder = new mViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (mViewHolder) view.getTag();
        }

        holder.tvName.setText(item.getME_NAME());
        holder.tvKids.setText(item.getKD_NAME());
        // The marker depends only on the item: it shows when FEED_YN is exactly "Y" and is hidden
        // for null, empty or any other value. KidsAdapter also checks the global condition flag.
        holder.ivFeedback.setVisibility(TextUtils.isEmpty(item.getFEED_YN())
                || !item.getFEED_YN().equals("Y") ? View.GONE : View.VISIBLE);

        ImageUtil.loadCircleImage(holder.ivKids, item.getKD_IMG(), R.drawable.common_blank_smal);

        return view;
    }

    /**
     * Holder kept in each row's tag; ButterKnife.bind fills the four fields through
     * ParentsAdapter$mViewHolder_ViewBinding.
     */
    class mViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_kids)
        TextView tvKids;
        @BindView(R.id.iv_kids)
        ImageView ivKids;
        @BindView(R.id.iv_feedback)
        ImageView ivFeedback;

        mViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
