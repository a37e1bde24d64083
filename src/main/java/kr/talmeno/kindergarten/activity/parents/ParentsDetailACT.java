/*
 * Lists the children of one parent, taken from the ParentsInfo passed under "parent": its name
 * titles the toolbar and its ME_NUM keys the query. On every resume it first loads the school's
 * function flags into KApplication.currentFunction, falling back to an empty Functions on any
 * failure. It then loads the parent's children into the list. The flags must be set first because
 * KidDetailACT, opened by tapping a row, reads them. The list and adapter share one List instance
 * that is refilled in place.
 */
package kr.talmeno.kindergarten.activity.parents;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.adapter.parents.KidsAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.Functions;
import kr.talmeno.kindergarten.model.ParentsInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetFunctionInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetParentsInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;

import retrofit2.Call;
import retrofit2.Response;

public class ParentsDetailACT extends BaseACT {

    /**
     * Callers must put the parent under this key or the screen starts with an empty title and an
     * empty id.
     */
    private static final String KEY_PARENTS = "parent";

    @BindView(R.id.lv_kids)
    ListView lvKids;

    private KidsAdapter adapter;

    /**
     * The same instance is handed to KidsAdapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<ParentsInfo> _list = new ArrayList<>();
    private String _name = "", _id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_parents_detail);
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getParcelableExtra(KEY_PARENTS) != null) {
            ParentsInfo info = getIntent().getParcelableExtra(KEY_PARENTS);
            _name = info.getME_NAME();
            _id = info.getME_NUM();
        }
        setToolbar();
        setLV();
    }

    private void setToolbar() {
        setToolbar(false);
        setToolbarTitle(_name);
        setMenuBack();
    }

    private void setLV() {
        adapter = new KidsAdapter(this, _list);
        lvKids.setAdapter(adapter);
        lvKids.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent iGo = new Intent(ParentsDetailACT.this, KidDetailACT.class);
                // Passes the entry at the tapped position of _list as the "kids" extra
                // KidDetailACT expects.
                iGo.putExtra("kids", _list.get(position));
                startActivity(iGo);
                overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so flags and children are reloaded when returning from
        // KidDetailACT.
        loadFunction();
    }

    private void loadFunction(){
        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        progressShow();
        // Keyed by the signed-in user's SH_NUM, so KApplication.currentUserInfo must already be
        // set, as LoginACT does for members.
        api.getFunctions(KApplication.currentUserInfo.getSH_NUM()).enqueue(new CustomResponse<GetFunctionInfo>(this) {

            @Override
            public void onFailure(Call<GetFunctionInfo> call, Throwable t) {
                // Network-level failures also fall back to noFunctions, so the children list still
                // loads.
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
                    GetFunctionInfo res = response.body();

                    if (res.code == 200 && res.data != null && res.data.size() > 0) {
                        // Only the first entry is used; the progress is hidden because
                        // loadParentsList shows its own.
                        KApplication.setCurrentFunction(res.data.get(0));
                        progressHide();

                        loadParentsList();
                    }
                    else {
                        noFunctions();
                    }
                } catch (Exception e) {
                    Log.e("appTag", "interface 스트링 처리 실패", e);
                    noFunctions();
                }
            }
        });
    }

    /**
     * Common fallback for every failed flag load: replaces any earlier flags with a new Functions
     * object and still loads the list.
     */
    private void noFunctions() {
        progressHide();
        KApplication.setCurrentFunction(new Functions());
        loadParentsList();
    }

    private void loadParentsList(){
        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        progressShow();
        api.getParentDetail(_id).enqueue(new CustomResponse<GetParentsInfo>(this) {

            @Override
            public void onCustomFailed(Call<GetParentsInfo> call, Response<GetParentsInfo> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
                // On failure the list is emptied so children from an earlier load are not left on
                // screen.
                _list.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCustomSuccess(Call<GetParentsInfo> call, Response<GetParentsInfo> response) {
                super.onCustomSuccess(call, response);
                try {
                    GetParentsInfo res = response.body();

                    if (res.code == 200) {
                        // Missing or empty data, or a non-empty message, is treated as "no
                        // children": the list is cleared without an error message.
                        if (res.data != null && res.data.size() > 0 && TextUtils.isEmpty(res.message))
                            addLV(res.data);
                        else{
                            progressHide();
                            _list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else {
                        progressHide();
                        error(getString(R.string.error_common));
                        _list.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("appTag", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(getString(R.string.error_common));
                    _list.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Copies entries into the shared list instead of assigning infoList, keeping the adapter
     * attached to the same instance.
     */
    private void addLV(List<ParentsInfo> infoList) {
        _list.clear();
        for (int idx = 0; idx < infoList.size(); idx++) {
            _list.add(infoList.get(idx));
        }

        adapter.notifyDataSetChanged();

        progressHide();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }
}
