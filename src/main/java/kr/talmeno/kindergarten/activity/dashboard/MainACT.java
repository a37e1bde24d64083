/*
 * Main screen: a bottom navigation bar swaps fragments in lt_content, and a custom toolbar view
 * has its logo, title and two subtitle links rewritten for each tab by the setActionBarTitle
 * overloads. onCreate installs the toolbar, shows DashBoardFRG and starts token sync. The Firebase
 * instance ID token is compared with the TC_TOCKEN cached on KApplication.currentUserInfo and sent
 * to the server when it differs; a 200 reply updates the cached token. The token travels between
 * these steps through the _token field. KApplication.currentUserInfo is read without a null check;
 * SplashACT sets it before opening this screen.
 */
package kr.talmeno.kindergarten.activity.dashboard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.diet.DietChangeListACT;
import kr.talmeno.kindergarten.activity.setting.NoticeACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.fragment.DashBoardFRG;
import kr.talmeno.kindergarten.fragment.DietFRG;
import kr.talmeno.kindergarten.fragment.IntakeFRG;
import kr.talmeno.kindergarten.fragment.ParentsFRG;
import kr.talmeno.kindergarten.fragment.SettingFRG;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.model.UserInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 메인
 */

public class MainACT extends BaseACT implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds the toolbar that receives the inflated toolbar_main view; every title helper looks its
     * views up here, so it must be assigned before setActionBarTitle runs.
     */
    private Toolbar toolbar;
    /**
     * Written by the Firebase completion callback and read later by requestSaveToken and its
     * success handler.
     */
    private String _token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        toolbar = findViewById(R.id.tb_main);
        View v = getLayoutInflater().inflate(R.layout.toolbar_main, null);
        setSupportActionBar(toolbar);
        toolbar.addView(v);

        // Hides the default title, up arrow and home icon so only the custom view inside the
        // toolbar shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);



        // Uses the platform fragment manager, so every tab fragment must be a framework fragment;
        // replace drops whatever lt_content held.
        getFragmentManager().beginTransaction().replace(R.id.lt_content, new DashBoardFRG()).commit();
        BottomNavigationView nav = findViewById(R.id.nv_main);
        nav.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.disableShiftMode(nav);

        // Strictly greater than 21, so vv_bottom is shown only from API 22 up; on API 21 and below
        // it keeps its layout visibility.
        if (Build.VERSION.SDK_INT > 21) {
            findViewById(R.id.vv_bottom).setVisibility(View.VISIBLE);
        }

        setActionBarTitle();
        // Runs after the UI is set up; the token work finishes asynchronously in a Firebase
        // callback.
        saveToken();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Returning true marks the tapped item as selected; an unknown id returns false and the
        // selection stays. Each tap, even on the current tab, builds a new fragment.
        switch (item.getItemId()) {

            case R.id.nav_dashboard:
                getFragmentManager().beginTransaction().replace(R.id.lt_content, new DashBoardFRG()).commit();
                setActionBarTitle();
                return true;


            case R.id.nav_diet:  //급식
                getFragmentManager().beginTransaction().replace(R.id.lt_content, new DietFRG()).commit();
                // The diet tab gets a title plus two links: the left subtitle shows menu_origin,
                // and the right subtitle opens DietChangeListACT.
                setActionBarTitle("식단" , "감수신청요청");
                return true;

            case R.id.nav_intake:  //섭취량 관리
                getFragmentManager().beginTransaction().replace(R.id.lt_content, new IntakeFRG()).commit();
                setActionBarTitle("섭취량 관리");
                return true;

            case R.id.nav_parents:  //학부모
                getFragmentManager().beginTransaction().replace(R.id.lt_content, new ParentsFRG()).commit();
                setActionBarTitle("학부모");
                return true;

            case R.id.nav_setting:
                getFragmentManager().beginTransaction().replace(R.id.lt_content, new SettingFRG()).commit();
                setActionBarTitle("설정");
                return true;
        }

        return false;
    }





    /**
     * Dashboard header: the logo is shown, the title is emptied and hidden, the left subtitle is
     * hidden, and the right subtitle becomes a link to NoticeACT. The tv_sub listener is replaced
     * every time a header is built, so the same view opens different screens per tab.
     */
    public void setActionBarTitle(){
        setTitleVisible(true);
        setTitle("",false);
        TextView subTitle = toolbar.findViewById(R.id.tv_leftsub);
        subTitle.setVisibility(View.GONE);

        setSubTitle("공지사항").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(NoticeACT.class);
            }
        });

    }

    /**
     * Title-only header: the logo and both subtitles are hidden. Hiding tv_sub keeps its last
     * click listener, which does no harm while it is gone.
     */
    public void setActionBarTitle(String title){
        setTitle(title,true);
        setSubTitleGone();
        setTitleVisible(false);
    }

    /**
     * The left subtitle gets text here but no listener; only showOriginACT attaches one, and
     * setDietChangeLink wires only the right subtitle.
     */
    public void setActionBarTitle(String title, String subtitle){
        setTitle(title,true);
        setTitleVisible(false);

        TextView leftSubTitle = toolbar.findViewById(R.id.tv_leftsub);
        leftSubTitle.setVisibility(View.VISIBLE);
        leftSubTitle.setText(getString(R.string.menu_origin));

        setDietChangeLink(setSubTitle(subtitle) , leftSubTitle);
    }


    private void setTitle(String title, boolean isVisible){
        TextView tv_title = toolbar.findViewById(R.id.tv_title);
        tv_title.setVisibility(isVisible?View.VISIBLE:View.GONE);
        tv_title.setText(title);
    }

    private void setSubTitleGone(){
        TextView  subTitle = toolbar.findViewById(R.id.tv_sub);
        subTitle.setVisibility(View.GONE);
        TextView leftSubTitle = toolbar.findViewById(R.id.tv_leftsub);
        leftSubTitle.setVisibility(View.GONE);



    }
    private void setTitleVisible(boolean isVisible){
        ImageView   logo= toolbar.findViewById(R.id.iv_title);
        logo.setVisibility(isVisible?View.VISIBLE:View.GONE);

    }

    /**
     * Returns the view so the caller can attach its own click handler.
     */
    private TextView setSubTitle(String text){
        TextView  subTitle = toolbar.findViewById(R.id.tv_sub);
        subTitle.setText(text);
        subTitle.setVisibility(View.VISIBLE);
        return subTitle;
    }

    public void setDietChangeLink(TextView targetView , TextView leftSubTitle){

        targetView.setOnClickListener(v->{
            startActivity(DietChangeListACT.class);
        });
    }

    /**
     * Lets a caller show the left subtitle with menu_origin text and choose what tapping it does.
     */
    public void showOriginACT(View.OnClickListener listener){
        TextView leftSubTitle = toolbar.findViewById(R.id.tv_leftsub);
        leftSubTitle.setVisibility(View.VISIBLE);
        leftSubTitle.setText(getString(R.string.menu_origin));
        leftSubTitle.setOnClickListener(listener);
    }


    /**
     * disableShiftMode has an empty body, so the call in onCreate leaves the navigation bar
     * unchanged.
     */
    private static class BottomNavigationViewHelper {

        // no-op
        static void disableShiftMode(BottomNavigationView view) {
        }
    }


    /**
     * Opens a screen with the start_enter/start_exit transition; the other title helpers use this
     * for every link.
     */
    private void startActivity(Class c) {
        startActivity(new Intent(MainACT.this, c));
        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only the dialog's confirm listener calls
        // finish.
        AlertDialog.showDLG(MainACT.this, getString(R.string.ask_exit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed lookup is logged and dropped, with no retry until the next
                        // onCreate.
                        if (!task.isSuccessful()) {
                            Log.w("appdev", "getInstanceId failed", task.getException());
                            return;
                        }

                        _token = task.getResult().getToken();
                        Log4a.d("appdev :: token " + _token);

                        UserInfo userInfo = KApplication.currentUserInfo;

                        if(TextUtils.isEmpty(_token)){
                            return;
                        }
                        // Reduces to "stored token empty or different". For example, stored "" and
                        // new "abc" sends it; stored "abc" and new "abc" sends nothing.
                        if (TextUtils.isEmpty(userInfo.getTC_TOCKEN())
                                || (!TextUtils.isEmpty(userInfo.getTC_TOCKEN()) && !userInfo.getTC_TOCKEN().equals(_token))){

                            requestSaveToken();
                        }
                    }
                });

    }

    /**
     * Only delegates to getToken; the save happens later inside the callback, if at all.
     */
    private void saveToken() {
        getToken();
    }

    private void requestSaveToken() {

        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);

        // Sends the user's TC_NUM with the token read from _token at call time.
        api.postSaveToken(KApplication.currentUserInfo.getTC_NUM(), _token).enqueue(new CustomResponse<GetBaseModel>(this,false) {

            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);

                try {
                    GetBaseModel res = response.body();
                    // Any other code leaves the cached token unchanged, so the next getToken call
                    // sees a mismatch and sends it again.
                    if (res.code == (200)) {
                        KApplication.currentUserInfo.setTC_TOCKEN(_token);
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                    // A null body or other error is only logged; the cached token stays as it was.
                    Log4a.e(e, "token 저장 인터페이스 에러");
                }
            }



        });

    }
}
