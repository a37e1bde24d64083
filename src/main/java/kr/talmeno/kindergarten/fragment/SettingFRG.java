/*
 * The settings screen inflates its layout, and ButterKnife wires five rows to click handlers until
 * onDestroyView releases them. Policy and profile rows open another activity with a custom
 * transition. Logout first asks every home-screen widget to refresh, then replaces the current
 * user with an empty UserInfo, finishes the host and opens the login screen. Removing the account
 * runs in order: a confirmation dialog, a Retrofit call made through the MainACT host, and, on a
 * 200 body code, a message followed by the same logout after a delay.
 */
package kr.talmeno.kindergarten.fragment;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.member.LoginACT;
import kr.talmeno.kindergarten.activity.setting.PolicyACT;
import kr.talmeno.kindergarten.activity.setting.ProfileACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseFRG;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.model.UserInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.Const;
import kr.talmeno.kindergarten.widget.WidgetHome;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Settings screen: each row opens a policy page or the profile screen, logs out, or asks the
 * server to remove the account. Leaving casts the host to MainACT, so this fragment must
 * only be attached to that activity.
 */
public class SettingFRG extends BaseFRG {


    @BindView(R.id.lt_profile)
    RelativeLayout ltProfile;
    @BindView(R.id.lt_logout)
    RelativeLayout ltLogout;
    @BindView(R.id.lt_privacy)
    RelativeLayout ltPrivacy;
    @BindView(R.id.lt_use)
    RelativeLayout ltUse;
    @BindView(R.id.lt_leave)
    RelativeLayout ltLeave;

    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_setting, container, false);
        // The returned Unbinder is kept so onDestroyView can detach the click listeners and clear
        // the five view fields; no handler can fire before this bind has run.
        unbinder = ButterKnife.bind(this, v);

        return v;

    }

    @OnClick(R.id.lt_leave)
    public void leaveClick(View view) {

        //alert
        AlertDialog.showDLG(getActivity(), getString(R.string.ask_user_leave), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestExitService();
            }
        });
    }


    @OnClick(R.id.lt_logout)
    public void logoutClick(View view) {
        moveToLoginACT();
    }


    @OnClick(R.id.lt_privacy)
    public void privacyClick(View view) {
        Intent intent = new Intent(getActivity(), PolicyACT.class);
        // Both policy rows open the same PolicyACT and differ only in this boolean "policy" extra:
        // true here, false for the lt_use row.
        intent.putExtra("policy", true);
        moveToACT(intent);

    }

    @OnClick(R.id.lt_use)
    public void useClick(View view) {
        Intent intent = new Intent(getActivity(), PolicyACT.class);
        intent.putExtra("policy", false);
        moveToACT(intent);
    }


    @OnClick(R.id.lt_profile)
    public void profileClick(View view) {
        moveToACT(new Intent(getActivity(), ProfileACT.class));
    }


    private void moveToACT(Intent intent) {
        startActivity(intent);
        // The transition is set right after startActivity so that it applies to the launch just
        // made rather than to a later one.
        getActivity().overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    private void moveToLoginACT() {
        //로그아웃시 widget 갱신
        Intent intent = new Intent(getActivity(), WidgetHome.class);

        // This action, together with the id array below, makes WidgetHome treat the broadcast as
        // an update request for those widget instances.
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        AppWidgetManager awm = AppWidgetManager.getInstance(getActivity().getApplication());
        // All placed WidgetHome instances are gathered. With none on the home screen the array is
        // empty and the broadcast updates nothing.
        int[] ids = awm.getAppWidgetIds(new ComponentName(getActivity().getApplication(), WidgetHome.class));

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        getActivity().sendBroadcast(intent);

        // The global user is swapped for a blank UserInfo rather than set to null, so code that
        // reads KApplication's current user after logout still gets an object.
        KApplication.setCurrentUserInfo(new UserInfo());
        Intent i_login = new Intent(getActivity(), LoginACT.class);
        // finish() only marks the host for closing; the fragment is still attached, so
        // getActivity() inside moveToACT is still usable for startActivity and the transition.
        getActivity().finish();
        moveToACT(i_login);

    }

    private void requestExitService() {

        // The host is kept for the answer, which may come after this fragment has left it (another
        // tab chosen): getActivity() is null then.
        final MainACT activity = (MainACT) getActivity();
        activity.progressShow();
        TalmenoOSRetroApiInterface service = activity.getRetrofit().create(TalmenoOSRetroApiInterface.class);

        // The account to remove is named by the TC_NUM of KApplication.currentUserInfo, read when
        // the request is built.
        Call<GetBaseModel> call = service.getExitService(KApplication.currentUserInfo.getTC_NUM());
        call.enqueue(new CustomResponse<GetBaseModel>(activity) {

            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);
                // The spinner is hidden on both paths before any message is shown, so an error
                // never appears under a running spinner.
                activity.progressHide();
                activity.error(activity.getString(R.string.error_user_leave));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);
                activity.progressHide();
                // A successful HTTP response is not enough: only a body code of 200 counts, and
                // any other code shows the same error text as a failed call.
                if (response.body().code == 200) {
                    activity.infoMsg(activity.getString(R.string.success_user_leave));
                    // The 2000 ms delay leaves the success message visible before logout runs. A
                    // fragment that has left its activity by then cannot start the login screen;
                    // the next start finds the teacher gone and shows it.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (isAdded()) moveToLoginACT();
                        }
                    }, Const.SUCCESS_DISPLAY_LENGTH);
                } else {
                    activity.error(activity.getString(R.string.error_user_leave));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, because the binding clears its own target on the first
        // call.
        unbinder.unbind();
    }
}
