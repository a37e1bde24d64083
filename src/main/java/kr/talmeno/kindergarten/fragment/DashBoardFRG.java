/*
 * Shows a dashboard with today's date, a poison index panel, the user's kids, today's diet split
 * into meal groups, and a tip text. On view creation it fills in the date and shows the poison
 * index, either from KApplication's cached value when that matches today or from a separate
 * Retrofit service. Each onResume starts a chain of requests: functions, then the kids list, then
 * today's diet, then the comment, and each step goes on to the next after a failure as well as
 * after a success. Diet rows go from listFoodList into groups in listFood, and the group at
 * position is copied into list for the menu adapter. The arrow clicks move position between
 * groups.
 */
package kr.talmeno.kindergarten.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.diet.RecipeACT;
import kr.talmeno.kindergarten.adapter.dashboard.MainDietAdapter;
import kr.talmeno.kindergarten.adapter.dashboard.MainKidsAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseFRG;
import kr.talmeno.kindergarten.dialog.ConditionDLG;
import kr.talmeno.kindergarten.dialog.GuideDLG;
import kr.talmeno.kindergarten.model.FoodRecipeList;
import kr.talmeno.kindergarten.model.Functions;
import kr.talmeno.kindergarten.model.MainKidsInfo;
import kr.talmeno.kindergarten.model.MainMenu;
import kr.talmeno.kindergarten.model.Poison.GetPoisonInfo;
import kr.talmeno.kindergarten.model.Poison.item;
import kr.talmeno.kindergarten.model.Retrofit.GetFunctionInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetMainKids;
import kr.talmeno.kindergarten.model.Retrofit.GetMainMenu;
import kr.talmeno.kindergarten.model.Retrofit.GetStringModel;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.ImageUtil;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

public class DashBoardFRG extends BaseFRG {

    private Unbinder unbinder;
    /**
     * The host cast to MainACT, kept for its Retrofit instances; a host of any other type makes
     * the cast in onCreate throw ClassCastException.
     */
    private MainACT activity;

    @BindView(R.id.sc_main)
    ScrollView scMain;

    @BindView(R.id.lv_kids)
    ListView lvKids;

    @BindView(R.id.tv_noshow_kids)
    TextView tvNoshowKids;

    private MainKidsAdapter kidsAdapter;
    /**
     * The same list object is given to kidsAdapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<MainKidsInfo> _listKids = new ArrayList<>();

    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Date string sent to the poison service as its last query argument.
     */
    private String _currentDate = "";
    /**
     * Today's date as a plain string; loadPoisonInfo checks that the cached poison date contains
     * it.
     */
    private String _current = "";

    @BindView(R.id.tv_poison)
    TextView tvPoison;

