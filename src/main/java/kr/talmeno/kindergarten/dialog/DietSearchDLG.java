/*
 * Screen shown as a dialog that lets the user search menus in one category and pick one to swap
 * in. The category arrives as the RC_GUBUN intent extra, and without it the screen shows the
 * common error and closes. A query sent from the search icon or the keyboard search key calls the
 * search API with the category and the query, and showLV loads the results into the list. Tapping
 * a row records the pick in both the static nSelectedItem and menuInfo. The confirm button returns
 * the pick's name, code and replace flag as a RESULT_OK intent, and closing resets nSelectedItem
 * to -1.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.diet.DietChangeApplyACT;
import kr.talmeno.kindergarten.adapter.dialog.DietSearchAdapter;
import kr.talmeno.kindergarten.base.BaseDLG;
import kr.talmeno.kindergarten.model.MenuInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetMenuList;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 식단교체
 */
public class DietSearchDLG extends BaseDLG implements View.OnClickListener {

    /**
     * Static, so it can be read without a reference to this screen; -1 means nothing is picked. It
     * is reset by each new search and in finish, so an index from one visit does not carry into
     * the next.
     */
    public static int nSelectedItem = -1;

    /**
     * The single list instance handed to the adapter; it is cleared and refilled, never
     * reassigned, so the adapter always sees the current results.
     */
    private List<MenuInfo> _list = new ArrayList<>();
    private Context _context;
    private DietSearchAdapter adapter;
    private TextView okTV;
    private TextView cancelTV;
    private ListView lvSelect;
    private EditText editQuery;
    private ImageView ivBadge1;
    /**
     * The picked menu; it stays null until a row is tapped and each search sets it back to null,
     * which keeps the confirm button inert.
     */
    private MenuInfo menuInfo;
    /**
     * Category code from the intent, sent with every search request.
     */
    private String RC_GUBUN = "";
    private String isReplace = "";

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_diet_after);
        // The application context, not this activity, is what the adapter and the response
        // callbacks receive.
        _context = getApplicationContext();

        okTV = findViewById(R.id.tv_ok);
        cancelTV = findViewById(R.id.tv_cancel);
        okTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        lvSelect = findViewById(R.id.lv_select);
        editQuery = findViewById(R.id.edit_query);
        ivBadge1 = findViewById(R.id.iv_badge1);

        adapter = new DietSearchAdapter(_context, _list);
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index and item come from the same position in _list, which matches the adapter
                // rows because both use that list; the redraw lets the rows show the new pick.
                nSelectedItem = i;
                menuInfo = _list.get(i);
                adapter.notifyDataSetChanged();
            }
        });
        ivBadge1.setOnClickListener(this);

        // The extra must be non-empty: a null or empty value both end the screen with the common
        // error.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("RC_GUBUN"))) {

            if (!TextUtils.isEmpty(getIntent().getStringExtra("RC_GUBUN"))) {
                RC_GUBUN = getIntent().getStringExtra("RC_GUBUN");
            }

        } else {
            error(getString(R.string.error_common));
            finish();
        }

        // 배경을 누르면 다이알로그를 닫음
        findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the dialog body only hides the keyboard, while tapping the background outside it
        // closes the screen.
        findViewById(R.id.dlg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.hideSoftInput(DietSearchDLG.this, editQuery.getWindowToken());
            }
        });

        // 키보드 검색버튼 누를때 검색 이벤트 처리
        editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Every editor action is consumed by returning true, but only the search action
                // starts a search, by reusing the search icon's click path and its empty-query
                // check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ivBadge1.performClick();
                }
                return true;
            }

        });
    }

    // 식단 검색
    private void loadDiet() {

        progressShow();

        TalmenoOSRetroApiInterface request = getRetrofit().create(TalmenoOSRetroApiInterface.class);

        // The query is sent as typed, untrimmed; the caller has already rejected empty text.
        request.getRecipeSearch(RC_GUBUN, editQuery.getText().toString()).enqueue(new CustomResponse<GetMenuList>(_context) {
            @Override
            public void onCustomFailed(Call<GetMenuList> call, Response<GetMenuList> response) { // 통신 에러
                super.onCustomFailed(call, response);
                progressHide();
                error(_context.getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetMenuList> call, Response<GetMenuList> response) { // 작동 에러
                super.onCustomSuccess(call, response);
                progressHide();
                try {
                    GetMenuList item = response.body();
                    // A code other than 200 shows the common error and leaves the previous results
                    // in place; a null body throws here and is handled by the catch below.
                    if (item.code == 200) {
                        showLV(item.data);
                    } else {
                        error(_context.getString(R.string.error_common));
                    }
                } catch (Exception e) {
                    Log.e("kgDebug", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(_context.getString(R.string.error_common));
                }
            }
        });
    }

    // 식단 리스트 보여주기
    private void showLV(List<MenuInfo> menuInfo) {

        // Every search replaces the list, and the same list object stays bound to the adapter; a
        // null or empty result leaves the list empty. The pick of the old results is dropped.
        _list.clear();
        nSelectedItem = -1;
        this.menuInfo = null;

        if (menuInfo != null && menuInfo.size() > 0) {
            for (int i = 0; i < menuInfo.size(); i++) {
                _list.add(menuInfo.get(i));
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void onClick(View view) {

        // 검색 하기
        if (view == ivBadge1) {

            // Only non-empty text triggers a search; text made only of spaces still passes this
            // check.
            if (!TextUtils.isEmpty(editQuery.getText().toString())) {
                CommonHelper.hideSoftInput(DietSearchDLG.this, editQuery.getWindowToken());
                loadDiet();
            } else {
                error(getString(R.string.error_input_search_menu));
            }

            // 저장 하기
        } else if (view == okTV) {
            // Confirm does nothing until a row has been picked.
            if(menuInfo!=null) {
                successFinish();
            }

            // 취소 하기
        } else if (view == cancelTV) {
            finish();
        }
    }

    private void successFinish(){
        // The intent is used only as result data for setResult, so the named class is not started
        // here.
        Intent intent = new Intent(this, DietChangeApplyACT.class);
        intent.putExtra("name", menuInfo.getRC_NAME());
        intent.putExtra("code", menuInfo.getRC_NUM());
        intent.putExtra("replace",menuInfo.getREPLACE_ABLE());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // The confirm, cancel, background and missing-extra paths all end here, so each of them
        // clears the static index.
        DietSearchDLG.nSelectedItem = -1;
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
