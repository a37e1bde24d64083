/*
 * Lists a parent's children (ParentsInfo) with name, age, class, photo and a feedback marker. Rows
 * are recycled through a holder kept in the view tag, and every field is set on each getView call.
 * The marker depends both on the item and on the app-wide KApplication.currentFunction, so a
 * change there shows up only when rows are drawn again.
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
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.model.ParentsInfo;
import kr.talmeno.kindergarten.utils.ImageUtil;

public class KidsAdapter extends BaseAdapter {

    private List<ParentsInfo> list = new ArrayList<>();
    private Context context;

    /**
     * The list is held by reference; after changing it, call notifyDataSetChanged.
     */
    public KidsAdapter(Context context, List<ParentsInfo> list) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_kids, viewGroup, false);
            holder = new mViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (mViewHolder) view.getTag();
        }

        holder.tvName.setText(item.getKD_NAME());
        // Unlike IntakeKidsAdapter, the age suffix "세" is written in the code here, not taken from
        // a string resource.
        holder.tvAge.setText(item.getKD_AGE() + "세");
        holder.tvClass.setText(item.getCS_NAME());

        // The && chain stops early, so getSH_CONDITION_YN is called only on a non-null
        // currentFunction and equals only on non-empty values. The icon shows only when both flags
        // are exactly "Y".
        final boolean isFeedback = KApplication.currentFunction != null
                && !TextUtils.isEmpty(KApplication.currentFunction.getSH_CONDITION_YN())
                && KApplication.currentFunction.getSH_CONDITION_YN().equals("Y")
                && !TextUtils.isEmpty(item.getFEED_YN())
                && item.getFEED_YN().equals("Y");
        // Set on every call so recycled rows drop an earlier child's marker.
        holder.ivFeedback.setVisibility(!isFeedback ? View.GONE : View.VISIBLE);

        ImageUtil.loadCircleImage(holder.ivKids, item.getKD_IMG(), R.drawable.common_blank_smal);

        return view;
    }

    /**
     * Plain holder object; ButterKnife.bind fills its fields through
     * KidsAdapter$mViewHolder_ViewBinding.
     */
    class mViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.iv_kids)
        ImageView ivKids;
        @BindView(R.id.iv_feedback)
        ImageView ivFeedback;

        mViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