    @BindView(R.id.iv_poison)
    ImageView ivPoison;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_menu)
    TextView tv_menu;

    @BindView(R.id.tv_cal)
    TextView tvCal;

    @BindView(R.id.tv_noshow)
    TextView tvNoshow;

    @BindView(R.id.lv_menu)
    ListView lvMenu;

    private MainDietAdapter menuAdapter;
    /**
     * Rows shown by menuAdapter: a copy of the group listFood.get(position), refilled by setList
     * and emptied by nullSet.
     */
    private List<FoodRecipeList> list = new ArrayList<>();
    /**
     * Every recipe row from today's diet response, before chkList groups them.
     */
    private List<FoodRecipeList> listFoodList = new ArrayList<>();
    /**
     * Meal groups built by chkList from listFoodList; it holds at most three groups and is never
     * null.
     */
    private List<List<FoodRecipeList>> listFood = new ArrayList<>();
    /**
     * Index into listFood of the group on screen; the arrow clicks and chkList keep it in range.
     */
    private int position = 0;

    @BindView(R.id.tv_text_poison)
    TextView tvTextPoison;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainACT)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Order matters: setDateAndPoison fills _current, which loadPoisonInfo needs for its
        // cache check, so the date step must run first.
        setView();
        setKidsLV();
        setDateAndPoison();
        loadPoisonInfo();
        return view;
    }

    private void setView(){

        // Lets the tip text scroll inside its own bounds instead of only growing.
        tvTip.setMovementMethod(new ScrollingMovementMethod());

        // Touching the outer scroll view lets tvTip's parent intercept touches again, so the page
        // scrolls; returning false passes the event on to normal handling.
        scMain.setOnTouchListener( new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                tvTip.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Touching the tip asks its parent not to intercept, so a drag scrolls the tip text rather
        // than the whole page.
        tvTip.setOnTouchListener( new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                tvTip.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        tvTip.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideDLG dlg = new GuideDLG(getActivity());
                dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dlg.show();
            }
        });

        // The adapter receives the fragment itself and the list field, which setList and nullSet
        // later change in place.
        menuAdapter = new MainDietAdapter(this, list);
        lvMenu.setAdapter(menuAdapter);
    }

    /**
     * i indexes list, the group on screen, not listFoodList; the recipe number is passed as the
     * "cd" extra.
     */
    public void moveToRecipeACT(int i){
        Intent intent = new Intent(getActivity(), RecipeACT.class);
        intent.putExtra("cd", list.get(i).getRC_NUM());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    /**
     * Opens an activity with no extras, using the same transition animations as moveToRecipeACT.
     */
    private void startActivity(Class act) {
        startActivity(new Intent(getActivity(), act));
        getActivity().overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    private void setDateAndPoison(){
        // getString needs an attached activity, so the visible labels are set only while added;
        // the two date fields are filled in either case.
        if(isAdded()) {
            tvYear.setText(CommonHelper.getCurrentDate("YYYY" + getActivity().getString(R.string.dashboard_year)));
            tvDate.setText(CommonHelper.getCurrentDate("MM" + getActivity().getString(R.string.dashboard_month) + "dd" + getActivity().getString(R.string.dashboard_day)));
        }

        _currentDate = CommonHelper.getCurrentDate("YYYYMMdd06");
        _current = CommonHelper.getCurrentDate("YYYYMMdd");
    }

    /**
     * Tapping a kid opens the condition dialog only when that kid's FEED_YN is "Y"; other rows do
     * nothing.
     */
    private void setKidsLV(){
        kidsAdapter = new MainKidsAdapter(getActivity(), _listKids);
        lvKids.setAdapter(kidsAdapter);
        lvKids.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(_listKids.get(position).getFEED_YN().equals("Y")) {
                    showDLG(position);
                }
            }
        });
    }

    /**
     * The dialog gets the kid's FEED value, and its window background is made transparent so only
     * the dialog's own layout shows.
     */
    private void showDLG(int pos){
        String feed = _listKids.get(pos).getFEED();
        ConditionDLG dlg = new ConditionDLG(getActivity(), feed);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.show();

        // The dismiss listener checks the dialog's simple class name before calling fabricEvent
        // with the tapped position.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog.getClass().getSimpleName().equals("ConditionDLG")) {
                    fabricEvent(pos);
                }
            }

        });
    }

    private void fabricEvent(int pos){
    }

    @Override
    public void onResume(){
        super.onResume();
        // The whole request chain starts on each resume, so the kids, diet and comment reload
        // whenever the fragment comes back; any exception thrown while starting it is logged here.
        try {
            loadFunctions();
        }catch (Exception e){
            Log4a.e(e,"인터페이스 에러");
        }
    }

    private void loadPoisonInfo(){
        // A new request is made when there is no cached info, its date is blank, or its date does
        // not contain _current; otherwise the cached today value draws the panel without a network
        // call.
        if(KApplication.currentPoisonInfo == null || TextUtils.isEmpty(KApplication.currentPoisonInfo.getDate()) || !KApplication.currentPoisonInfo.getDate().contains(_current)){
            requestPoisonHeader();
        } else {
            setPoisonIV(KApplication.currentPoisonInfo.getToday());
        }
    }

    /**
     * 식중독지수 interface 연결
     */
    private void requestPoisonHeader() {
        // Poison requests use MainACT's separate poison Retrofit instance, not the one the other
        // requests use.
        TalmenoOSRetroApiInterface api = activity.getRetrofitPoison().create(TalmenoOSRetroApiInterface.class);
        // Each failure path, and a success with no body, shows the fallback panel through
        // setNonePoisonIV.
        api.getPoisonInfo("1","10","XML","1100000000", _currentDate).enqueue(new CustomResponse<GetPoisonInfo>(getActivity(), false){
            @Override
            public void onFailure(Call<GetPoisonInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.e("DashDebug", "식중독지수 인터페이스 처리 실패1", t);
                setNonePoisonIV();
            }

            @Override
            public void onCustomFailed(Call<GetPoisonInfo> call, Response<GetPoisonInfo> response) {
                super.onCustomFailed(call, response);
                Log.d("DashDebug", "식중독지수 인터페이스 처리 실패2");
                setNonePoisonIV();
            }

            @Override
            public void onCustomSuccess(Call<GetPoisonInfo> call, Response<GetPoisonInfo> response) {
                super.onCustomSuccess(call, response);
                Log.d("DashDebug", "식중독지수 인터페이스 처리 성공");
                if(response != null && response.body() != null){
                    setPoison(response.body());
                } else {
                    setNonePoisonIV();
                }
            }
        });
    }

    private void setPoison(GetPoisonInfo data){
        // A missing header or any result message other than "NORMAL_SERVICE" counts as no data.
        if(data.header == null || !data.header.getResultMsg().equals("NORMAL_SERVICE")){
            setNonePoisonIV();
        }else{
            // The items are stored in KApplication first, so the getToday read on the next line
            // and the later cache check in loadPoisonInfo both see this response.
            setPoisonInfo(data.body.items);
            setPoisonIV(KApplication.currentPoisonInfo.getToday());
        }
    }

    private void setPoisonInfo(List<item> items){
        KApplication.setCurrentPoisonInfo(items);
    }

    /**
     * Hides both poison labels and shows a separate fallback panel. The try stops an exception
     * here from escaping the network callback.
     */
    private void setNonePoisonIV(){
        try {

            tvTextPoison.setVisibility(View.GONE);
            tvPoison.setVisibility(View.GONE);

            ImageUtil.loadImage(ivPoison, R.drawable.desh_poisoning_panel5, R.drawable.desh_poisoning_panel5);
        }catch (Exception e){
            Log4a.e(e, "식중독 지수 정보 저장 실패");
        }
    }


    /**
     * Draws the panel that matches today's value and shows both labels; the number shown is read
     * again from KApplication.currentPoisonInfo, so that must be set before this is called.
     */
    private void setPoisonIV(int today){

        tvTextPoison.setVisibility(View.VISIBLE);
        tvPoison.setVisibility(View.VISIBLE);

        // Bands are half-open. For example, 54 gives the default panel, 55 to 70 give panel2, 71
        // gives panel3, and 86 or more gives panel4.
        if ((today >= 55) && (today < 71)){
            //미비한 증상.
            ImageUtil.loadImage(ivPoison, R.drawable.desh_poisoning_panel2,R.drawable.desh_poisoning_panel2);
        }else if ((today >= 71) && (today < 86)){
            //주의보.
            ImageUtil.loadImage(ivPoison, R.drawable.desh_poisoning_panel3,R.drawable.desh_poisoning_panel3);
        }else if ((today >= 86)){
            //경보.
            ImageUtil.loadImage(ivPoison, R.drawable.desh_poisoning_panel4,R.drawable.desh_poisoning_panel4);
        }else {
            //평상시.
            ImageUtil.loadImage(ivPoison, R.drawable.desh_poisoning_panel,R.drawable.desh_poisoning_panel);
        }
        tvPoison.setText(String.valueOf(KApplication.currentPoisonInfo.getToday()));
    }

    /**
     * 기능 인터페이스
     */
    private void loadFunctions(){
        // The functions request is keyed by the current user's SH_NUM; a null currentUserInfo
        // throws here, which onResume catches.
        TalmenoOSRetroApiInterface api = activity.getRetrofit().create(TalmenoOSRetroApiInterface.class);
        progressShow();
        api.getFunctions(KApplication.currentUserInfo.getSH_NUM()).enqueue(new CustomResponse<GetFunctionInfo>(getActivity()){
            @Override
            public void onFailure(Call<GetFunctionInfo> call, Throwable t) {
                super.onFailure(call, t);
                noFunctions();
            }

            @Override
            public void onCustomFailed(Call<GetFunctionInfo> call, Response<GetFunctionInfo> response) {
                super.onCustomFailed(call, response);
                noFunctions();
            }

            @Override
            public void onCustomSuccess(Call<GetFunctionInfo> call, Response<GetFunctionInfo> response) {
                super.onCustomSuccess(call, response);
                try {
                    GetFunctionInfo info = response.body();
                    // Only a 200 code with at least one entry counts as success, and only the
                    // first entry is stored.
                    if (info.code == 200 && info.data != null && info.data.size() > 0) {
                        KApplication.setCurrentFunction(info.data.get(0));
                        progressHide();
                        loadKidsList();
                    } else {
                        noFunctions();
                    }
                }catch (Exception e){
                    Log.e("DashDebug", "interface 스트링 처리 실패", e);
                    noFunctions();
                }
            }
        });
    }

    /**
     * Stores an empty Functions so later readers still get an object, then goes on to the kids
     * list anyway.
     */
    private void noFunctions(){
        progressHide();
        KApplication.setCurrentFunction(new Functions());
        loadKidsList();
    }


    /**
     * 자녀리스트 인터페이스
     */
    private void loadKidsList(){
        // The kids request is keyed by CS_NUM; the diet and comment requests that follow use
        // TC_NUM.
        TalmenoOSRetroApiInterface api = activity.getRetrofit().create(TalmenoOSRetroApiInterface.class);
        progressShow();
        api.getDashKidsList(KApplication.currentUserInfo.getCS_NUM()).enqueue(new CustomResponse<GetMainKids>(getActivity()){
            @Override
            public void onFailure(Call<GetMainKids> call, Throwable t) {
                super.onFailure(call, t);
                progressHide();
                noKidsShow();
            }

            @Override
            public void onCustomFailed(Call<GetMainKids> call, Response<GetMainKids> response) {
                super.onCustomFailed(call, response);
                progressHide();
                if (isAdded())error(getString(R.string.error_common));
                noKidsShow();
            }

            @Override
            public void onCustomSuccess(Call<GetMainKids> call, Response<GetMainKids> response) {
                super.onCustomSuccess(call, response);
                try {
                    GetMainKids data = response.body();
                    if (data.code == 200) {
                        // A 200 response is treated as "no kids" when the list is null or empty,
                        // or when any non-empty message comes back, even if rows are present.
                        if(data.data == null || data.data.size() <= 0 || !TextUtils.isEmpty(data.message)){
                            noKidsShow();
                        } else {
                            // Kids are shown before the diet request starts; the no-kids path also
                            // requests the diet through noKidsShow.
                            addKids(data.data);
                            requestTodayDiet(KApplication.currentUserInfo.getTC_NUM());
                        }
                        progressHide();
                    }else{
                        progressHide();
                        if (isAdded())error(getString(R.string.error_common));
                        noKidsShow();
                    }
                }catch (Exception e){
                    Log.e("DashDebug", "interface 스트링 처리 실패", e);
                    progressHide();
                    noKidsShow();
                }
            }
        });
    }

    /**
     * Clears the old kids so a failed reload does not leave stale rows, then requests the diet so
     * the menu still loads with no kids.
     */
    private void noKidsShow(){
        try {
            lvKids.setVisibility(View.GONE);
            tvNoshowKids.setVisibility(View.VISIBLE);

            _listKids.clear();
            kidsAdapter.notifyDataSetChanged();

            requestTodayDiet(KApplication.currentUserInfo.getTC_NUM());
        }catch (Exception e){
            Log4a.e(e, "대시보드 kids 인터페이스 null 에러");
        }
    }

    /**
     * Shows the list and hides the empty label before copying the rows into the adapter's list.
     */
    private void addKids(List<MainKidsInfo> kids){
        lvKids.setVisibility(View.VISIBLE);
        tvNoshowKids.setVisibility(View.GONE);

        // Refills the list in place; assigning a new list to the field would leave the adapter
        // showing the old one.
        _listKids.clear();
        for (int i = 0; i < kids.size(); i++){
            _listKids.add(kids.get(i));
        }
        kidsAdapter.notifyDataSetChanged();
        progressHide();
    }

    /**
     * 코멘트 인터페이스 연결
     */
    private void requestTodayComment(String tcnum){
        try {
            progressShow();
            // The comment request is the last step of the resume chain; a 200 response with data
            // replaces the tip text with RM_COMMENT.
            TalmenoOSRetroApiInterface api = activity.getRetrofit().create(TalmenoOSRetroApiInterface.class);
            api.getTodayComment(tcnum).enqueue(new CustomResponse<GetStringModel>(getActivity()){
                @Override
                public void onCustomFailed(Call<GetStringModel> call, Response<GetStringModel> response) {
                    super.onCustomFailed(call, response);
                    progressHide();
                    if (isAdded())error(getString(R.string.error_common));
                }

                @Override
                public void onCustomSuccess(Call<GetStringModel> call, Response<GetStringModel> response) {
                    super.onCustomSuccess(call, response);
                    try {
                        // A body that is not 200 leaves the tip unchanged; a null body throws into
                        // the catch, which shows the common error.
                        if (response.body().code == 200) {
                            if(response.body().data != null) {
                                tvTip.setText(response.body().data.getRM_COMMENT());
                            }
                        }
                        progressHide();
                    }catch (Exception e){
                        progressHide();
                        if (isAdded())error(getString(R.string.error_common));
                    }
                }
            });
        }catch (Exception e){
            Log4a.e(e, "인터페이스 로딩 중 에러");
        }
    }

    /**
     * 식단 오늘 정보 인터페이스 연결
     */
    private void requestTodayDiet(String tcnum) {
        try {
            // Emptied before each request so rows from an earlier resume do not pile up in the new
            // grouping.
            listFoodList.clear();
            progressShow();
            TalmenoOSRetroApiInterface api = activity.getRetrofit().create(TalmenoOSRetroApiInterface.class);
            api.getTodayDiet(tcnum).enqueue(new CustomResponse<GetMainMenu>(getActivity()) {
                @Override
                public void onFailure(Call<GetMainMenu> call, Throwable t) {
                    super.onFailure(call, t);
                    progressHide();
                    nullSet();
                    requestTodayComment(KApplication.currentUserInfo.getTC_NUM());
                }

                @Override
                public void onCustomFailed(Call<GetMainMenu> call, Response<GetMainMenu> response) {
                    super.onCustomFailed(call, response);
                    progressHide();
                    if (isAdded()) error(getString(R.string.error_common));
                    nullSet();
                    requestTodayComment(KApplication.currentUserInfo.getTC_NUM());
                }

                @Override
                public void onCustomSuccess(Call<GetMainMenu> call, Response<GetMainMenu> response) {
                    super.onCustomSuccess(call, response);
                    try {
                        // Success needs code 200, non-null data and a non-empty RM_TYPE, and the
                        // next check also needs a non-empty recipe list; every other outcome,
                        // including an exception, empties the menu and still requests the comment.
                        if (response.body().code == 200 && response.body().data != null && !TextUtils.isEmpty(response.body().data.getRM_TYPE())) {
                            MainMenu data = response.body().data;
                            if (data.getRECIPE_LIST() != null && data.getRECIPE_LIST().size() > 0) {

                                tvNoshow.setVisibility(View.GONE);
                                lvMenu.setVisibility(View.VISIBLE);
                                listFoodList.addAll(data.getRECIPE_LIST());
                                // RM_TYPE picks the grouping rule in chkList; listFoodList is
                                // known to have at least one row at this point.
                                chkList(data.getRM_TYPE());

                                String pr = data.getRM_PRO();
                                String cl = data.getRM_CAL();
                                // For example, RM_CAL "350" and RM_PRO "12" give "<menu_cal> :
                                // 350Kcal / <menu_protein> : 12g", where the bracketed parts are
                                // the string resources.
                                String added = getString(R.string.menu_cal) + " : " + cl + "Kcal / " + getString(R.string.menu_protein) + " : " + pr + "g";
                                tvCal.setText(added);

                                // setList is called after chkList so that position has already
                                // been brought back into range for the new groups.
                                setList();
                                progressHide();
                                requestTodayComment(KApplication.currentUserInfo.getTC_NUM());
                            } else {
                                progressHide();
                                nullSet();
                                requestTodayComment(KApplication.currentUserInfo.getTC_NUM());
                            }

                        } else {
                            progressHide();
                            nullSet();
                            requestTodayComment(KApplication.currentUserInfo.getTC_NUM());
                        }
                    } catch (Exception e) {
                        progressHide();
                        if (isAdded()) error(getString(R.string.error_common));
                        nullSet();
                        requestTodayComment(KApplication.currentUserInfo.getTC_NUM());
                    }
                }
            });
        } catch (Exception e) {
            Log4a.e(e, "인터페이스 로딩 중 에러");
        }
    }

    private void setList(){
        // list is cleared first, so the adapter never shows rows from two groups at once.
        list.clear();

        // With no groups the menu is emptied through nullSet; this happens when the right arrow is
        // tapped before any diet has loaded.
        if (listFood != null && listFood.size() > 0) {
            for (int j = 0; j < listFood.get(position).size(); j++){
                list.add(listFood.get(position).get(j));
            }

            // The meal title comes from the first row of the group; chkList adds only groups that
            // have rows, so get(0) has a row to read.
            tv_menu.setText(list.get(0).getRI_TM_GB_NM());

        menuAdapter.notifyDataSetChanged();
        } else {
            nullSet();
        }
    }

    /**
     * Splits listFoodList into groups by RI_TM_GB. For type "05" or "09" there are two groups:
     * items with the same RI_TM_GB as the first item, and all other items. For other types there
     * are three groups: "01"; "02" or "08"; and everything else. Empty groups are dropped, so
     * setList and the arrows only meet groups with rows; a position past the last group goes back
     * to the first. The caller makes sure listFoodList has at least one item before get(0) is used.
     */
    private void chkList(String type){
        listFood.clear();
        List<FoodRecipeList> one = new ArrayList<>();
        List<FoodRecipeList> two = new ArrayList<>();
        List<FoodRecipeList> three = new ArrayList<>();
        String str = "";
        // Example for type "05": rows with RI_TM_GB "03", "04", "03" give [03, 03] and [04]. For
        // type "03", rows "01", "02", "08", "04" give [01], [02, 08], [04].
        if (type.equals("05") || type.equals("09")){
            str = listFoodList.get(0).getRI_TM_GB();
            for (int i = 0; i < listFoodList.size(); i++){
                if (str.equals(listFoodList.get(i).getRI_TM_GB())){
                    one.add(listFoodList.get(i));
                }else {
                    two.add(listFoodList.get(i));
                }
            }
            listFood.add(one);
            if (two.size() > 0) listFood.add(two);
        } else {
            for (int i = 0; i < listFoodList.size(); i++){
                if ("01".equals(listFoodList.get(i).getRI_TM_GB())){
                    one.add(listFoodList.get(i));
                }else if ("02".equals(listFoodList.get(i).getRI_TM_GB()) || "08".equals(listFoodList.get(i).getRI_TM_GB())){
                    two.add(listFoodList.get(i));
                }else {
                    three.add(listFoodList.get(i));
                }
            }
            if (one.size() > 0) listFood.add(one);
            if (two.size() > 0) listFood.add(two);
            if (three.size() > 0) listFood.add(three);
        }
        if (position >= listFood.size()) position = 0;
    }

    @OnClick(R.id.iv_left)
    public void onClickLeft(){
        Log4a.d("이전 일자로 이동");
        // Stops at the first group instead of wrapping; setList still runs and redraws the same
        // group.
        if (position > 0){
            position -= 1;
        }
        setList();
    }
    @OnClick(R.id.iv_right)
    public void onClickRight(){
        Log4a.d("다음 일자로 이동");
        // Stops at the last group; with three groups, position 2 stays 2. With no groups the check
        // fails because size()-1 is -1.
        if (position < listFood.size()-1){
            position += 1;
        }
        setList();
    }

    /**
     * Shows the empty-menu label and clears the adapter rows. listFood and position are left as
     * they are, so the arrows can bring a group back.
     */
    private void nullSet(){
        try {
            tvNoshow.setVisibility(View.VISIBLE);
            lvMenu.setVisibility(View.GONE);
            list.clear();
            menuAdapter.notifyDataSetChanged();
        }catch (Exception e){
            Log.e("DashTrace", e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }
}
