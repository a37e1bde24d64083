/*
 * Monthly list screen for meal-change requests. It fetches the requests for a chosen year and
 * month from the server, shows them in a ListView, and opens a detail screen when a row is tapped.
 * The year and month live in _year and _month, which the date picker and the current-date fallback
 * fill. The list reloads on every onResume and after every date pick. _list is shared with the
 * adapter and is only changed in place before notifyDataSetChanged.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.adapter.diet.DietChangeListAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.MenuChangeInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.model.Retrofit.GetMenuChangeInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

public class DietChangeListACT extends BaseACT implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.lv_diet)
    ListView lvDiet;
    @BindView(R.id.lt_date)
    RelativeLayout ltDate;
    @BindView(R.id.tv_date)
    TextView tvDate;

    DietChangeListAdapter adapter;
    /**
     * The adapter holds this same list object, so the list must be cleared and refilled rather
     * than reassigned.
     */
    List<MenuChangeInfo> _list = new ArrayList<>();
    /**
     * Months are kept without a leading zero, for example "3". An empty value makes loadDiet fall
     * back to the current date.
     */
    private String _year="", _month="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_diet_change_list);
        // Binding must run before setLV and setTvDate, because both touch bound views.
        ButterKnife.bind(this);
        setToolbar();
        setLV();
        setTvDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list whenever the screen returns to the front, such as
        // after the apply screen closes.
        loadDiet();
    }

    private void setToolbar() {
        setToolbar(true);
        setToolbarTitle(getString(R.string.title_apply_list));
        setMenuBack();
        setToolbarSubTitle(getString(R.string.apply_change));
        // The subtitle button opens the apply screen directly, with no availability check.
        setSubMenuBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToACT();
            }
        });
    }

    private void moveToACT() {
        startActivity(new Intent(DietChangeListACT.this, DietChangeApplyACT.class));
        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    private void moveToACT(int position) {
        Intent intent = new Intent(DietChangeListACT.this, DietChangeDetailACT.class);
        // The position indexes _list, which is the list the adapter displays, so the row's
        // MenuChangeInfo is passed as the "diet" extra.
        intent.putExtra("diet", _list.get(position));
        startActivity(intent);
        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    private void setTvDate() {
        String date = CommonHelper.getCurrentDate("YYYY-MM");
        tvDate.setText(date);
        //년도와 월 가져오기
        setDate();
    }

    private void setDate() {
        try {
            String year = CommonHelper.getCurrentDate("YYYY");
            String month = CommonHelper.getCurrentDate("MM");
            _year = String.valueOf(year);
            _month = String.valueOf(_month);
            // Integer.valueOf strips the leading zero, so "03" becomes "3". If parsing throws, the
            // fields keep their previous values.
            _month = String.valueOf(Integer.valueOf(month));
        } catch (Exception e) {
            Log4a.e(e, "devuser777 날짜변환 실패");
        }
    }

    @OnClick(R.id.lt_date)
    public void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The picker starts on today. The result comes back through onDateSet because this
        // activity is the listener.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.vibrate(false);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based like Calendar, so March arrives as 2 and becomes 3.
        monthOfYear = monthOfYear + 1;
        // The label gets the padded "03", while the request field gets "3". The day is ignored.
        String _monthOfYear = add(monthOfYear);
        _year = String.valueOf(year);
        _month = String.valueOf(monthOfYear);
        String date = year + "-" + _monthOfYear;
        tvDate.setText(date);

        loadDiet();
    }

    private String add(int _input) {
        String input = String.valueOf(_input);
        // Pads a single digit to two: 7 becomes "07", while 12 stays "12".
        if (_input < 10) {
            input = "0" + input;
        }
        return input;
    }

    private void requestChkAvailable() {
        // The check always uses the current year and month, not the one selected in the picker.
        progressShow();
        String year = CommonHelper.getCurrentDate("YYYY");
        String month = CommonHelper.getCurrentDate("MM");
        month = String.valueOf(Integer.valueOf(month));

        Call<GetBaseModel> call = getRetrofit().create(TalmenoOSRetroApiInterface.class).getChangeAvailable(KApplication.currentUserInfo.getSH_NUM(),year,month);
        call.enqueue(new CustomResponse<GetBaseModel>(this) {
            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);
                progressHide();

                try {
                    // Only a 200 code with data "Y" opens the apply screen. Other non-empty data
                    // shows the apply-check error, and a non-200 code or empty data shows the
                    // common error. Exceptions, such as a null body, are caught below.
                    if (response.body().code == 200 && !TextUtils.isEmpty(response.body().data)) {
                        if (response.body().data.equals("Y")) {
                            moveToACT();
                        } else {
                            error(getString(R.string.error_apply_check));
                        }
                    } else {
                        error(getString(R.string.error_common));
                    }
                } catch (Exception e) {
                    Log.e("devlog", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(getString(R.string.error_common));
                }
            }
        });
    }

    private void loadDiet() {
        if (TextUtils.isEmpty(_year)) _year = CommonHelper.getCurrentDate("YYYY");
        if (TextUtils.isEmpty(_month))
            _month = String.valueOf(Integer.valueOf(CommonHelper.getCurrentDate("MM")));

        // The progress indicator is hidden on every outcome: after showLV on success, on a non-200
        // code, and inside failLoadDiet on failure or exception.
        progressShow();
        Call<GetMenuChangeInfo> call = getRetrofit().create(TalmenoOSRetroApiInterface.class).getChangeRecipeList(KApplication.currentUserInfo.getSH_NUM(), _year, _month);
        call.enqueue(new CustomResponse<GetMenuChangeInfo>(DietChangeListACT.this) {
            @Override
            public void onCustomFailed(Call<GetMenuChangeInfo> call, Response<GetMenuChangeInfo> response) {
                super.onCustomFailed(call, response);
                failLoadDiet();
            }

            @Override
            public void onCustomSuccess(Call<GetMenuChangeInfo> call, Response<GetMenuChangeInfo> response) {
                super.onCustomSuccess(call, response);
                try {
                    if (response.body().code == 200) {
                        showLV(response.body().data);
                        progressHide();
                    } else {
                        progressHide();
                        nullLV();
                    }
                } catch (Exception e) {
                    Log.e("devlog", "interface 스트링 처리 실패", e);
                    failLoadDiet();
                }
            }
        });
    }

    private void failLoadDiet() {
        progressHide();
        error(getString(R.string.error_common));
        // Clearing the list stops rows from a previous month from staying visible after a failed
        // load.
        nullLV();
    }

    private void setLV() {
        adapter = new DietChangeListAdapter(this, _list);
        lvDiet.setAdapter(adapter);
        lvDiet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moveToACT(position);
            }
        });
    }

    private void showLV(List<MenuChangeInfo> data) {
        // The old rows are always dropped first. A null or empty response then leaves the list
        // empty through nullLV.
        _list.clear();
        if (data != null && data.size() > 0) {
            for (int i=0; i <data.size(); i ++) {
                _list.add(data.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            nullLV();
        }
    }

    private void nullLV() {
        _list.clear();
        // The notification is required because the adapter's list was mutated in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation is applied after super.finish, mirroring the start animations used
        // when opening screens.
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }
}
