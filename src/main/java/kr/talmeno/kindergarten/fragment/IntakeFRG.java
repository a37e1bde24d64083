/*
 * Screen where a teacher records how much each child ate of today's meal. On view creation it
 * shows today's date and requests today's diet. If that diet is usable, its recipes are split into
 * two or three meal groups for the pager, and the calories and protein are shown. It then requests
 * the children's list for the diet code taken from the first recipe. Tapping a child opens an
 * entry dialog. A successful save there reloads the children's list. Any failed or empty diet
 * response hides both the pager and the children's list, and shows the empty-state texts instead.
 */
package kr.talmeno.kindergarten.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.adapter.intake.IntakeBiddingAdapter;
import kr.talmeno.kindergarten.adapter.intake.IntakeKidsAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.base.BaseFRG;
import kr.talmeno.kindergarten.dialog.IntakeDLG;
import kr.talmeno.kindergarten.model.FoodRecipeList;
import kr.talmeno.kindergarten.model.KidsInfo;
import kr.talmeno.kindergarten.model.MainMenu;
import kr.talmeno.kindergarten.model.MenuList;
import kr.talmeno.kindergarten.model.Retrofit.GetKidsInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetMainMenu;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 섭취량 인터페이스 입력화면
 */

public class IntakeFRG extends BaseFRG {

  private Unbinder unbinder;
  /**
   * Set in onCreate from getActivity() and used for the support FragmentManager and the Retrofit
   * instance. The cast fails if the host is not MainACT.
   */
  private MainACT activity;
  private IntakeKidsAdapter kidsAdapter;
  private IntakeBiddingAdapter adapter;

  @BindView(R.id.tv_noshow) TextView tvNoshow;
  @BindView(R.id.tv_noshow_kids) TextView tvNoshowKids;
  @BindView(R.id.lv_intake) ListView lvIntake;
  @BindView(R.id.tv_cal) TextView tvCal;
  @BindView(R.id.tv_date) TextView tvDate;

  /**
   * This one list object is handed to kidsAdapter in setKidsLV. It is only cleared and refilled,
   * never reassigned, so the adapter keeps reading it.
   */
  private List<KidsInfo> _listKids = new ArrayList<>();
  /**
   * Index of the child tapped last. It is written on every click.
   */
  private int _intakePosition = 0;
  private ViewPager viewPager;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.activity = (MainACT) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // ButterKnife must bind before setViewpager and setKidsLV run, because both use the bound
    // views.
    View v = inflater.inflate(R.layout.frg_intake, container, false);
    unbinder = ButterKnife.bind(this, v);

    setViewpager(v);

    setKidsLV();

