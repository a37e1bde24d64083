/*
 * Decides which screen the app opens with. onCreate shows the progress indicator and checks
 * connectivity: offline, it shows an error message and closes itself after a delay without opening
 * any screen. Online, a cached user in KApplication with a non-empty TC_NUM is looked up again
 * through getUserInfo. An accepted reply replaces the cached user and opens MainACT; every other
 * outcome opens LoginACT. Each navigation goes through moveToACT, which waits on the main looper,
 * then starts the target and finishes this activity.
 */
package kr.talmeno.kindergarten.activity.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.member.LoginACT;
import kr.talmeno.kindergarten.activity.setting.NoticeACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.Retrofit.GetUserInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.Const;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 스플래쉬
 */

public class SplashACT extends BaseACT {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        progressShow();

        // The offline branch never reaches the server or moveToACT, so the app ends on this screen
        // instead of moving on.
        if (!CommonHelper.isOnline(getApplicationContext())) {
            chkNetwork();
        } else {
            chkUserInfo();
        }

    }

    /**
     * Sends the same request and uses the same acceptance rule as loadUserInfo, but an accepted
     * reply opens NoticeACT instead of MainACT.
     */
    private void loadUserInfoForNotice(String tcNum) {


         progressShow();
        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        api.getUserInfo(tcNum).enqueue(new CustomResponse<GetUserInfo>(this) {
            @Override
            public void onFailure(Call<GetUserInfo> call, Throwable t) {
                super.onFailure(call, t);
                progressHide();
                moveToACT(LoginACT.class);
            }

            @Override
            public void onCustomFailed(Call<GetUserInfo> call, Response<GetUserInfo> response) {
                super.onCustomFailed(call, response);
                progressShow();
                moveToACT(LoginACT.class);
            }

            @Override
            public void onCustomSuccess(Call<GetUserInfo> call, Response<GetUserInfo> response) {
                progressShow();
                super.onCustomSuccess(call, response);

                try {
                    GetUserInfo res = response.body();
                    // Only the first record of data is used and any further records are ignored. A
                    // null body throws a NullPointerException on res.code; the catch below handles
                    // it and sends the user to login.
                    if (res.code == (200) && (res.data != null) && res.data.size() > 0
                            && !TextUtils.isEmpty(res.data.get(0).getTC_NUM())
                            && TextUtils.isEmpty(res.message)) {

                        // The record is stored as the app-wide current user before navigating, so
                        // the next screen reads the server's copy from KApplication.
                        KApplication.setCurrentUserInfo(res.data.get(0));
                        Log4a.d("appdev" + res.data);
                        moveToACT(NoticeACT.class);

                    } else {
                        moveToACT(LoginACT.class);
                    }
                } catch (Exception ex) {
                    Log.e("appdev", "interface 스트링 처리 실패", ex);
                    moveToACT(LoginACT.class);
                }
            }
        });
    }

    //네트워크 없을때
    private void chkNetwork() {

        // Hides the indicator that onCreate showed, so the error message is not covered.
        progressHide();
        infoMsg(getString(R.string.error_network));
        //spalsh 이미지 보이고 2초 후 앱 종료시킨다.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);

    }

    //사용자 정보 있는지 체크
    private void chkUserInfo() {

        // A null cached user or an empty TC_NUM skips the network and goes to LoginACT, still
        // after the moveToACT delay.
        if (KApplication.currentUserInfo != null && !TextUtils.isEmpty(KApplication.currentUserInfo.getTC_NUM())){

            // The cached TC_NUM is only a key. Whether the user stays signed in depends on the
            // server reply, not on the cached record.
            loadUserInfo(KApplication.currentUserInfo.getTC_NUM());

        } else {

            moveToACT(LoginACT.class);
        }

    }

    /**
     * The caller, chkUserInfo, has already checked that tcNum is non-empty.
     */
    private void loadUserInfo(String tcNum) {

        progressShow();

        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        api.getUserInfo(tcNum).enqueue(new CustomResponse<GetUserInfo>(this) {
            @Override
            public void onFailure(Call<GetUserInfo> call, Throwable t) {
                super.onFailure(call, t);
                progressHide();
                moveToACT(LoginACT.class);
            }

            @Override
            public void onCustomFailed(Call<GetUserInfo> call, Response<GetUserInfo> response) {
                super.onCustomFailed(call, response);
                progressShow();
                moveToACT(LoginACT.class);
            }

            @Override
            public void onCustomSuccess(Call<GetUserInfo> call, Response<GetUserInfo> response) {
                progressShow();
                super.onCustomSuccess(call, response);

                try {
                    GetUserInfo res = response.body();
                    // Same acceptance rule as loadUserInfoForNotice; a non-empty message counts as failure
                    // even with code 200.
                    if (res.code == (200) && (res.data != null) && res.data.size() > 0
                            && !TextUtils.isEmpty(res.data.get(0).getTC_NUM())
                            && TextUtils.isEmpty(res.message)) {

                        KApplication.setCurrentUserInfo(res.data.get(0));

                        Log4a.d("appdev" + res.data);
                        moveToACT(MainACT.class);

                        } else {

                        moveToACT(LoginACT.class);

                    }
                } catch (Exception e) {

                    // A malformed or null body lands here, so parsing failures route to login the
                    // same way as a rejected reply.
                    Log.e("appdev", "interface 스트링 처리 실패", e);
                    moveToACT(LoginACT.class);
                }
            }
        });


    }

    //act 호출 스플래쉬
    private void moveToNoticeACT() {
        // Behaves like moveToACT with the target fixed to NoticeACT.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return; // left with Back meanwhile
                progressHide();
                startActivity(new Intent(SplashACT.this, NoticeACT.class));
                finish();
            }
        }, Const.SPLASH_DISPLAY_LENGTH);

    }

    /**
     * Every exit path waits 3000 ms, hides the progress indicator, then finishes so Back does not
     * return to the splash; a splash closed with Back meanwhile starts nothing. Callbacks that fire
     * more than once would schedule more than one start.
     */
    private void moveToACT(final Class act) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                progressHide();
                startActivity(new Intent(SplashACT.this, act));
                finish();
            }
        }, Const.SPLASH_DISPLAY_LENGTH);

    }

    /**
     * For each signing certificate of the installed package, hashes its bytes with the "SHA"
     * digest and logs the result as Base64 under the tag "keydev". A missing package or a missing
     * algorithm is logged and swallowed, so the method never throws either checked exception.
     */
    public void init_facebook_keyhash() {
        /*
         *  facebook 키 해시 보는 방법
         */
        try {
            PackageInfo info = getPackageManager().getPackageInfo("kr.talmeno.kindergarten", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest object per signature keeps one certificate's bytes out of the next
                // hash.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("keydev", "facebook_keyhash : " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("keydev", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Log.e("keydev", e.getMessage());
        }
    }
}
