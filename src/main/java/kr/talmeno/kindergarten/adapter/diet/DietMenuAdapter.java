/*
 * Fills each row of a diet detail list from a FoodRecipeList entry and reuses row views through a
 * holder kept in the view's tag. getView sets the header, dish name, sick-flag icon, nutrition
 * summary and photo link. Taps go back to the hosting DietDetailACT through moveToRecipeACT and
 * moveToPhotoACT. Calorie, protein and tip text come from that activity's returnCal, returnProtein
 * and returnTip. Visibility of each optional part is set on every call because a recycled row
 * keeps the previous row's state.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.diet.DietDetailACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.model.FoodRecipeList;

public class DietMenuAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself, not a copy, and must be non-null because getCount calls size
     * on it.
     */
    private List<FoodRecipeList> list = new ArrayList<>();
    private boolean isMain = false;
    private DietDetailACT context;

    public DietMenuAdapter(DietDetailACT context, List<FoodRecipeList> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodRecipeList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        mViewHolder mViewHolder;
        final FoodRecipeList foodRecipeList = getItem(position);
        // Inflates and binds only when nothing is recycled; otherwise the tag already holds the
        // holder made here.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_diet_detail, parent, false);
            mViewHolder = new mViewHolder(v);

            v.setTag(mViewHolder);
        } else {
            mViewHolder = (mViewHolder) v.getTag();
        }

        //상단 헤더 표시 여부와 구분명
        mViewHolder.ltHeader.setVisibility(foodRecipeList.isIndex() ? View.VISIBLE : View.GONE);
        // Header text is written only when shown, so a hidden header may keep an older row's text.
        if(foodRecipeList.isIndex()) {
            mViewHolder.tvHeader.setText(foodRecipeList.getRI_TM_GB_NM());
        }


        //요리명
        mViewHolder.tvMenu.setText(foodRecipeList.getRC_NAME());

        //RC_SICK_YN 이 Y 일 때 아이콘 표시
        mViewHolder.ivAl.setVisibility(
                (!TextUtils.isEmpty(foodRecipeList.getRC_SICK_YN()) && foodRecipeList.getRC_SICK_YN().equals("Y")) ? View.VISIBLE : View.GONE);

        //제일 아래에 단백질 표시여부
        if(foodRecipeList.getRI_TM_GB().equals("06")) {
            // Rows with group code "06" never show either nutrition block, even as the last row.
            mViewHolder.tvProteinBefore.setVisibility(View.GONE);
            mViewHolder.ltProtein.setVisibility(View.GONE);
        } else if(foodRecipeList.getRI_TM_GB().equals("07") && foodRecipeList.isIndex()) {
            // A "07" row flagged isIndex also shows the "06" totals; for example, returnCal "120"
            // and returnProtein "5" give "label : 120Kcal / label : 5g".
            mViewHolder.tvProteinBefore.setVisibility(View.VISIBLE);

            String cal = context.returnCal("06");
            String protein = context.returnProtein("06");

            String str = context.getString(R.string.menu_cal) + " : " + cal + "Kcal / " + context.getString(R.string.menu_protein) + " : " + protein + "g";
            mViewHolder.tvProteinBefore.setText(str);

            // With five items, only position 4 shows the bottom summary.
            mViewHolder.ltProtein.setVisibility(position < list.size() - 1 ? View.GONE : View.VISIBLE);
        } else {
            mViewHolder.tvProteinBefore.setVisibility(View.GONE);
            mViewHolder.ltProtein.setVisibility(position < list.size() - 1 ? View.GONE : View.VISIBLE);
        }

        // Reads back the visibility just chosen, so the summary is built only for a last row that
        // is not "06", using that row's own group code.
        if(mViewHolder.ltProtein.getVisibility() == View.VISIBLE) {
            String cal = context.returnCal(foodRecipeList.getRI_TM_GB());
            String protein = context.returnProtein(foodRecipeList.getRI_TM_GB());

            String str = context.getString(R.string.menu_cal) + " : " + cal + "Kcal / " + context.getString(R.string.menu_protein) + " : " + protein + "g";
            mViewHolder.tvProtein.setText(str);
            mViewHolder.tvTip.setText(context.returnTip());
        }

        //메뉴 사진 아이콘 표시 유무
        boolean menuFlag = KApplication.currentFunction != null
                && !TextUtils.isEmpty(KApplication.currentFunction.getSH_MENUPIC_YN())
                && KApplication.currentFunction.getSH_MENUPIC_YN().equals("Y");
        // The photo link shows only when KApplication.currentFunction is non-null and its
        // SH_MENUPIC_YN is "Y".
        mViewHolder.tv_header2.setVisibility(menuFlag ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind so the captured position matches the row now shown
        // rather than a recycled one.
        mViewHolder.ltMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.moveToRecipeACT(position);
            }
        });

        mViewHolder.tv_header2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.moveToPhotoACT(position);
            }
        });

        return v;
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinding class, so every id
     * below must exist in item_diet_detail.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lt_protein)
        RelativeLayout ltProtein;
        @BindView(R.id.tv_protein)
        TextView tvProtein;
        @BindView(R.id.tv_protein_before)
        TextView tvProteinBefore;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        @BindView(R.id.ll_header)
        LinearLayout ltHeader;
        @BindView(R.id.tv_header)
        TextView tvHeader;

        @BindView(R.id.tv_menu)
        TextView tvMenu;
        @BindView(R.id.iv_al)
        ImageView ivAl;

        @BindView(R.id.lt_menu)
        RelativeLayout ltMenu;

        @BindView(R.id.tv_header2)
        TextView tv_header2;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