    return v;
  }

  /**
   * 날짜, 요일 값을 세팅해주는 메소드
   */
  private void setViewpager(View v) {
    // Builds a pattern for month, day and weekday, with the unit words from string resources
    // between the fields.
    String format = "MM" + getString(R.string.menu_info_month) + " dd" + getString(
        R.string.menu_info_day) + " (E)";

    tvDate.setText(CommonHelper.getCurrentDate(format));

    viewPager = v.findViewById(R.id.pager);
    // The pager adapter gets _listML, which is still empty here. Its pages appear only after
    // chkList fills that list and notifies the adapter.
    adapter = new IntakeBiddingAdapter(activity.getSupportFragmentManager(), _listML);
    viewPager.setAdapter(adapter);
    // Keeps three offscreen pages; chkList's meal groups fill one page (three groups a page).
    viewPager.setOffscreenPageLimit(3);

    // The request runs asynchronously, so its callbacks run after setKidsLV has created
    // kidsAdapter. nullSet and loadKidsList depend on that adapter.
    requestTodayDiet(KApplication.currentUserInfo.getTC_NUM());
  }

  /**
   * 어린이 ListView 세팅
   */
  private void setKidsLV() {
    kidsAdapter = new IntakeKidsAdapter(getActivity(), _listKids);
    lvIntake.setAdapter(kidsAdapter);
    lvIntake.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //클릭시 입식 인터페이스 dlg 호출하여 그 안에서 저장진행
        _intakePosition = i;
        // _rmCode stays "" until a diet with recipes has loaded. A dialog opened earlier would get
        // an empty code, but in practice the list has rows only after loadKidsList, which runs
        // after chkList.
        Log4a.d("식단코드 :: " + _rmCode);

        // Passes the child's KD_NUM, the current diet code and the child's existing KE_EATS value,
        // so the dialog can start from what was saved before.
        showDLG(_listKids.get(i).getKD_NUM(), _rmCode,
            _listKids.get(i).getKE_EATS());
      }
    });
  }

  /**
   * Diet code of today's menu, copied from the first recipe in chkList. It is sent with the
   * children's request and with each intake dialog.
   */
  private String _rmCode = "";

  /**
   * 어린이 리스트 가져오는 메소드
   */
  private void loadKidsList() {
    // 서버에서 리스트항목 받아와서 뿌려준다. 거기에는 이미 입력된내용도 있을것.
    progressShow();
    // The request is scoped by the user's CS_NUM and today's diet code. Every failure path ends in
    // nullKidsList, so the list never shows stale rows.
    activity.getRetrofit().create(TalmenoOSRetroApiInterface.class).getKidsFoodList(
        KApplication.currentUserInfo.getCS_NUM(), _rmCode)
        .enqueue(new CustomResponse<GetKidsInfo>(getActivity()) {

          @Override public void onFailure(Call<GetKidsInfo> call, Throwable t) {
            super.onFailure(call, t);
            progressHide();
            nullKidsList();
          }

          @Override
          public void onCustomFailed(Call<GetKidsInfo> call, Response<GetKidsInfo> response) {
            super.onCustomFailed(call, response);
            progressHide();
            // getString needs the fragment to be attached, and a response can arrive after it has
            // been detached.
            if (isAdded()) {
              error(getString(R.string.error_common));
            }
            nullKidsList();
          }

          @Override
          public void onCustomSuccess(Call<GetKidsInfo> call, Response<GetKidsInfo> response) {
            super.onCustomSuccess(call, response);
            progressHide();

            // A missing body or data throws inside this block, and the catch treats that like an
            // empty result.
            try {
              if (response.body().code == 200 && response.body().data != null
                  && response.body().data.size() > 0) {
                addKids(response.body().data);
              } else {
                nullKidsList();
              }
            } catch (Exception e) {
              nullKidsList();
            }
          }
        });
  }

  /**
   * After onDestroyView the bound views are null. A late callback then throws here, and the catch
   * only logs it.
   */
  private void nullKidsList() {
    try {
      lvIntake.setVisibility(View.GONE);
      tvNoshowKids.setVisibility(View.VISIBLE);

      _listKids.clear();
      kidsAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      Log4a.e(e, "섭취량 인터페이스 실패");
    }
  }

  /**
   * Today's recipes. This list is cleared at the start of each diet request, so repeated loads do
   * not pile up items.
   */
  private List<FoodRecipeList> listFoodList = new ArrayList<>();

  /**
   * 오늘 식단정보 가져오는 메소드
   *
   * @param tcNum 교사 PK
   */
  private void requestTodayDiet(String tcNum) {
    listFoodList.clear();

    progressShow();

    ((BaseACT) getActivity()).getRetrofit()
        .create(TalmenoOSRetroApiInterface.class)
        .getTodayDiet(tcNum)
        .enqueue(new CustomResponse<GetMainMenu>(getActivity()) {

          @Override public void onFailure(Call<GetMainMenu> call, Throwable t) {
            super.onFailure(call, t);
            progressHide();
            nullSet();
          }

          @Override
          public void onCustomFailed(Call<GetMainMenu> call, Response<GetMainMenu> response) {
            super.onCustomFailed(call, response);
            progressHide();
            if (isAdded()) {
              error(getString(R.string.error_common));
            }
            nullSet();
          }

          @Override
          public void onCustomSuccess(Call<GetMainMenu> call, Response<GetMainMenu> response) {
            super.onCustomSuccess(call, response);

            // The data counts as usable only with code 200, a non-empty recipe list and a
            // non-empty RM_TYPE. Anything less falls to nullSet.
            try {
              if (response.body().code == 200 && response.body().data != null
                  && response.body().data.getRECIPE_LIST() != null
                  && response.body().data.getRECIPE_LIST().size() > 0
                  && !TextUtils.isEmpty(response.body().data.getRM_TYPE())) {
                MainMenu mainMenu = response.body().data;
                listFoodList.addAll(mainMenu.getRECIPE_LIST());
                // chkList must run before loadKidsList, because it sets the _rmCode that the
                // children's request sends.
                chkList(mainMenu.getRM_TYPE());
                String rm_PRO = mainMenu.getRM_PRO();
                String rm_CAL = mainMenu.getRM_CAL();
                // With RM_CAL "450" and RM_PRO "12", the text reads "<calorie label> : 450Kcal /
                // <protein label> : 12g".
                String menu_cal = getString(R.string.menu_cal) + " : " + rm_CAL + "Kcal / " +
                    getString(R.string.menu_protein) + " : " + rm_PRO + "g";
                tvCal.setText(menu_cal);
                progressHide();
                // The children are fetched only after a usable diet. Every failed diet path skips
                // this and clears the list in nullSet.
                loadKidsList();
              } else {
                progressHide();
                nullSet();
              }
            } catch (Exception e) {
              progressHide();
              if (isAdded()) {
                error(getString(R.string.error_common));
              }
              nullSet();
            }
          }
        });
  }

  /**
   * Empties the pager by clearing _listML and notifying its adapter. It then clears the children's
   * list too, since intake cannot be entered without a diet.
   */
  private void nullSet() {
    try {
      viewPager.setVisibility(View.GONE);
      tvNoshow.setVisibility(View.VISIBLE);

      _listML.clear();
      adapter.notifyDataSetChanged();
      nullKidsList();
    } catch (Exception e) {
      Log.e("winner", e.getMessage());
    }
  }

  /**
   * Rebuilds _listML from listFoodList, one MenuList per page. Which page gets which recipes
   * depends on rmType and each item's RI_TM_GB.
   */
  private void chkList(String rmType) {
    if (listFoodList == null || listFoodList.size() == 0) {
      nullSet();
    }

    viewPager.setVisibility(View.VISIBLE);
    tvNoshow.setVisibility(View.GONE);
    _listML.clear();

    List<FoodRecipeList> list1 = new ArrayList<>();
    List<FoodRecipeList> list2 = new ArrayList<>();
    List<FoodRecipeList> list3 = new ArrayList<>();
    // Only the first recipe's RM_CODE is used. All recipes of one diet are expected to share it.
    _rmCode = listFoodList.get(0).getRM_CODE();
    Log4a.d("식단코드 :: " + _rmCode);

    // For types "05" and "09" there are two groups: items with the same RI_TM_GB as the first item,
    // and all others. For example, time codes 01, 01, 03 give groups of size 2 and 1.
    if (rmType.equals("05") || rmType.equals("09")) {

      String checkTimeGubun = listFoodList.get(0).getRI_TM_GB();

      for (int i = 0; i < listFoodList.size(); i++) {
        if (checkTimeGubun.equals(listFoodList.get(i).getRI_TM_GB())) {
          list1.add(listFoodList.get(i));
        } else {
          list2.add(listFoodList.get(i));
        }
      }

      // The order of these adds sets the page order: the first item's time group comes first, then
      // the rest.
      menuList = new MenuList(list1);
      _listML.add(menuList);

      menuList = new MenuList(list2);
      _listML.add(menuList);
    } else {

      // Otherwise there are always three groups: "01"; "02" or "08"; everything else, including
      // null. Empty groups are still added.
      for (int i = 0; i < listFoodList.size(); i++) {

        String checkTimeGubun = listFoodList.get(i).getRI_TM_GB();
        if ("01".equals(checkTimeGubun)) {
          list1.add(listFoodList.get(i));
        } else if ("02".equals(checkTimeGubun) || "08".equals(checkTimeGubun)) {
          list2.add(listFoodList.get(i));
        } else {
          list3.add(listFoodList.get(i));
        }
      }

      // Example: time codes 01, 08, 04 and 01 give pages of 2, 1 and 1 recipes, in that order.
      menuList = new MenuList(list1);
      _listML.add(menuList);

      menuList = new MenuList(list2);
      _listML.add(menuList);

      menuList = new MenuList(list3);
      _listML.add(menuList);
    }
    // The adapter rebuilds its pages only after this notification.
    adapter.notifyDataSetChanged();
  }

  /**
   * Holds only the most recently built group. chkList reuses it while building each page.
   */
  private MenuList menuList;
  /**
   * The list handed to the pager adapter in setViewpager. chkList and nullSet change it in place
   * and then notify the adapter.
   */
  private List<MenuList> _listML = new ArrayList<>();

  /**
   * Kids 리스트 받아서 처리하는 메소드
   *
   * @param list 어린이 리스트
   */
  private void addKids(List<KidsInfo> list) {
    // Shows the list and hides the empty text before filling, which reverses what nullKidsList
    // did.
    lvIntake.setVisibility(View.VISIBLE);
    tvNoshowKids.setVisibility(View.GONE);
    _listKids.clear();
    for (int i = 0; i < list.size(); i++) {
      _listKids.add(list.get(i));
    }
    kidsAdapter.notifyDataSetChanged();
  }

  /**
   * 입식 입력하는 dlg 호출
   */
  private void showDLG(String kdNum, String rmCode, String keEats) {
    final IntakeDLG dlg = new IntakeDLG(getActivity(), kdNum, rmCode, keEats);
    // A transparent window background lets the dialog's own layout set its visible shape.
    dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dlg.show();
    dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        // Reacts only when the dialog reports a selection. The reload then shows the saved value
        // in the child's row.
        if (dialogInterface.getClass().getSimpleName().equals("IntakeDLG") && dlg.isSelect()) {
          ((BaseACT) getActivity()).infoMsg(getString(R.string.success_save_intake));

          fabricEvent(dlg.getmIntakeId());

          loadKidsList();
        }
      }
    });
  }

  private void fabricEvent(String appetite) {
    setBeforeIntakeID(appetite);
  }

  private String setBeforeIntakeID(String appetite) {
    switch (appetite) {
      case "F":
        return "";

      case "M":
        return "";

      case "S":
        return "";

      default:
        return "";
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // The pages live in the activity's FragmentManager: dropping the adapter removes them with
    // their pager, so none stays behind when the view is made again.
    viewPager.setAdapter(null);

    // Nulls the bound views. Later network callbacks reach them only inside the try blocks of
    // nullSet and nullKidsList.
    unbinder.unbind();
  }
}
