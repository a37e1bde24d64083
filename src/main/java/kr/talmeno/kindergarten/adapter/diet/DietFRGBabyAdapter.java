/*
 * Shows one card per FoodList day in a RecyclerView, with up to two recipes for each of two time
 * codes: 06 in the upper block and 07 in the lower one. Each bind first reloads adapter-level slot
 * lists with the bound holder's views. It then filters the day's recipes by time code, fills the
 * slots, shows calorie and protein totals, and hides unused slots. The slot lists are shared state
 * that holds only the most recently bound holder, so setGone and getListSelect must run after the
 * two list-building methods within the same bind. Tapping a card calls back into the DietFRG
 * fragment.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.fragment.DietFRG;
import kr.talmeno.kindergarten.model.FoodList;
import kr.talmeno.kindergarten.model.FoodRecipeList;

/**
 *
 * 아기 급식 어댑터
 */

public class DietFRGBabyAdapter extends RecyclerView.Adapter<DietFRGBabyAdapter.mViewHolder> {

    /**
     * Holds the row's views; the annotated fields are null until ButterKnife.bind in the
     * constructor returns.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate; // 날짜
        @BindView(R.id.tv_before) // 간식
        TextView tvBefore;
        @BindView(R.id.ll_before1) // 중식1
        LinearLayout llBefore1;
        @BindView(R.id.tv_before1) // 간식 set
        TextView tvBefore1;
        @BindView(R.id.iv_before1)
        ImageView ivBefore1;
        @BindView(R.id.ll_before2) // 중식2
        LinearLayout llBefore2;
        @BindView(R.id.tv_before2) // 간식 set
        TextView tvBefore2;
        @BindView(R.id.iv_before2)
        ImageView ivBefore2;
        @BindView(R.id.tv_al1) // 영양
        TextView tvAl1;

        @BindView(R.id.tv_after) // 간식
        TextView tvAfter;
        @BindView(R.id.ll_after1) // 중식1
        LinearLayout llAfter1;
        @BindView(R.id.tv_after1) // 간식 set
        TextView tvAfter1;
        @BindView(R.id.iv_after1)
        ImageView ivAfter1;
        @BindView(R.id.ll_after2) // 중식2
        LinearLayout llAfter2;
        @BindView(R.id.tv_after2) // 간식 set
        TextView tvAfter2;
        @BindView(R.id.iv_after2)
        ImageView ivAfter2;
        @BindView(R.id.tv_al2) // 영양
        TextView tvAl2;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Days to show, one row each; the constructor replaces this empty list with the caller's list
     * reference, and getItemCount reads its size.
     */
    List<FoodList> list = new ArrayList<>();

