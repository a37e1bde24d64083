/*
 * Runs the sign-in step: it first drops any existing Kakao session, then on the button tap signs
 * in through the KakaoTalk app or a Kakao account, reads the Kakao profile into a Login, and asks
 * the server for the user registered under that SNS id. A member whose admission flag is "Y" is
 * stored with KApplication.setCurrentUserInfo, the home widgets are refreshed and MainACT opens. A
 * registered user who is not admitted sees a message and stays here. A user with no record is sent
 * to JoinSNSACT with the Login attached. The login field links these steps and must be filled
 * before loadLogin or moveToACT runs.
 */
package kr.talmeno.kindergarten.activity.member;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.UserApiClient;
import com.orhanobut.logger.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.Login;
import kr.talmeno.kindergarten.model.Retrofit.GetUserInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.widget.WidgetHome;

import retrofit2.Call;
import retrofit2.Response;

/*
 * 초기 로그인.
 * 회원가입 플로우
 */
public class LoginACT extends BaseACT {
    /**
     * Filled by updateKakaoLogin from the Kakao profile; loadLogin sends its id, and moveToACT
     * hands it to the join screen.
     */
    private Login login;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);

        // The logout runs asynchronously and its result is only logged, so the button is wired
        // without waiting for it.
        onClickLogout();//기존 카카오 세션을 먼저 로그아웃
        Button btnLogin = findViewById(R.id.login_button_activity);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });

    }


    /**
     * Both login paths report here. Token and error are checked separately: a token leads to the
     * profile fetch, an error shows the Kakao login error. The lambda returns null as its Unit
     * result.
     */
    Function2<OAuthToken, Throwable, Unit> callback = (oAuthToken, error) -> {
        if (oAuthToken != null) {
            Log.i("[카카오] 로그인","성공");

            updateKakaoLogin();
        }
        if (error != null) {
            Log.i("[카카오] 로그인","실패");
            Log.e("signInKakao()",error.getLocalizedMessage());
            error(getString(R.string.error_kakaotalk_login));
        }
        return null;
    };

    /**
     * Uses the KakaoTalk app when the SDK reports it available, otherwise the account login; both
     * end in callback.
     */
    private void login() {
        // 카카오톡으로 로그인 가능하면 카카오톡으로 로그인, 아니면 카카오계정으로 로그인
        if (UserApiClient.getInstance().isKakaoTalkLoginAvailable(this)) {
            UserApiClient.getInstance().loginWithKakaoTalk(this, callback);
        } else {
            UserApiClient.getInstance().loginWithKakaoAccount(this, callback);
        }
    }

    /**
     * Fetches the signed-in Kakao user; a null user shows the Kakao login error, otherwise a Login
     * is built and loadLogin starts the server lookup.
     */
    private void updateKakaoLogin() {
        UserApiClient.getInstance().me((user, meError) -> {
            if (user != null) {
                Log.i("[카카오] 로그인 정보",user.toString());
                String nickname = user.getKakaoAccount().getName();
                Long id = user.getId();
                String idStr = id.toString();
                // Stays the empty string unless the account exposes a non-empty email, so Login
                // never gets a null email from this path.
                String email = "";
                Log.i("[카카오] 로그인 정보",idStr+nickname);

                Logger.d("user id : " + user.getId());
                Logger.d("Nickname() : " + user.getKakaoAccount().getName());

                if (!TextUtils.isEmpty(user.getKakaoAccount().getEmail())) {
                    Logger.d("email: " + user.getKakaoAccount().getEmail());
                    email = user.getKakaoAccount().getEmail();
                }

                // The numeric id becomes text, e.g. id 12345 becomes "12345", which is the key
                // loadLogin sends to getUserInfoSNS.
                login = new Login(String.valueOf(id), nickname, email);
                loadLogin();

            } else {
                error(getString(R.string.error_kakaotalk_login));
            }

            return null;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the cached Kakao session so each visit to this screen starts a fresh sign-in;
     * failures are only logged.
     */
    private void onClickLogout() {
        UserApiClient.getInstance().logout(error -> {
            if (error != null) {
                Log.e("[카카오] 로그아웃","실패",error);
            }
            else {
                Log.i("[카카오] 로그아웃","성공");
            }
            return null;
        });
    }



    private void loadLogin() {
        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        progressShow();
        // Failures reported through onCustomFailed hide the progress and show the common error;
        // the user stays on this screen.
        api.getUserInfoSNS(login.getId()).enqueue(new CustomResponse<GetUserInfo>(this) {

            @Override
            public void onCustomFailed(Call<GetUserInfo> call, Response<GetUserInfo> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetUserInfo> call, Response<GetUserInfo> response) {
                super.onCustomSuccess(call, response);
                // Progress is shown again here; every branch below hides it, either directly or
                // through moveToACT.
                progressShow();
                try {
                    GetUserInfo res = response.body();

                    if (res.code == 200) {
                        
                        // A user counts as registered only when data has at least one entry, the
                        // first entry has a non-empty TC_NUM and message is empty. For example,
                        // code 200 with a non-empty message routes to the join screen.
                        if (res.data != null && res.data.size() > 0 && !TextUtils.isEmpty(res.data.get(0).getTC_NUM()) && TextUtils.isEmpty(res.message)) {
                            // Only TC_ADMISSION_YN exactly equal to "Y" admits the user; "N" or an
                            // empty value shows the not-admin message and keeps this screen.
                            if (!TextUtils.isEmpty(res.data.get(0).getTC_ADMISSION_YN()) && res.data.get(0).getTC_ADMISSION_YN().equals("Y")) {
                                //정상회원 방어로직
                                KApplication.setCurrentUserInfo(res.data.get(0));
                                moveToACT(MainACT.class,false);
                            } else {
                                progressHide();
                                infoMsg(getString(R.string.error_not_admin));
                            }
                        } else { //회원가입을 하지 않았으면
                            moveToACT(JoinSNSACT.class, true);
                        }
                    }
                    else {
                        progressHide();
                        error(getString(R.string.error_common));
                    }
                }
                catch (Exception e) {
                    Log.e("appTag", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(getString(R.string.error_common));
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Leaves the login screen for moveClz and finishes this activity so Back does not return to
     * it. For a member (isJoin false) it first broadcasts ACTION_APPWIDGET_UPDATE to WidgetHome
     * with all of its current widget ids, so home widgets redraw for the new user. For the join
     * path the Login is passed as the "login" extra.
     */
    private void moveToACT(Class moveClz, boolean isJoin) {
        progressHide();
        if (!isJoin) {
            Intent intent = new Intent(this, WidgetHome.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // An empty array when no widget is placed; the broadcast is still sent.
            int[] widgetIds= AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetHome.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        }

        Intent intent = new Intent(this, moveClz);
        if (isJoin) {
            intent.putExtra("login", login);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

}
