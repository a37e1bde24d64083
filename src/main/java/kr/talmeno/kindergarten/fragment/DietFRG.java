package kr.talmeno.kindergarten.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.diet.DietDetailACT;
import kr.talmeno.kindergarten.activity.diet.OriginACT;
import kr.talmeno.kindergarten.adapter.diet.DietFRGAdapter;
import kr.talmeno.kindergarten.adapter.diet.DietFRGBabyAdapter;
import kr.talmeno.kindergarten.adapter.diet.DietFRGExtendAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseFRG;
import kr.talmeno.kindergarten.model.FoodInfo;
import kr.talmeno.kindergarten.model.FoodList;
import kr.talmeno.kindergarten.model.Retrofit.GetFoodInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Log4a;
import kr.talmeno.kindergarten.utils.Params;
import kr.talmeno.kindergarten.utils.SimpleDividerItemDecoration;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 식단: the current month's diet, one card per day. A tap on a card opens that day in
 * DietDetailACT; the toolbar's origin link opens OriginACT for the shown month.
 *
 * <p>The card adapter follows the month's menu type (FoodInfo.RM_TYPE): baby food ("09", meal
 * times 06/07) uses DietFRGBabyAdapter, the extended-class menu ("05", meal times 04/05) uses
 * DietFRGExtendAdapter and is loaded with EXT_MEAL_YN=Y, every other type uses DietFRGAdapter.
 * The month is requested with the same parameters DietDetailACT reloads it with, so the index
 * passed to it points at the same day.
 */
public class DietFRG extends BaseFRG {

    private MainACT activity;

    private RecyclerView rvDiet;
    private TextView tvNoshow;

    private FoodInfo foodInfo = new FoodInfo();
    /**
     * Shared with the current adapter by reference; it is cleared and refilled in place.
     */
    private List<FoodList> _list = new ArrayList<>();

