/*
 * Lists the entries for one month and opens OriginDetailACT to edit an entry or to add a new one.
 * The month comes from the "date" extra, or from the current date when that extra is absent. The
 * adapter is built once over _list, and each load replaces the list's contents in place and then
 * notifies the adapter. onResume reloads every time the screen is shown, so returning from the
 * detail screen shows its changes.
 */
package kr.talmeno.kindergarten.activity.diet;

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
import kr.talmeno.kindergarten.adapter.diet.OriginAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.Origin;
import kr.talmeno.kindergarten.model.Retrofit.GetOrigin;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;

import retrofit2.Call;
import retrofit2.Response;

public class OriginACT extends BaseACT {
    @BindView(R.id.lv_origin)
    ListView lvOrigin;

    private OriginAdapter adapter;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<Origin> _list = new ArrayList<>();

    private String date= "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_origin);
        ButterKnife.bind(this);

        settingToolbar();

        // A missing or empty extra falls back to the current date, formatted by CommonHelper with
        // the pattern YYYYMM.
        if(getIntent()!=null && !TextUtils.isEmpty(getIntent().getStringExtra("date")))
                date = getIntent().getStringExtra("date");
        else
            date = CommonHelper.getCurrentDate("YYYYMM");

        adapter=new OriginAdapter(this, _list);
        lvOrigin.setAdapter(adapter);

        // Position i indexes _list directly, which matches the adapter's rows because both share
        // the list.
        lvOrigin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(OriginACT.this, OriginDetailACT.class);
                // The detail screen reads the entry as a Parcelable, so Origin must implement it
                // for this putExtra.
                intent.putExtra("origin", _list.get(i));
                intent.putExtra("date", date);
                // false marks an edit of the passed entry; the toolbar action sends true and no
                // entry.
                intent.putExtra("isAdd", false);
                startActivity(intent);
                overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
            }
        });

    }

    private void settingToolbar(){
        setToolbar(true);
        setToolbarTitle(getString(R.string.title_origin));

        setMenuBack();

        setToolbarSubTitle(getString(R.string.origin_add));
        setSubMenuBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OriginACT.this, OriginDetailACT.class);
                // The new entry is saved under the month this list shows, as an edit is.
                intent.putExtra("date", date);
                intent.putExtra("isAdd", true);
                startActivity(intent);
                overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
            }
        });
    }

    /**
     * Sends the month and the current user's SH_NUM. A failed call, a non-200 code or a null body
     * shows the common error and empties the list, so rows from an earlier load are not left on
     * screen.
     */
    private void loadOrigin(){
        progressShow();

        Call<GetOrigin> call = getRetrofit().create(TalmenoOSRetroApiInterface.class).getOrigin(date,
                KApplication.currentUserInfo.getSH_NUM());

        call.enqueue(new CustomResponse<GetOrigin>(this) {
            @Override
            public void onCustomSuccess(Call<GetOrigin> call, Response<GetOrigin> response) {
                super.onCustomSuccess(call, response);

                try {
                    final GetOrigin body = response.body();
                    if (body.code == 200) {
                
                        // An empty or missing data list is not an error; it only clears the rows.
                        if(body.data!=null && body.data.size()>0 )
                          addLV(body.data);
                        else
                            nullShow();

                        progressHide();
                    }else {
                        progressHide();
                        error(getString(R.string.error_common));
                        nullShow();
                    }
                } catch (Exception e) {
                    Log.e("diet_dev", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(getString(R.string.error_common));
                    nullShow();
                }
            }

            @Override
            public void onCustomFailed(Call<GetOrigin> call, Response<GetOrigin> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
                nullShow();
            }
        });
    }

    /**
     * Replaces the earlier rows with the new ones in the server's order, then refreshes the view.
     */
    private void addLV(List<Origin> data){
        _list.clear();

        for(int i=0; i<data.size(); i++){
            _list.add(data.get(i));
        }

        adapter.notifyDataSetChanged();
        progressHide();
    }

    private void nullShow(){
        _list.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate does not load, so this is the only place a load starts, both on first show and
        // on each return.
        loadOrigin();
    }

    @Override
    public void finish() {
        super.finish();

        // Plays the end_enter/end_exit transition, the reverse of the start_enter/start_exit used
        // when this screen opens the detail screen.
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }
}
