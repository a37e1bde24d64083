/*
 * Dialog-styled activity for swapping one day's menu type. onCreate reads the date, code and
 * menuCode extras and splits the date with setDate; loadDiet then fetches that day's menu types
 * into _list, which backs the spinner adapter. selectCodeOld preselects the entry matching
 * menuCode, and the spinner listener keeps _code and _name matched to the selection. Tapping OK
 * posts the old and chosen codes through saveChangeDiet, and a 200 reply returns RESULT_OK with
 * the chosen name. Both requests share year, month and day, so setDate must run before either
 * call.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.diet.DietDetailACT;
import kr.talmeno.kindergarten.adapter.dialog.DietLoadAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseDLG;
import kr.talmeno.kindergarten.model.MenuInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetMenuList;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

public class DietLoadDLG extends BaseDLG implements View.OnClickListener{

    /**
     * Application context, used for the adapter, string lookups and the response callbacks.
     */
    private Context _context;

    private Spinner spSearch;

    private TextView okTV;
    private TextView cancelTV;

    private DietLoadAdapter adapter;
    private List<MenuInfo> _list = new ArrayList<>();
    private String _name = "";
    /**
     * _codeOld is the code being replaced and is sent with the save request. _menuCode only
     * chooses the initial spinner entry and may be absent, which TextUtils.isEmpty treats as
     * empty.
     */
    private String _codeOld = "", _menuCode = "";
    /**
     * Code of the selected menu type. OK does nothing while it is empty.
     */
    private String _code = "";

    /**
     * Request parameters derived from date by setDate; they can stay empty or be only partly
     * filled if parsing fails.
     */
    private String year = "", month = "", day = "", date="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_diet_load);
        _context = getApplicationContext();

        // Both date and code are required here, while menuCode is optional.
        if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("date")) && !TextUtils.isEmpty(getIntent().getStringExtra("code"))
        ) {
            date = getIntent().getStringExtra("date");
            _codeOld = getIntent().getStringExtra("code");
            _menuCode = getIntent().getStringExtra("menuCode");
        }
        else {
            error(getString(R.string.error_common));
            finish();
        }

        setDate();


        okTV = findViewById(R.id.tv_ok);
        cancelTV = findViewById(R.id.tv_cancel);

        spSearch = findViewById(R.id.sp_search);
        adapter = new DietLoadAdapter(_context, _list);
        spSearch.setAdapter(adapter);
        // Runs after user picks and after programmatic setSelection calls, keeping _name and _code
        // tied to the entry on screen.
        spSearch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _name = _list.get(position).getRM_TYPE_NM();
                _code = _list.get(position).getRM_TYPE();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        okTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);

        loadDiet();

        // A tap on the background outside the dialog body closes it without a result.
        findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Consumes clicks on the dialog body so they don't reach the background
        findViewById(R.id.dlg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == okTV) {
            // Ignored until a menu type code is known, for example while the list is still
            // loading.
            if(!TextUtils.isEmpty(_code))
                saveChangeDiet();
        }
        else if(v == cancelTV) {
            finish();
        }
    }

    /**
     * The Intent only carries the chosen name back to the caller through setResult; DietDetailACT
     * is not started by it.
     */
    private void successFinish() {
        Intent intent = new Intent(this, DietDetailACT.class);
        intent.putExtra("name", _name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Dates ending in 40 or 50 are split into a six-character year-and-month prefix, and that
     * suffix becomes the day: YYYYMM40 gives month MM with its zero padding kept and day 40. Other
     * dates go through CommonHelper, and the numeric parse drops leading zeros, so a month of 07
     * becomes 7. A failure is logged, and the fields keep whatever had been set before it.
     */
    private void setDate() {
        try {
            if(date.endsWith("40") || date.endsWith("50")) {
                year = date.substring(0,4);
                month = date.substring(4,6);
                day = date.endsWith("40") ? "40" : "50";
            }
            else {
                year = CommonHelper.getDayFormatDate(date, "YYYY");
                month = CommonHelper.getDayFormatDate(date, "MM");
                day = CommonHelper.getDayFormatDate(date, "dd");

                month = String.valueOf(Integer.valueOf(month));
                day = String.valueOf(Integer.valueOf(day));
            }
        }catch (Exception e) {
            Log4a.e(e, "devuser01 날짜변환 실패");
        }
    }

    // 식단 불러오기
    private void loadDiet() {
        // Progress is hidden in every callback branch before any message is shown.
        progressShow();
        getRetrofit().create(TalmenoOSRetroApiInterface.class).getRecipeList(year, month, day, KApplication.currentUserInfo.getTC_NUM()).enqueue(new CustomResponse<GetMenuList>(_context) {
            @Override
            public void onCustomFailed(Call<GetMenuList> call, Response<GetMenuList> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(_context.getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetMenuList> call, Response<GetMenuList> response) {
                super.onCustomSuccess(call, response);
                progressHide();
                try
                {
                    GetMenuList result = response.body();
                    // Any code other than 200 counts as a failure; a null body throws here and is
                    // handled by the catch below.
                    if(result.code == 200){
                        showLV(result.data);
                    }
                    else {
                        error(_context.getString(R.string.error_common));
                    }
                }catch (Exception e) {
                    Log.e("devTag", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(_context.getString(R.string.error_common));
                }
            }
        });
    }

    /**
     * _list is refilled in place rather than replaced, because it is the list the adapter was
     * built with; a null or empty result leaves it empty.
     */
    private void showLV(List<MenuInfo> list) {
        _list.clear();
        if(list != null && list.size() > 0) {
            for(int i = 0; i < list.size(); i++) {
                _list.add(list.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        selectCodeOld();
    }

    /**
     * If menuCode matches an entry, that position is selected and the listener fills _code and
     * _name. Otherwise position 0 is selected and _code is set directly, because selecting the
     * already-selected position does not raise onItemSelected. With an empty list, get(0) throws
     * and the caller's catch reports the common error.
     */
    private void selectCodeOld() {


        if(!TextUtils.isEmpty(_menuCode)) {
            for(int i = 0; i < _list.size(); i++) {
                if(_menuCode.equals(_list.get(i).getRM_TYPE())) {
                    spSearch.setSelection(i);
                    return;
                }
            }
        }

        spSearch.setSelection(0);
        _code = _list.get(0).getRM_TYPE();
    }

    private void saveChangeDiet() {
        progressShow();
        // Sends the previously stored code and the newly chosen one for the same year, month and
        // day that were used to load the list.
        getRetrofit().create(TalmenoOSRetroApiInterface.class).postSaveDiet(KApplication.currentUserInfo.getSH_NUM(), year, month, day, _codeOld, _code).enqueue(new CustomResponse<GetMenuList>(_context) {
            @Override
            public void onCustomFailed(Call<GetMenuList> call, Response<GetMenuList> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(_context.getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetMenuList> call, Response<GetMenuList> response) {
                super.onCustomSuccess(call, response);
                progressHide();
                try
                {
                    // Only a 200 code closes the dialog with a result; any other code keeps it
                    // open and shows an error.
                    if(response.body().code == 200){
                        successFinish();
                    }
                    else {
                        error(_context.getString(R.string.error_common));
                    }
                }catch (Exception e) {
                    Log.e("devTag", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(_context.getString(R.string.error_common));
                }
            }
        });
    }

    public String getName() {
        return _name;
    }

    /**
     * Every close path, including the background tap, cancel and a successful save, ends with this
     * fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
