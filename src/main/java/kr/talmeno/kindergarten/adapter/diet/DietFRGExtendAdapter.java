/*
 * Shows daily menu cards in a RecyclerView, one per FoodList entry, each with a date line, a
 * calorie and protein line, up to seven lunch recipe rows and up to two afternoon snack rows.
 * onBindViewHolder first copies the holder's row widgets into six adapter-level lists. It then
 * splits the day's recipes by time code "04" and "05" with getListTime, fills one row per recipe
 * and hides the rest through setGone and getListSelect. The six lists are shared state rebuilt on
 * every bind, so they refer to the holder bound most recently and must be refilled before any row
 * is touched. A tap on a card hands its position to the owning DietFRG.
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

public class DietFRGExtendAdapter extends RecyclerView.Adapter<DietFRGExtendAdapter.mViewHolder> {
    /**
     * Owning fragment; used for string resources and as the target of card taps.
     */
    DietFRG context;
    /**
     * The constructor replaces this empty default with the caller's list, kept by reference rather
     * than copied.
     */
    List<FoodList> list = new ArrayList<>();
    /**
     * Lunch row widgets of the holder being bound, indexed 0..6; index i in each of the three
     * lunch lists belongs to the same row.
     */
    List<LinearLayout> listDinnerView = new ArrayList<>();
    List<TextView> listDinnerTV = new ArrayList<>();
    List<ImageView> listDinnerIV = new ArrayList<>();
    /**
     * Same arrangement for the two afternoon snack rows, indexed 0..1.
     */
    List<LinearLayout> listDinnerSnackView = new ArrayList<>();
    List<TextView> listDinnerSnackTV = new ArrayList<>();
    List<ImageView> listDinnerSnackViewIV = new ArrayList<>();

    public DietFRGExtendAdapter(DietFRG context, List<FoodList> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // parent supplies layout params while attachToRoot is false, because RecyclerView attaches
        // the view itself.
        View view = inflater.inflate(R.layout.item_menu_extend, parent, false);
        return new mViewHolder(view);
    }

    /**
     * Order matters: the two list-refill calls at the top repoint the shared row lists at this
     * holder before any row is filled or hidden; without them the loops would change widgets of an
     * earlier holder.
     */
    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, final int position) {
        //박스 관련
        setLunchViewInsideList(holder);
        setAfterViewInsideList(holder);

        FoodList item = list.get(position);

        String title = "";
        // The special title is appended only when it is non-empty and differs from the value
        // compared here; otherwise the date is followed by a trailing space.
        if (!TextUtils.isEmpty(item.getRM_SP_TITLE()) && !item.getRM_SP_TITLE().equals("일반")) {
            title = item.getRM_SP_TITLE();
        } else {
            title = "";
        }
        holder.tvDate.setText(item.getRM_DATE_DIS() + " " + title);

        // Example: calorie 450 and protein 18 give "<cal label> : 450Kcal / <protein label> :
        // 18g", with both labels taken from string resources.
        String calInfo = context.getString(R.string.menu_cal) + " : "
                + item.getRM_CAL() + "Kcal" + " / " + context.getString(R.string.menu_protein) + " : " + item.getRM_PRO() + "g";
        holder.tvAl1.setText(calInfo);

        //점심-입력된 데이터만 출력 한정 7개로 설정해놨으니
        List<FoodRecipeList> list04 = getListTime(item.getRECIPE_LIST(), "04");
        //오후 간식2개 한정으로 설정해써..
        List<FoodRecipeList> list05 = getListTime(item.getRECIPE_LIST(), "05");

        // getListTime never returns null, so this branch depends only on whether any recipe
        // carries code "04".
        if (list04 != null && list04.size() > 0) {
            //텍스트 셋팅
            holder.tvLunch.setText(list04.get(0).getRI_TM_GB_NM()); //점심 텍스트 설정
            // Fills at most seven rows, the number of lunch widgets: with 9 recipes only the first
            // 7 appear, with 3 recipes rows 0..2 are filled.
            for (int i = 0; i < list04.size() && i != 7; i++) {
                List<LinearLayout> listview = listDinnerView;
                List<TextView> listTV = listDinnerTV;
                List<ImageView> listIV = listDinnerIV;
                // A "Y" flag shows the row's icon and limits the name to 6 ems; otherwise the icon
                // is GONE and the name may reach 9 ems.
                boolean isYN = list04.get(i).getRC_SICK_YN().equals("Y");
                if (!isYN) {
                    listTV.get(i).setMaxEms(9);
                } else {
                    listTV.get(i).setMaxEms(6);
                }
                listview.get(i).setVisibility(View.VISIBLE);
                listTV.get(i).setText(list04.get(i).getRC_NAME());
                listIV.get(i).setVisibility(isYN ? View.VISIBLE : View.GONE);
            }
            // Example: 3 recipes leave rows 3..6, which setGone(3, "04") hides; with 7 or more
            // there is nothing left to hide.
            if (list04.size() < listDinnerView.size()) {
                setGone(list04.size(), "04");
            }
        } else {
            // No lunch recipes: all seven rows are hidden, since a recycled holder may still show
            // rows filled for another day.
            setGone(0, "04");
        }

        if (list05 != null && list05.size() > 0) {
            holder.tvAfternoon.setText(list05.get(0).getRI_TM_GB_NM());
            // Same pattern as lunch, capped at the two snack rows.
            for (int i = 0; i < list05.size() && i != 2; i++) {
                List<LinearLayout> listview = listDinnerSnackView;
                List<TextView> listTV = listDinnerSnackTV;
                List<ImageView> listIV = listDinnerSnackViewIV;
                if (!list05.get(i).getRC_SICK_YN().equals("Y")) {
                    listTV.get(i).setMaxEms(9);
                } else {
                    listTV.get(i).setMaxEms(6);
                }
                listview.get(i).setVisibility(View.VISIBLE);
                listTV.get(i).setText(list05.get(i).getRC_NAME());
                listIV.get(i).setVisibility(list05.get(i).getRC_SICK_YN().equals("Y") ? View.VISIBLE : View.GONE);
            }
            if (list05.size() < listDinnerSnackView.size()) {
                setGone(list05.size(), "05");
            }
        } else {
            setGone(0, "05");
        }

        // The listener captures the bind-time position and always passes the code "02" to the
        // fragment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.moveToDetailACT(position, "02");
            }
        });
    }

    /**
     * Sets every row from startIdx to the end of the chosen list to INVISIBLE, which hides it but
     * keeps its space in the layout, unlike GONE; a startIdx at or past the list size changes
     * nothing.
     */
    private void setGone(int startIdx, String timeCode) {
        List<LinearLayout> listDinner = getListSelect(timeCode);

        for (int i = startIdx; i < listDinner.size(); i++) {
            listDinner.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a time code to its row list: "04" to the lunch rows, any other code to the snack rows.
     */
    private List<LinearLayout> getListSelect(String timeCode) {
        List<LinearLayout> listDinner;
        switch (timeCode) {
            case "04": //중식.
                listDinner = listDinnerView;
                break;
            case "05": //간식
                listDinner = listDinnerSnackView;
                break;
            default:
                listDinner = listDinnerSnackView;
                break;
        }

        return listDinner;
    }

    /**
     * Builds a new list of the recipes whose RI_TM_GB equals the given code, in their original
     * order; a null or empty input yields an empty list, never null.
     */
    private List<FoodRecipeList> getListTime(List<FoodRecipeList> original, String timeNamePos) {
        //timeNamePos = 04(중식), 05(간식)포함..
        List<FoodRecipeList> getList = new ArrayList<>();
        if (original != null && (original.size() > 0)) {
            for (int i = 0; i < original.size(); i++) {
                if (original.get(i).getRI_TM_GB().equals(timeNamePos)) {
                    getList.add(original.get(i));
                }
            }
        }

        return getList;
    }

    /**
     * Refills the three lunch lists from this holder in row order 1..7, clearing first so they
     * stay at seven entries and hold no widgets of another holder.
     */
    private void setLunchViewInsideList(mViewHolder holder) {
        listDinnerView.clear();
        listDinnerView.add(holder.llLunch1);
        listDinnerView.add(holder.llLunch2);
        listDinnerView.add(holder.llLunch3);
        listDinnerView.add(holder.llLunch4);
        listDinnerView.add(holder.llLunch5);
        listDinnerView.add(holder.llLunch6);
        listDinnerView.add(holder.llLunch7);

        listDinnerTV.clear();
        listDinnerTV.add(holder.tvLunch1);
        listDinnerTV.add(holder.tvLunch2);
        listDinnerTV.add(holder.tvLunch3);
        listDinnerTV.add(holder.tvLunch4);
        listDinnerTV.add(holder.tvLunch5);
        listDinnerTV.add(holder.tvLunch6);
        listDinnerTV.add(holder.tvLunch7);

        listDinnerIV.clear();
        listDinnerIV.add(holder.ivLunch1);
        listDinnerIV.add(holder.ivLunch2);
        listDinnerIV.add(holder.ivLunch3);
        listDinnerIV.add(holder.ivLunch4);
        listDinnerIV.add(holder.ivLunch5);
        listDinnerIV.add(holder.ivLunch6);
        listDinnerIV.add(holder.ivLunch7);
    }

    /**
     * Snack counterpart of the lunch refill, two rows per list.
     */
    private void setAfterViewInsideList(mViewHolder holder) {
        listDinnerSnackView.clear();
        listDinnerSnackView.add(holder.llAfter1);
        listDinnerSnackView.add(holder.llAfter2);

        listDinnerSnackTV.clear();
        listDinnerSnackTV.add(holder.tvAfternoon1);
        listDinnerSnackTV.add(holder.tvAfternoon2);

        listDinnerSnackViewIV.clear();
        listDinnerSnackViewIV.add(holder.ivAfter1);
        listDinnerSnackViewIV.add(holder.ivAfter2);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    /**
     * Its fields are written by DietFRGExtendAdapter$mViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor, which is why they are package-private rather than private.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_lunch)
        TextView tvLunch;
        @BindView(R.id.ll_lunch1)
        LinearLayout llLunch1;
        @BindView(R.id.tv_lunch1)
        TextView tvLunch1;
        @BindView(R.id.iv_lunch1)
        ImageView ivLunch1;
        @BindView(R.id.ll_lunch2)
        LinearLayout llLunch2;
        @BindView(R.id.tv_lunch2)
        TextView tvLunch2;
        @BindView(R.id.iv_lunch2)
        ImageView ivLunch2;
        @BindView(R.id.ll_lunch3)
        LinearLayout llLunch3;
        @BindView(R.id.tv_lunch3)
        TextView tvLunch3;
        @BindView(R.id.iv_lunch3)
        ImageView ivLunch3;
        @BindView(R.id.ll_lunch4)
        LinearLayout llLunch4;
        @BindView(R.id.tv_lunch4)
        TextView tvLunch4;
        @BindView(R.id.iv_lunch4)
        ImageView ivLunch4;
        @BindView(R.id.ll_lunch5)
        LinearLayout llLunch5;
        @BindView(R.id.tv_lunch5)
        TextView tvLunch5;
        @BindView(R.id.iv_lunch5)
        ImageView ivLunch5;
        @BindView(R.id.ll_lunch6)
        LinearLayout llLunch6;
        @BindView(R.id.tv_lunch6)
        TextView tvLunch6;
        @BindView(R.id.iv_lunch6)
        ImageView ivLunch6;
        @BindView(R.id.ll_lunch7)
        LinearLayout llLunch7;
        @BindView(R.id.tv_lunch7)
        TextView tvLunch7;
        @BindView(R.id.iv_lunch7)
        ImageView ivLunch7;
        @BindView(R.id.tv_afternoon)
        TextView tvAfternoon;
        @BindView(R.id.ll_after1)
        LinearLayout llAfter1;
        @BindView(R.id.tv_after1)
        TextView tvAfternoon1;
        @BindView(R.id.iv_after1)
        ImageView ivAfter1;
        @BindView(R.id.ll_after2)
        LinearLayout llAfter2;
        @BindView(R.id.tv_after2)
        TextView tvAfternoon2;
        @BindView(R.id.iv_after2)
        ImageView ivAfter2;
        @BindView(R.id.tv_al1)
        TextView tvAl1;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
