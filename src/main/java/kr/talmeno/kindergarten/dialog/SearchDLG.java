/*
 * A modal search box for kindergartens: the typed query is sent through the host activity's
 * Retrofit instance, the returned rows fill a list, and a row tapped there is kept as the current
 * choice. The dialog's owner reads isSelect, getId and getKindergarten once it closes, and a
 * choice counts only when OK was pressed with a row selected. The host context must be a BaseACT,
 * because it supplies the progress display, error reporting and Retrofit client.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Dialog;
import android.content.Context;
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
import kr.talmeno.kindergarten.adapter.dialog.KindergartenAdapter;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.Kindergarten;
import kr.talmeno.kindergarten.model.Retrofit.GetKindergarten;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchDLG extends Dialog implements View.OnClickListener {

    private Context _context;
    private ListView lvSelect;
    private List<Kindergarten> _list = new ArrayList<>();
    private KindergartenAdapter adapter;
    /**
     * Static, so the value is shared by every SearchDLG instance and outlives a dismissed dialog;
     * only onItemClick and showLV change it.
     */
    public static int nSelectedItem = -1;

    private EditText editQuery;
    private ImageView ivBadge1;
    private TextView okTV;
    private TextView cancelTV;

    /**
     * Stays false unless OK closes the dialog, so a cancelled or back-pressed dialog reports no
     * selection.
     */
    private boolean isSelect = false;
    private String _id = "";

    private Kindergarten kindergarten;

    public SearchDLG(Context context) {
        super(context);
        _context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_search);
        lvSelect = findViewById(R.id.lv_select);

        editQuery = findViewById(R.id.edit_query);
        ivBadge1 = findViewById(R.id.iv_badge1);

        okTV = findViewById(R.id.tv_ok);

        cancelTV = findViewById(R.id.tv_cancel);

        okTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);

        // The adapter is handed _list itself, so later changes must go into this same list object
        // for the ListView to show them.
        adapter = new KindergartenAdapter(_context, _list);
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SearchDLG.nSelectedItem = i;
                _id = _list.get(i).getId();
                kindergarten = _list.get(i);
                // Redraws the rows after the selected index changes.
                adapter.notifyDataSetChanged();
            }
        });

        ivBadge1.setOnClickListener(this);

        // 키보드 엔터 처리 하는 곳
        editQuery.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; it goes through ivBadge1 so it
                // takes the same path as tapping the icon.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    ivBadge1.performClick();



                }
                // Returns true for every action, so the editor action is always treated as
                // handled.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_badge1:
                requestSchoolList();
                CommonHelper.hideSoftInput(_context, editQuery.getWindowToken());
                break;
            case R.id.tv_ok:
                // With nothing picked, OK does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(_id) && kindergarten != null) {
                    // Set before dismiss() so that a dismiss listener already sees the selection.
                    isSelect = true;
                    dismiss();
                }

                break;
            case R.id.tv_cancel:
                // cancel() closes the dialog but leaves isSelect false.
                cancel();
                break;
        }
    }

    private void requestSchoolList() {
        ((BaseACT) _context).progressShow();

        // An empty box is sent as an empty query string rather than being skipped.
        String query = "";
        if (!TextUtils.isEmpty(editQuery.getText().toString())) {
            query = editQuery.getText().toString();
        }

        Retrofit retrofit = ((BaseACT) _context).getRetrofit();
        TalmenoOSRetroApiInterface apiInterface = retrofit.create(TalmenoOSRetroApiInterface.class);
        final Call<GetKindergarten> call = apiInterface.getSchoolList(query);
        call.enqueue(new CustomResponse<GetKindergarten>(_context) {
            @Override
            public void onCustomFailed(Call<GetKindergarten> call, Response<GetKindergarten> response) {
                super.onCustomFailed(call, response);
                ((BaseACT) _context).progressHide();
                ((BaseACT) _context).error(_context.getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetKindergarten> call, Response<GetKindergarten> response) {
                super.onCustomSuccess(call, response);
                ((BaseACT) _context).progressHide();

                try {
                    GetKindergarten result = response.body();
                    // A reply counts as a result only when its code is 200; any other code shows
                    // the common error, and a null body throws inside the try and ends in the
                    // catch below.
                    if (result.code == 200) {
                        showLV(result.data);
                    } else {
                        ((BaseACT) _context).error(_context.getString(R.string.error_common));
                    }
                } catch (Exception e) {
                    Log.e("devLog", "interface 스트링 처리 실패", e);
                    ((BaseACT) _context).progressHide();
                    ((BaseACT) _context).error(_context.getString(R.string.error_common));
                }
            }
        });
    }

    private void showLV(List<Kindergarten> datas) {
        // A new result set makes the old row index meaningless, so the highlight and the chosen id
        // are reset (nothing selected) before the list is refilled.
        nSelectedItem = -1;
        _id = "";
        // The list is cleared and refilled in place instead of being replaced, keeping the
        // adapter's reference valid; null or empty data leaves it empty.
        _list.clear();

        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                _list.add(datas.get(i));
            }
        }

        adapter.notifyDataSetChanged();
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Holds the id of the last tapped row; showLV resets it to "" whenever a new search result
     * arrives.
     */
    public String getId() {
        return _id;
    }

    /**
     * Returns the last tapped Kindergarten, or null if no row was ever tapped.
     */
    public Kindergarten getKindergarten() {
        return kindergarten;
    }
}
