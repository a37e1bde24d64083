/*
 * Shows one day's menu out of the diet data passed in by intent, lets the user step to
 * neighbouring days, and reloads the month after a menu is loaded through a dialog. onCreate reads
 * the FoodInfo extra, copies its day list into listFoodList and sets position. setDiet then fills
 * the date header and rebuilds the shared recipe list that the DietMenuAdapter displays. The
 * public helpers read the day at position, so position must be a valid index before they run. A
 * successful dialog result triggers loadDiet, which replaces listFoodList from the server and
 * redraws the same position.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.adapter.diet.DietMenuAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.DietLoadDLG;
import kr.talmeno.kindergarten.model.FoodInfo;
import kr.talmeno.kindergarten.model.FoodList;
import kr.talmeno.kindergarten.model.FoodRecipeList;
import kr.talmeno.kindergarten.model.Retrofit.GetFoodInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Log4a;
import kr.talmeno.kindergarten.utils.Params;

import retrofit2.Call;
import retrofit2.Response;

public class DietDetailACT extends BaseACT {
    /**
     * Passed with startActivityForResult for the photo screen; onActivityResult only acts on the
     * dialog's request code, so a result under this code reaches only the superclass handler.
     */
    private static final int PHOTO_REQUEST_CODE = 5002;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.lv_menu)
    ListView lvMenu;

    /**
     * RM_DATE of the day shown, set by setDietDate; getDateString slices it, taking the first four
     * characters as the year and the next two as the month.
     */
    private String date = "";
    private FoodInfo foodInfo;
    private List<FoodList> listFoodList = new ArrayList<>();
    /**
     * Index into listFoodList of the day shown; every per-day lookup reads it, and the arrow
     * handlers never move it past either end of the list.
     */
    private int position = 0;
    /**
     * Read from the intent and sent as "Y" or "N" when loadDiet requests the month again.
     */
    private boolean isExtend = false;
    private DietMenuAdapter adapter;
    /**
     * Rows backing the adapter, cleared and refilled in place so the adapter built in setLV keeps
     * seeing the same list; listMain holds the day's recipes before grouping.
     */
    private List<FoodRecipeList> list = new ArrayList<>();
    private List<FoodRecipeList> listMain = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_diet_detail);

        ButterKnife.bind(this);

        // Must run before setDiet, because setList notifies the adapter created here.
        setLV();
        setToolbar();

        // Without the extra, an error is shown and the screen closes after two seconds; returning
        // early keeps foodInfo, which setMenuBackEnabled dereferences, from being used while null.
        if (getIntent() == null || getIntent().getParcelableExtra("diet") == null) {
            error(getString(R.string.error_common));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
            return;
        }

        foodInfo =  getIntent().getParcelableExtra("diet");
        listFoodList.addAll(foodInfo.getDIET_LIST());
        isExtend = getIntent().getBooleanExtra("isExtend", false);
        // The index is not range-checked here; a value outside DIET_LIST, or an empty DIET_LIST,
        // throws in setDietDate.
        position = getIntent().getIntExtra("index", 0);
        setDiet();

        // Placed after the early return because it reads foodInfo.
        setMenuBackEnabled();
    }

    private void setLV() {
        adapter = new DietMenuAdapter(this, list);
        lvMenu.setAdapter(adapter);
    }

    private void setToolbar() {
        setToolbar(true);
        setToolbarTitle(getString(R.string.title_menu_info));
        setMenuBack();
        setToolbarSubTitle(getString(R.string.menu_info_load));
        // The toolbar's sub-menu opens the load dialog for the day currently shown.
        setSubMenuBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDLG();
            }
        });
    }

    private void setMenuBackEnabled() {
        // The toolbar is enabled unless RM_TYPE is "09", "10" or "05"; for example "03" enables it
        // and "05" disables it.
        setToolbarEnabled(!foodInfo.getRM_TYPE().equals("09") && !foodInfo.getRM_TYPE().equals("10") && !foodInfo.getRM_TYPE().equals("05"));
    }

    /**
     * The header is set before the list; both read the day at position.
     */
    private void setDiet() {
        setDietDate();
        setList();
    }

    private void setDietDate() {
        date = listFoodList.get(position).getRM_DATE();
        String year = CommonHelper.getDayFormatDate(date, "YYYY" + getString(R.string.menu_info_year));
        String day = CommonHelper.getDayFormatDate(date, "MM" + getString(R.string.menu_info_month) + "dd" + getString(R.string.menu_info_day) + "(E)");

        // When the day's display text contains either of two marker words, the year is blanked and
        // that text replaces the formatted date.
        if (listFoodList.get(position).getRM_DATE_DIS().contains("생일") || listFoodList.get(position).getRM_DATE_DIS().contains("견학")) {
            tvYear.setText("");
            tvDate.setText(listFoodList.get(position).getRM_DATE_DIS());
        } else {
            tvDate.setText(day);
            tvYear.setText(year);
        }

    }

    private void setList() {
        list.clear();
        // A null or empty recipe list just empties the shown rows and stops, so chkList never
        // reads the first row of an empty listMain.
        if (listFoodList.get(position).getRECIPE_LIST() == null || listFoodList.get(position).getRECIPE_LIST().size() <= 0) {
            nullSet();
            return;
        }
        listMain.clear();
        listMain.addAll(listFoodList.get(position).getRECIPE_LIST());
        chkList(foodInfo.getRM_TYPE());
    }

    /**
     * Orders the day's recipes by time-slot code into list and marks the rows that start a new
     * group.
     */
    private void chkList(String rm_type) {

        List<FoodRecipeList> listBreakfast = new ArrayList<>(); // 조식
        List<FoodRecipeList> listLunch = new ArrayList<>(); // 중식
        List<FoodRecipeList> listEtc = new ArrayList<>();

        // For types "05" and "09" the split follows the first row's code: rows with that code come
        // first, then all others, each group in original order. For example codes 02,01,02 become
        // 02,02,01.
        if (rm_type.equals("05") || rm_type.equals("09")) {
            String riTMgb = listMain.get(0).getRI_TM_GB();
            for (int i = 0; i < listMain.size(); i++) {
                if (riTMgb.equals(listMain.get(i).getRI_TM_GB())) {
                    listBreakfast.add(listMain.get(i));
                } else {
                    listLunch.add(listMain.get(i));
                }
            }

            list.addAll(listBreakfast);
            list.addAll(listLunch);
        } else {
            // Otherwise the order is fixed: code 01, then 02 and 08 together in their original
            // order, then every other code, including null.
            for (int i = 0; i < listMain.size(); i++) {
                if ("01".equals(listMain.get(i).getRI_TM_GB())) {
                    listBreakfast.add(listMain.get(i));
                } else if ("02".equals(listMain.get(i).getRI_TM_GB()) || "08".equals(listMain.get(i).getRI_TM_GB())) {
                    listLunch.add(listMain.get(i));
                } else {
                    listEtc.add(listMain.get(i));
                }
            }
            list.addAll(listBreakfast);
            list.addAll(listLunch);
            list.addAll(listEtc);
        }

        // Each row is a header when its RI_TM_GB differs from the row before. For example, codes
        // 01,01,02,08 give headers on rows 0, 2 and 3. A null code on any row before the last
        // throws.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setIndex(true);
            } else {
                String thisCode = list.get(i).getRI_TM_GB();
                String prevCode = list.get(i - 1).getRI_TM_GB();
                list.get(i).setIndex(!prevCode.equals(thisCode));
            }
        }

        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    private void nullSet() {
        list.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * pos indexes list in its grouped order, not listMain.
     */
    public void moveToRecipeACT(int pos){
        Intent intent = new Intent(this, RecipeACT.class);
        intent.putExtra("cd", list.get(pos).getRC_NUM());
        startActivity(intent);
        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    /**
     * Sends the row's menu code and time-slot code with the day's date and display text; the
     * result returns under PHOTO_REQUEST_CODE.
     */
    public void moveToPhotoACT(int pos) {
        Intent intent = new Intent(this, DietPhotoACT.class);
        intent.putExtra("cd", list.get(pos).getRM_CODE());
        intent.putExtra("sh_num", KApplication.currentUserInfo.getSH_NUM());
        intent.putExtra("tm_num", list.get(pos).getRI_TM_GB());
        intent.putExtra("rm_date", listFoodList.get(position).getRM_DATE());
        intent.putExtra("rm_date_dp", listFoodList.get(position).getRM_DATE_DIS());
        startActivityForResult(intent, PHOTO_REQUEST_CODE);
        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    /**
     * For the current day, code "06" gives RM_PRO2, "07" gives RM_PRO3 and any other code gives
     * RM_PRO; a null code makes the string switch throw NullPointerException.
     */
    public String returnProtein(String code) {
        String protein = "";
        switch (code) {
            case "06":
                protein = listFoodList.get(position).getRM_PRO2();
                break;
            case "07":
                protein = listFoodList.get(position).getRM_PRO3();
                break;
            default:
                protein = listFoodList.get(position).getRM_PRO();
                break;
        }
        return protein;
    }

    /**
     * Same mapping as returnProtein, for calories: "06" gives RM_CAL2, "07" gives RM_CAL3, any
     * other code gives RM_CAL.
     */
    public String returnCal(String code) {
        String cal = "";
        switch (code) {
            case "06":
                cal = listFoodList.get(position).getRM_CAL2();
                break;
            case "07":
                cal = listFoodList.get(position).getRM_CAL3();
                break;
            default:
                cal = listFoodList.get(position).getRM_CAL();
                break;
        }
        return cal;
    }

    public String returnTip() {
        return listFoodList.get(position).getRM_ETC();
    }

    @OnClick(R.id.iv_left)
    public void onClickLeft() {
        Log4a.d("이전 일자로 이동");
        // At the first day position stays at 0, but setDiet still redraws the same day.
        if (position > 0) {
            position -= 1;
        }
        setDiet();
    }

    @OnClick(R.id.iv_right)
    public void onClickRight() {
        Log4a.d("다음 일자로 이동");
        // At the last day position stays unchanged and the same day is redrawn.
        if (position < listFoodList.size() - 1) {
            position += 1;
        }
        setDiet();
    }

    private void showDLG() {
        // This local date is read from the current day and shadows the field.
        String date = listFoodList.get(position).getRM_DATE();
        // The day's menu type from its first row; a day with no recipes preselects nothing.
        String menuCode = list.isEmpty() ? "" : list.get(0).getRM_TYPE();
        String code = foodInfo.getRM_TYPE();

        Intent intent = new Intent(this, DietLoadDLG.class);
        intent.putExtra("date", date);
        intent.putExtra("code", code);
        intent.putExtra("menuCode", menuCode);
        startActivityForResult(intent, Params.DietLoadDLG_REQUEST_CODE);
        overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK a saved message is shown, and the month is reloaded only when the returned
        // "name" is non-empty.
        if (requestCode == Params.DietLoadDLG_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                infoMsg(getString(R.string.save_menu));

                if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                } else {
                    fabricEvent(data.getStringExtra("name"));

                    loadDiet();
                }
            }
        }
    }

    private void fabricEvent(String menuName) {
    }

    /**
     * Slices the field date, not dateStr, which only appears in the log. If date is too short,
     * substring throws; the exception is logged and an empty string is returned.
     */
    private String getDateString(String dateStr, boolean isYear) {
        String resultDate = "";
        try {
            if (isYear) {
                resultDate = date.substring(0, 4);
            } else {
                resultDate = date.substring(4, 6);
            }
            Log4a.d(resultDate + " : " + dateStr + " tester33 날짜");
        } catch (Exception e) {
            Log4a.e(e, "tester333 날짜변환 실패");
        }
        return resultDate;
    }

    private void loadDiet() {
        progressShow();
        String year = getDateString("YYYY", true);
        String month = getDateString("MM", false);
        // Leading zeros are dropped, so "03" becomes "3"; text containing non-digits becomes "".
        month = TextUtils.isDigitsOnly(month) ? String.valueOf(Integer.valueOf(month)) : "";
        String isEtd = isExtend ? "Y" : "N";

        TalmenoOSRetroApiInterface apiService = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        Call<GetFoodInfo> call = apiService.getFoodListMonth(year, month, KApplication.currentUserInfo.getTC_NUM(), isEtd);

        call.enqueue(new CustomResponse<GetFoodInfo>(this) {
            @Override
            public void onCustomFailed(Call<GetFoodInfo> call, Response<GetFoodInfo> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetFoodInfo> call, Response<GetFoodInfo> response) {
                super.onCustomSuccess(call, response);
                progressShow();
                try {
                    // Only code 200 with non-null data replaces the month. position is kept, so an
                    // index beyond the new list makes setDiet throw, which the catch turns into
                    // the common error.
                    if (response.body().code == 200) {
                        if (response.body().data != null) {
                            foodInfo = response.body().data;
                            listFoodList.clear();
                            listFoodList.addAll(foodInfo.getDIET_LIST());
                            setDiet();
                        }
                    }
                    progressHide();
                } catch (Exception e) {
                    progressHide();
                    error(getString(R.string.error_common));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds the closing animation to every close, including the delayed close in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }
}