    /**
     * Slot views at indexes 0 and 1 for the upper block; rebuilt from the current holder on every
     * bind, so an index here always refers to the row being bound.
     */
    List<LinearLayout> listBeforeView = new ArrayList<>();
    List<TextView> listBeforeTV = new ArrayList<>();
    List<ImageView> listBeforeIV = new ArrayList<>();
    List<LinearLayout> listAfterView = new ArrayList<>();
    List<TextView> listAfterTV = new ArrayList<>();
    List<ImageView> listAfterIV = new ArrayList<>();
    /**
     * Fragment used both for string resources and for the row click callback.
     */
    DietFRG context;
    public DietFRGBabyAdapter(DietFRG context, List<FoodList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // applying the parent's layout params.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_menu_baby, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {

        // These must run before any slot list is read below; otherwise the lists would still point
        // at the previously bound row's views.
        setBeforeViewInsideList(holder); // 간식 - 이유식, 중식, 중식
        setAfterViewInsideList(holder); // 간식 - 이유식, 중식, 중식

        final FoodList item = list.get(position);

        // The special title is appended only when it is non-empty and not the excluded literal.
        // Otherwise the date text ends in a lone trailing space.
        String titleDesc="";
        if( !TextUtils.isEmpty(item.getRM_SP_TITLE()) && !item.getRM_SP_TITLE().equals("일반") ) {
            titleDesc += item.getRM_SP_TITLE();
        }
        holder.tvDate.setText(item.getRM_DATE_DIS()+ " "+titleDesc);

        // getListTime never returns null, so a day with no recipe list yields two empty lists, and
        // both blocks take their else branches.
        List<FoodRecipeList> listBefore = getListTime(item.getRECIPE_LIST(), "06");
        List<FoodRecipeList> listAfter = getListTime(item.getRECIPE_LIST(), "07");

        // 간식
        if(listBefore !=null && listBefore.size()>0) {
            // The block header uses the time name of the first matching recipe.
            holder.tvBefore.setText(listBefore.get(0).getRI_TM_GB_NM()); // 시간대

            String strProtein = context.getString(R.string.menu_cal) + " : " + item.getRM_CAL2() + "Kcal / "
                    + context.getString(R.string.menu_protein) + " : " + item.getRM_PRO2() + "g";
            holder.tvAl1.setText(strProtein); // 칼로리, 간식 쪽 단백질

            // The i != 2 condition caps the loop at the two slots, so three recipes fill slots 0
            // and 1 and the third is not shown. A recipe with RC_SICK_YN equal to Y gets its icon
            // shown and its text width cut from 9 to 6 ems to leave room.
            for (int i = 0; i < listBefore.size() && i != 2; i++) { // 최대 2개 레시피
                final boolean isChecked = listBefore.get(i).getRC_SICK_YN().equals("Y");
                if (!isChecked) {
                    listBeforeTV.get(i).setMaxEms(9);
                } else {
                    listBeforeTV.get(i).setMaxEms(6);
                }
                listBeforeView.get(i).setVisibility(View.VISIBLE);
                listBeforeTV.get(i).setText(listBefore.get(i).getRC_NAME());
                listBeforeIV.get(i).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }

            // With one recipe, setGone(1, "06") hides slot 1 only; with two or more, nothing is
            // hidden, since both slots were just made visible.
            if(listBefore.size() < listBeforeView.size()) {
                setGone(listBefore.size(), "06"); // 비어있는 것 invisible
            }
        } else {
            // With no recipes for this time, both slots are hidden from index 0, and the header
            // and nutrition texts are cleared so a recycled view keeps no other day's values.
            holder.tvBefore.setText("");
            holder.tvAl1.setText("");
            setGone(0,"06"); // 비어있는 것 invisible
        }

        // 간식
        if(listAfter !=null && listAfter.size()>0) {
            holder.tvAfter.setText(listAfter.get(0).getRI_TM_GB_NM()); // 시간대

            // The lower block uses the third calorie and protein fields, where the upper block
            // uses the second.
            String strProtein = context.getString(R.string.menu_cal) + " : " + item.getRM_CAL3() + "Kcal / "
                    + context.getString(R.string.menu_protein) + " : " + item.getRM_PRO3() + "g";
            holder.tvAl2.setText(strProtein); // 칼로리, 간식 쪽 단백질

            for (int i = 0; i < listAfter.size() && i != 2; i++) { // 최대 2개 레시피
                final boolean isChecked = listAfter.get(i).getRC_SICK_YN().equals("Y");
                if (!isChecked) {
                    listAfterTV.get(i).setMaxEms(9);
                } else {
                    listAfterTV.get(i).setMaxEms(6);
                }
                listAfterView.get(i).setVisibility(View.VISIBLE);
                listAfterTV.get(i).setText(listAfter.get(i).getRC_NAME());
                listAfterIV.get(i).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }

            if(listAfter.size() < listAfterView.size()) {
                setGone(listAfter.size(), "07"); // 비어있는 것 invisible
            }

        } else {
            // Same clearing as the upper block's else branch, applied to the lower header,
            // nutrition text and both lower slots.
            holder.tvAfter.setText("");
            holder.tvAl2.setText("");
            setGone(0,"07"); // 비어있는 것 invisible
        }

        // The listener captures the position at bind time and passes it with the fixed code 03 to
        // moveToDetailACT.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.moveToDetailACT(position, "03");
            }
        });

    }

    /**
     * Maps a time code to its slot list: 06 gives the upper block, while 07 and any other code
     * give the lower one.
     */
    private List<LinearLayout> getListSelect(String gb) {

        List<LinearLayout> list = null;
        switch (gb) {
            case "06": // 간식
                list = listBeforeView;
                break;

            case "07": // 중식
                list = listAfterView;
                break;

            default:
                list = listAfterView;
                break;
        }
        return list;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply adapter positions, so a row's id changes when its position changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 각 시간대별로 리스트에 넣기
    private List<FoodRecipeList> getListTime(List<FoodRecipeList> listRefill, String time) {

        // Keeps, in original order, the recipes whose RI_TM_GB equals the given code; a null or
        // empty input gives an empty list.
        List<FoodRecipeList> listTemp = new ArrayList<>();

        if(listRefill!=null && listRefill.size()>0) {
            for (int i = 0; i < listRefill.size(); i++) {
                if(listRefill.get(i).getRI_TM_GB().equals(time)) {
                    listTemp.add(listRefill.get(i)); // 해당 시간대 리스트만 저장
                }
            }
        }

        return listTemp;
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden slots still take up space and the card keeps its
     * height. Starting at sizeIndex leaves the filled slots untouched.
     */
    private void setGone(int sizeIndex, String gb) { // 비어있는 것 INVISIBLE 하기
        List<LinearLayout> select = getListSelect(gb);

        for(int i=sizeIndex; i<select.size(); i++){
            select.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clearing before adding keeps each list at exactly two entries, matching the loop cap and the
     * size check in onBindViewHolder.
     */
    private void setBeforeViewInsideList(mViewHolder holder) { // 리스트 초기화
        listBeforeView.clear();
        listBeforeView.add(holder.llBefore1);
        listBeforeView.add(holder.llBefore2);

        listBeforeTV.clear();
        listBeforeTV.add(holder.tvBefore1);
        listBeforeTV.add(holder.tvBefore2);

        listBeforeIV.clear();
        listBeforeIV.add(holder.ivBefore1);
        listBeforeIV.add(holder.ivBefore2);
    }

    /**
     * Same rebuild for the lower block; setGone with code 07 reads the list built here.
     */
    private void setAfterViewInsideList(mViewHolder holder) { // 리스트 초기화
        listAfterView.clear();
        listAfterView.add(holder.llAfter1);
        listAfterView.add(holder.llAfter2);

        listAfterTV.clear();
        listAfterTV.add(holder.tvAfter1);
        listAfterTV.add(holder.tvAfter2);

        listAfterIV.clear();
        listAfterIV.add(holder.ivAfter1);
        listAfterIV.add(holder.ivAfter2);
    }

}
