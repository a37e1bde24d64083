/*
 * Shows one RecyclerView row per day's menu: the date with an optional special title, a calorie
 * and protein line, and up to 2 morning, 7 lunch and 2 afternoon dishes, each with an icon when
 * flagged for allergy. onBindViewHolder first reloads nine adapter-level slot lists with the
 * holder's views. It then splits the day's recipes by time code through getListTime, fills the
 * slots in order, and hides unused slots through setGone and getListSelect. The slot lists are
 * shared fields overwritten on every bind, so they refer only to the holder bound last. Tapping a
 * row reports its position to the fragment.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.fragment.DietFRG;
import kr.talmeno.kindergarten.model.FoodList;
import kr.talmeno.kindergarten.model.FoodRecipeList;

public class DietFRGAdapter extends RecyclerView.Adapter<DietFRGAdapter.mViewHolder> {

    /**
     * The fragment supplies string resources and receives row clicks through moveToDetailACT.
     */
    DietFRG context;
    List<FoodList> list = new ArrayList<>();

    /**
     * Slot views of the holder currently being bound, refilled at the start of each
     * onBindViewHolder. Index i in a meal's LL, TV and IV lists always refers to the same slot.
     */
    List<LinearLayout> listMorningLL = new ArrayList<>();
    List<TextView> listMorningTV = new ArrayList<>();
    List<ImageView> listMorningIV = new ArrayList<>();

    List<LinearLayout> listLunchLL = new ArrayList<>();
    List<TextView> listLunchTV = new ArrayList<>();
    List<ImageView> listLunchIV = new ArrayList<>();

    List<LinearLayout> listAfterLL = new ArrayList<>();
    List<TextView> listAfterTV = new ArrayList<>();
    List<ImageView> listAfterIV = new ArrayList<>();

    /**
     * When this is "10", lunch dishes are read from time code "08" instead of "02".
     */
    String RM_TYPE = "";

    public DietFRGAdapter(DietFRG context, List<FoodList> list, String rmType) {
        this.context = context;
        this.list = list;
        this.RM_TYPE = rmType;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_menu, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {

        // Must run before the loops below, which index these lists. Without it they would be empty
        // on the first bind, or would point at a previously bound holder's views.
        setMorningViewInsideList(holder);
        setLunchViewInsideList(holder);
        setAfterViewInsideList(holder);

        FoodList data = list.get(position);

        String day = "";
        // A title of "일반" is treated like an empty one, so only the display date plus a trailing
        // space is shown. Any other non-empty title is appended after a space.
        if (!TextUtils.isEmpty(data.getRM_SP_TITLE()) && !data.getRM_SP_TITLE().equals("일반")) {
            day = data.getRM_SP_TITLE();
        }
        holder.tvDate.setText(data.getRM_DATE_DIS() +" "+ day);

        // For example, RM_CAL 450 and RM_PRO 15 give "<calorie label> : 450Kcal / <protein label>
        // : 15g".
        String strAl1 = context.getString(R.string.menu_cal)+ " : "+data.getRM_CAL()+"Kcal / " + context.getString(R.string.menu_protein)+" : "+data.getRM_PRO()+"g";
        holder.tvAl1.setText(strAl1);

        List<FoodRecipeList> morningList = getListTime(data.getRECIPE_LIST(), "01");
        List<FoodRecipeList> lunchList = getListTime(data.getRECIPE_LIST(), RM_TYPE.equals("10") ? "08" : "02");
        List<FoodRecipeList> afterList = getListTime(data.getRECIPE_LIST(), "03");

        // With no morning dishes, both morning slots are made invisible.
        if (morningList == null || morningList.size() <= 0) {
            setGone(0, "01");
        } else {
            for (int i = 0; i < morningList.size(); i++) {
                // Only the first two dishes fit the two morning slots, so the loop stops at i ==
                // 2. Three dishes fill slots 0 and 1, and the third is not shown.
                if (i == 2) {
                    break;
                }

                boolean allergy = false;

                // Only the exact value "Y" counts as an allergy. Any other value shows the dish
                // without the icon.
                if (morningList.get(i).getRC_SICK_YN().equals("Y")) {
                    allergy = true;
                } else {
                    allergy = false;
                }

                // Flagged dishes are limited to 6 ems of width, others to 9.
                if (allergy) {
                    listMorningTV.get(i).setMaxEms(6);
                } else {
                    listMorningTV.get(i).setMaxEms(9);
                }

                // Set visible on every bind because a recycled holder may still have this slot
                // invisible from an earlier row.
                listMorningLL.get(i).setVisibility(View.VISIBLE);
                listMorningTV.get(i).setText(morningList.get(i).getRC_NAME());
                listMorningIV.get(i).setVisibility(allergy ? View.VISIBLE : View.GONE);
            }

            // For example, one morning dish gives setGone(1, "01"), which hides slot 1.
            if (morningList.size() < listMorningLL.size()) {
                setGone(morningList.size(), "01");
            }
        }

        if (lunchList == null || lunchList.size() <= 0) {
            setGone(0, "02");
        } else {
            // The lunch header shows the time name carried by the first lunch recipe.
            holder.tvLunch.setText(lunchList.get(0).getRI_TM_GB_NM());

            for (int i = 0; i < lunchList.size(); i++) {
                // Seven lunch slots exist, so dishes past the seventh are dropped.
                if (i == 7) {
                    break;
                }

                boolean allergy = false;

                if (lunchList.get(i).getRC_SICK_YN().equals("Y")) {
                    allergy = true;
                } else {
                    allergy = false;
                }

                if (allergy) {
                    // The length filter caps the name at 7 characters when flagged and 9
                    // otherwise. TextView applies filters inside setText, so this must come before
                    // the setText below.
                    listLunchTV.get(i).setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {
                    listLunchTV.get(i).setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                }
                listLunchTV.get(i).setEllipsize(TextUtils.TruncateAt.END);
                listLunchLL.get(i).setVisibility(View.VISIBLE);
                listLunchTV.get(i).setText(lunchList.get(i).getRC_NAME());
                listLunchIV.get(i).setVisibility(allergy ? View.VISIBLE : View.GONE);
            }
            // For example, four lunch dishes give setGone(4, "02"), which hides slots 4 to 6.
            if (lunchList.size() < listLunchLL.size()) {
                setGone(lunchList.size(), "02");
            }
        }

        if (afterList == null || afterList.size() <= 0) {
            setGone(0, "03");
        } else {
            // Same pattern as lunch, capped at two slots like the morning section.
            for (int i = 0; i < afterList.size(); i++) {
                if (i == 2) {
                    break;
                }
                boolean allergy = false;

                if (afterList.get(i).getRC_SICK_YN().equals("Y")) {
                    allergy = true;
                } else {
                    allergy = false;
                }

                if (allergy) {
                    listAfterTV.get(i).setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {
                    listAfterTV.get(i).setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                }
                listAfterTV.get(i).setEllipsize(TextUtils.TruncateAt.END);
                listAfterLL.get(i).setVisibility(View.VISIBLE);
                listAfterTV.get(i).setText(afterList.get(i).getRC_NAME());
                listAfterIV.get(i).setVisibility(allergy ? View.VISIBLE : View.GONE);
            }
            if (afterList.size() < listAfterLL.size()) {
                setGone(afterList.size(), "03");
            }
        }

        // The listener captures the bind-time position and always passes type "01" to the
        // fragment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.moveToDetailACT(position, "01");
            }
        });
    }

    /**
     * Makes every slot from index s to the end of the chosen list INVISIBLE rather than GONE, so
     * the hidden slots still take up their space in the row.
     */
    private void setGone(int s, String type) {
        List<LinearLayout> list = getListSelect(type);
        for (int i = s; i < list.size(); i++) {
            list.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a time code to its slot list. "08" shares the lunch slots, and any unknown code falls
     * back to the afternoon slots.
     */
    private List<LinearLayout> getListSelect(String type) {
        switch (type) {
            case "01":
                return listMorningLL;
            case "02":
                return listLunchLL;
            case "08":
                return listLunchLL;
            case "03":
                return listAfterLL;
            default:
                return listAfterLL;
        }
    }

    /**
     * Keeps recipes whose RI_TM_GB equals type exactly, in their original order. A null or empty
     * input gives an empty list, never null.
     */
    private List<FoodRecipeList> getListTime(List<FoodRecipeList> recipes, String type) {
        List<FoodRecipeList> list = new ArrayList<>();
        if (recipes != null && recipes.size() > 0) {
            for (int i = 0; i < recipes.size(); i++) {
                if (recipes.get(i).getRI_TM_GB().equals(type)) {
                    list.add(recipes.get(i));
                }
            }
        }
        return list;
    }

    /**
     * The order of the adds fixes which slot each loop index in onBindViewHolder fills.
     */
    private void setMorningViewInsideList(mViewHolder holder) {
        listMorningLL.clear();
        listMorningLL.add(holder.llMorning1);
        listMorningLL.add(holder.llMorning2);

        listMorningIV.clear();
        listMorningIV.add(holder.ivMorning1);
        listMorningIV.add(holder.ivMorning2);

        listMorningTV.clear();
        listMorningTV.add(holder.tvMorning1);
        listMorningTV.add(holder.tvMorning2);
    }

    private void setLunchViewInsideList(mViewHolder holder) {
        listLunchLL.clear();
        listLunchLL.add(holder.llLunch1);
        listLunchLL.add(holder.llLunch2);
        listLunchLL.add(holder.llLunch3);
        listLunchLL.add(holder.llLunch4);
        listLunchLL.add(holder.llLunch5);
        listLunchLL.add(holder.llLunch6);
        listLunchLL.add(holder.llLunch7);

        listLunchTV.clear();
        listLunchTV.add(holder.tvLunch1);
        listLunchTV.add(holder.tvLunch2);
        listLunchTV.add(holder.tvLunch3);
        listLunchTV.add(holder.tvLunch4);
        listLunchTV.add(holder.tvLunch5);
        listLunchTV.add(holder.tvLunch6);
        listLunchTV.add(holder.tvLunch7);

        listLunchIV.clear();
        listLunchIV.add(holder.ivLunch1);
        listLunchIV.add(holder.ivLunch2);
        listLunchIV.add(holder.ivLunch3);
        listLunchIV.add(holder.ivLunch4);
        listLunchIV.add(holder.ivLunch5);
        listLunchIV.add(holder.ivLunch6);
        listLunchIV.add(holder.ivLunch7);
    }

    private void setAfterViewInsideList(mViewHolder holder) {
        listAfterLL.clear();
        listAfterLL.add(holder.llAfter1);
        listAfterLL.add(holder.llAfter2);

        listAfterTV.clear();
        listAfterTV.add(holder.tvAfternoon1);
        listAfterTV.add(holder.tvAfternoon2);

        listAfterIV.clear();
        listAfterIV.add(holder.ivAfter1);
        listAfterIV.add(holder.ivAfter2);
    }

    @Override
    public int getItemCount() {
        // One row per day entry in list.
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor. The adapter reads the slot fields
     * through its lists and the header fields directly.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_al1)
        TextView tvAl1;

        @BindView(R.id.tv_morning)
        TextView tvMorning;
        @BindView(R.id.tv_lunch)
        TextView tvLunch;
        @BindView(R.id.tv_afternoon)
        TextView tvAfternoon;


        @BindView(R.id.ll_morning1)
        LinearLayout llMorning1;
        @BindView(R.id.ll_morning2)
        LinearLayout llMorning2;

        @BindView(R.id.tv_morning1)
        TextView tvMorning1;
        @BindView(R.id.tv_morning2)
        TextView tvMorning2;

        @BindView(R.id.iv_morning1)
        ImageView ivMorning1;
        @BindView(R.id.iv_morning2)
        ImageView ivMorning2;


        @BindView(R.id.ll_lunch1)
        LinearLayout llLunch1;
        @BindView(R.id.ll_lunch2)
        LinearLayout llLunch2;
        @BindView(R.id.ll_lunch3)
        LinearLayout llLunch3;
        @BindView(R.id.ll_lunch4)
        LinearLayout llLunch4;
        @BindView(R.id.ll_lunch5)
        LinearLayout llLunch5;
        @BindView(R.id.ll_lunch6)
        LinearLayout llLunch6;
        @BindView(R.id.ll_lunch7)
        LinearLayout llLunch7;

        @BindView(R.id.tv_lunch1)
        TextView tvLunch1;
        @BindView(R.id.tv_lunch2)
        TextView tvLunch2;
        @BindView(R.id.tv_lunch3)
        TextView tvLunch3;
        @BindView(R.id.tv_lunch4)
        TextView tvLunch4;
        @BindView(R.id.tv_lunch5)
        TextView tvLunch5;
        @BindView(R.id.tv_lunch6)
        TextView tvLunch6;
        @BindView(R.id.tv_lunch7)
        TextView tvLunch7;

        @BindView(R.id.iv_lunch1)
        ImageView ivLunch1;
        @BindView(R.id.iv_lunch2)
        ImageView ivLunch2;
        @BindView(R.id.iv_lunch3)
        ImageView ivLunch3;
        @BindView(R.id.iv_lunch4)
        ImageView ivLunch4;
        @BindView(R.id.iv_lunch5)
        ImageView ivLunch5;
        @BindView(R.id.iv_lunch6)
        ImageView ivLunch6;
        @BindView(R.id.iv_lunch7)
        ImageView ivLunch7;


        @BindView(R.id.ll_after1)
        LinearLayout llAfter1;
        @BindView(R.id.ll_after2)
        LinearLayout llAfter2;

        @BindView(R.id.tv_after1)
        TextView tvAfternoon1;
        @BindView(R.id.tv_after2)
        TextView tvAfternoon2;

        @BindView(R.id.iv_after1)
        ImageView ivAfter1;
        @BindView(R.id.iv_after2)
        ImageView ivAfter2;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView through
            // DietFRGAdapter$mViewHolder_ViewBinding. A missing id throws here, when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }
}