    /**
     * The shown month as yyyyMM, e.g. "202403".
     */
    private String _date = "";
    /**
     * Whether the month is requested with extended meals (EXT_MEAL_YN=Y).
     */
    private boolean isExtend = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must sit in a MainACT; any other host fails this cast.
        activity = (MainACT) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_diet, container, false);

        rvDiet = view.findViewById(R.id.rv_diet);
        tvNoshow = view.findViewById(R.id.tv_noshow);

        rvDiet.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider height is 8 dp converted to pixels for this screen's density.
        rvDiet.addItemDecoration(new SimpleDividerItemDecoration(getActivity(),
                (int) CommonHelper.convertDpToPixel(8, getActivity()), 1));

        // Every new view starts again at the current month.
        _date = CommonHelper.getCurrentDate("yyyyMM");
        setOrigin();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a menu type changed in DietDetailACT shows here too.
        loadDiet();
    }

    /**
     * The toolbar's left link ("원산지") opens the origin list of the shown month.
     */
    private void setOrigin() {
        activity.showOriginACT(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OriginACT.class);
                // _date is read when the link is tapped, so the extra names the month shown at
                // that moment.
                intent.putExtra("date", _date);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
            }
        });
    }

    private void loadDiet() {
        // The month goes without a leading zero ("3"), as DietDetailACT sends it.
        String year, month;
        try {
            // A _date shorter than six characters or with non-digits ends up in the catch, and so
            // in failLoadDiet.
            year = _date.substring(0, 4);
            month = String.valueOf(Integer.valueOf(_date.substring(4, 6)));
        } catch (Exception e) {
            Log4a.e(e, "식단 월 변환 실패 : " + _date);
            failLoadDiet();
            return;
        }
        // isExtend stays set between calls, so a later onResume asks with the last menu type
        // straight away.
        String isEtd = isExtend ? "Y" : "N";

        // Every path of the answer below calls progressHide, whether directly or through
        // failLoadDiet.
        progressShow();

        TalmenoOSRetroApiInterface apiService = activity.getRetrofit().create(TalmenoOSRetroApiInterface.class);
        // KApplication.currentUserInfo must already be set, since its TC_NUM is sent.
        apiService.getFoodListMonth(year, month, KApplication.currentUserInfo.getTC_NUM(), isEtd)
                .enqueue(new CustomResponse<GetFoodInfo>(getActivity()) {
                    @Override
                    public void onCustomFailed(Call<GetFoodInfo> call, Response<GetFoodInfo> response) {
                        super.onCustomFailed(call, response);
                        failLoadDiet();
                    }

                    @Override
                    public void onCustomSuccess(Call<GetFoodInfo> call, Response<GetFoodInfo> response) {
                        super.onCustomSuccess(call, response);
                        // An answer that arrives after the fragment has left its activity only
                        // hides the progress.
                        if (!isAdded()) {
                            progressHide();
                            return;
                        }
                        try {
                            // A null body throws inside this try, so it ends as a failed load.
                            GetFoodInfo result = response.body();
                            if (result.code == 200) {
                                // The progress is hidden before a possible re-request, and
                                // loadDiet shows it again.
                                progressHide();
                                if (result.data == null) {
                                    nullSet();
                                    return;
                                }
                                // An extended-class menu is asked for again with EXT_MEAL_YN=Y,
                                // the way DietDetailACT reloads it.
                                boolean extend = Params.ParamsFoodKind.MENU_KIDS_EXTEND.equals(result.data.getRM_TYPE());
                                // isExtend is updated before asking again, so a repeat happens
                                // only when the answer's type disagrees with how it was requested.
                                if (extend != isExtend) {
                                    isExtend = extend;
                                    loadDiet();
                                    return;
                                }
                                showDiet(result.data);
                            } else {
                                failLoadDiet();
                            }
                        } catch (Exception e) {
                            Log.e("devLog", "interface 스트링 처리 실패", e);
                            failLoadDiet();
                        }
                    }
                });
    }

    private void failLoadDiet() {
        progressHide();
        // getString needs the fragment attached; a late answer after a tab switch is dropped.
        if (isAdded()) {
            error(getString(R.string.error_common));
            nullSet();
        }
    }

    private void showDiet(FoodInfo info) {
        foodInfo = info;
        // _list is refilled in place, because the adapters hold it by reference.
        _list.clear();
        if (info.getDIET_LIST() != null) {
            _list.addAll(info.getDIET_LIST());
        }
        if (_list.size() <= 0) {
            nullSet();
            return;
        }

        String rmType = info.getRM_TYPE();
        RecyclerView.Adapter adapter;
        // Baby food is checked first. isExtend is true only for the extended-class type, so the
        // two never clash.
        if (Params.ParamsFoodKind.MENU_BABY_EARLY.equals(rmType)) {
            adapter = new DietFRGBabyAdapter(this, _list);
        } else if (isExtend) {
            adapter = new DietFRGExtendAdapter(this, _list);
        } else {
            adapter = new DietFRGAdapter(this, _list, rmType);
        }
        // A new adapter is set on every successful load, so a change of menu type switches the
        // card layout.
        rvDiet.setAdapter(adapter);

        rvDiet.setVisibility(View.VISIBLE);
        tvNoshow.setVisibility(View.GONE);
    }

    private void nullSet() {
        // A failure while emptying the screen is logged and swallowed, so it cannot crash the
        // fragment.
        try {
            _list.clear();
            // The current adapter still holds _list, so it is told that the list is now empty.
            if (rvDiet.getAdapter() != null) {
                rvDiet.getAdapter().notifyDataSetChanged();
            }
            rvDiet.setVisibility(View.GONE);
            tvNoshow.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log4a.e(e, "식단 비우기 실패");
        }
    }

    /**
     * Opens one day of the shown month. type is the adapter's kind: "01" general, "02" extended,
     * "03" baby; only "02" makes DietDetailACT reload with extended meals.
     */
    public void moveToDetailACT(int position, String type) {
        // With no diet list, or a position past its end, nothing opens. foodInfo is the last month
        // that was shown.
        if (foodInfo.getDIET_LIST() == null || position >= foodInfo.getDIET_LIST().size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), DietDetailACT.class);
        // The whole month goes along, so the index picks the same day the card showed.
        intent.putExtra("diet", foodInfo);
        intent.putExtra("index", position);
        intent.putExtra("isExtend", "02".equals(type));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }
}
