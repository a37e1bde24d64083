/*
 * Lists a day's dishes (FoodRecipeList) by name and shows an allergy icon for flagged dishes. The
 * isMain flag, fixed when the adapter is built, chooses which of two row layouts gets inflated.
 * The same holder binds both layouts. getView recycles rows through the view tag and sets text
 * width, name and icon visibility on every call.
 */
package kr.talmeno.kindergarten.adapter.intake;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.model.FoodRecipeList;

public class IntakeMenuAdapter extends BaseAdapter {

    private List<FoodRecipeList> list = new ArrayList<>();
    /**
     * Stays false with the two-argument constructor, which gives the intake layout.
     */
    private boolean isMain = false;
    private Context context;

    public IntakeMenuAdapter(Context context, List<FoodRecipeList> list) {
        this.list = list;
        this.context = context;
    }

    public IntakeMenuAdapter(Context context, List<FoodRecipeList> list, boolean isMain) {
        this.list = list;
        this.isMain = isMain;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodRecipeList getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final FoodRecipeList item = getItem(i);

        mViewHolder holder;
        if (view == null) {
            // The layout is chosen only when a row is inflated; since isMain never changes after
            // construction, recycled rows always have the right layout.
            final int resourceId = isMain ? R.layout.item_main_menu : R.layout.item_intake_menu;
            view = LayoutInflater.from(context).inflate(resourceId, viewGroup, false);
            holder = new mViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (mViewHolder) view.getTag();
        }

        // True only when ALLERGY_YN is exactly "Y"; null, empty, "N" or lowercase "y" all count as
        // no allergy.
        final boolean isAL = !TextUtils.isEmpty(item.getALLERGY_YN()) && item.getALLERGY_YN().equals("Y");

        if (!isAL) {
            // Both branches set the width, because a recycled row may still carry the narrower
            // 6-em limit from an allergy dish.
            holder.tvMenu.setMaxEms(9);
        } else {
            // 알러지 아이콘 자리만큼 메뉴 이름 폭을 줄임
            holder.tvMenu.setMaxEms(6);
        }
        holder.tvMenu.setText(item.getRC_NAME());
        // Visibility is set both ways so a recycled row cannot keep an earlier dish's icon.
        holder.ivAl.setVisibility(!isAL ? View.GONE : View.VISIBLE);

        return view;
    }

    class mViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_al)
        ImageView ivAl;
        @BindView(R.id.tv_menu)
        TextView tvMenu;

        mViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
