/*
 * Shows dashboard rows for children: name, allergy names, a round photo and a feedback marker.
 * Rows are recycled through a holder kept in each view's tag. The feedback icon depends on both a
 * global flag in KApplication.currentFunction and the child's FEED_YN. The row background depends
 * on FEED_YN alone.
 */
package kr.talmeno.kindergarten.adapter.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.model.Allergy;
import kr.talmeno.kindergarten.model.MainKidsInfo;
import kr.talmeno.kindergarten.utils.ImageUtil;

public class MainKidsAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so the adapter reflects the caller's
     * updates after notifyDataSetChanged.
     */
    private List<MainKidsInfo> list = new ArrayList<>();
    private Context context;

    public MainKidsAdapter(Context context, List<MainKidsInfo> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MainKidsInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MainKidsInfo data = getItem(i);
        final mViewHolder holder;
        if (view == null) {
            // The parent is passed for layout params, with attach false so the ListView adds the
            // row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_main_kids, viewGroup, false);
            holder = new mViewHolder(view);
            view.setTag(holder);
        } else
            holder = (MainKidsAdapter.mViewHolder) view.getTag();

        holder.tvName.setText(data.getKD_NAME());
        // The text is hidden when KS_NAMES is null or empty. setText still runs, so a recycled row
        // never keeps another child's names.
        holder.tvAlergy.setVisibility(TextUtils.isEmpty(data.getKS_NAMES()) ? View.GONE : View.VISIBLE);
        holder.tvAlergy.setText(data.getKS_NAMES());

        // Both flags must be exactly "Y". For example, SH_CONDITION_YN "Y" with FEED_YN "Y" shows
        // the icon; a null currentFunction, or either value "N", hides it.
        boolean feedBack = KApplication.currentFunction != null && !TextUtils.isEmpty(KApplication.currentFunction.getSH_CONDITION_YN()) && KApplication.currentFunction.getSH_CONDITION_YN().equals("Y") && !TextUtils.isEmpty(data.getFEED_YN()) && data.getFEED_YN().equals("Y");
        holder.ivFeedback.setVisibility(feedBack ? View.VISIBLE : View.GONE);

        // Both branches set a background so a recycled row never keeps a previous child's ripple.
        // A FEED_YN of "Y" gets the ripple even when the global flag hides the icon.
        if (!TextUtils.isEmpty(data.getFEED_YN()) && data.getFEED_YN().equals("Y"))
            holder.rl_kids_item_background.setBackgroundResource(R.drawable.bg_ripple);
        else
            holder.rl_kids_item_background.setBackgroundColor(Color.WHITE);

        ImageUtil.loadCircleImage(holder.ivKids, data.getKD_IMG(), R.drawable.common_blank_smal);

        return view;
    }


    /**
     * Joins each KS_NAME with ", " and adds no trailing separator. For example, Egg and Milk give
     * "Egg, Milk". A null or empty list gives "", and a null name is appended as the text "null".
     */
    private String getAllergy(List<Allergy> candidate) {
        String allergy = "";
        if (candidate != null && candidate.size() > 0) {
            for (int i = 0; i < candidate.size(); i++) {
                String al = candidate.get(i).getKS_NAME();
                allergy = allergy + al + (i == candidate.size() - 1 ? "" : ", ");
            }
        }
        return allergy;
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor; getView reaches it through
     * the view tag.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unlike)
        TextView tvAlergy;
        @BindView(R.id.iv_kids)
        ImageView ivKids;
        @BindView(R.id.iv_feedback)
        ImageView ivFeedback;
        @BindView(R.id.rl_kids_item_background)
        RelativeLayout rl_kids_item_background;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
