/*
 * Shows one child's details from the ParentsInfo passed as the "kids" extra and lets the user save
 * feedback for that child after a confirmation dialog. Disliked foods and feed text appear only
 * when the matching flags in KApplication.currentFunction are "Y"; ParentsDetailACT loads those
 * flags before its list can open this screen. The feedback request uses the KF_NUM kept by init.
 */
package kr.talmeno.kindergarten.activity.parents;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.model.ParentsInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.ImageUtil;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

public class KidDetailACT extends BaseACT {

    @BindView(R.id.tv_kids)
    TextView tvKids;
    @BindView(R.id.tv_kids_class)
    TextView tvKidsClass;
    @BindView(R.id.tv_allergy)
    TextView tvAllergy;
    @BindView(R.id.tv_unlike)
    TextView tvUnlike;
    @BindView(R.id.tv_feed)
    TextView tvFeed;
    @BindView(R.id.iv_kids)
    ImageView ivKids;
    @BindView(R.id.btn_feed)
    Button btnFeed;

    /**
     * Stays empty until init copies KF_NUM; when it is empty, onClickFeed shows an error instead
     * of calling the server. Without a "kids" extra it never changes.
     */
    private String _KF_NUM = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_child_detail);
        ButterKnife.bind(this);

        // With no "kids" extra, init is skipped and the views keep their layout contents; the
        // toolbar is still set up.
        if (getIntent() != null && getIntent().getParcelableExtra("kids") != null) {
            ParentsInfo kids = getIntent().getParcelableExtra("kids");
            init(kids);
        }
        settingToolbar();
    }

    private void settingToolbar() {
        setToolbar(false);
        setToolbarTitle("아동정보");
        setMenuBack();
    }

    private void init(ParentsInfo kids) {
        // Lets long allergy, dislike and feed texts scroll inside their fixed-size views.
        tvAllergy.setMovementMethod(new ScrollingMovementMethod());
        tvUnlike.setMovementMethod(new ScrollingMovementMethod());
        tvFeed.setMovementMethod(new ScrollingMovementMethod());

        ImageUtil.loadCircleImage(ivKids, kids.getKD_IMG(), R.drawable.common_blank_big);

        String kidString = "";

        //이름(연령)
        kidString += !TextUtils.isEmpty(kids.getKD_NAME()) ? kids.getKD_NAME() : "";
        // For name "A" and age "5" the label becomes "A (5" + intake_age string + ")". With no age
        // only a space is appended, and with neither it is a single space.
        kidString += !TextUtils.isEmpty(kids.getKD_AGE()) ? " (" + kids.getKD_AGE() + getString(R.string.intake_age) + ")" : " ";
        tvKids.setText(kidString);

        tvKidsClass.setText(kids.getCS_NAME());

        // Short-circuits on a null currentFunction. Needs the menu-favorite flag to be "Y" and a
        // non-empty dislike list; otherwise tvUnlike keeps its layout text.
        boolean isFav = KApplication.currentFunction != null
                && !TextUtils.isEmpty(KApplication.currentFunction.getSH_MENUFAV_YN())
                && KApplication.currentFunction.getSH_MENUFAV_YN().equals("Y")
                && !TextUtils.isEmpty(kids.getNON_FAV_LIST());
        if (isFav) {
            tvUnlike.setText(kids.getNON_FAV_LIST());
        }

        tvAllergy.setText(kids.getKS_NAMES());

        // Gated on the condition flag and a non-empty FEED_YN, but the text shown is FEED.
        boolean isCondition =KApplication.currentFunction != null
                && !TextUtils.isEmpty(KApplication.currentFunction.getSH_CONDITION_YN())
                && KApplication.currentFunction.getSH_CONDITION_YN().equals("Y")
                && !TextUtils.isEmpty(kids.getFEED_YN());
        if (isCondition) {
            tvFeed.setText(kids.getFEED());
        }

        //피드백 저장 호출 시 사용할 id값
        _KF_NUM = kids.getKF_NUM();
    }

    /**
     * Asks for confirmation before saving; requestFeed runs only from the dialog's positive
     * action.
     */
    @OnClick(R.id.btn_feed)
    public void onClickFeed() {
        if (TextUtils.isEmpty(_KF_NUM)) {
            error(getString(R.string.parents_empty_feedback));
        } else {
            AlertDialog.showDLG(this, getString(R.string.ask_save_feedback), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestFeed();
                }
            });
        }
    }

    /**
     * Posts the stored KF_NUM. Failures reported through onCustomFailed, a non-200 code and a null
     * body (which throws at res.code) all show the save-feedback error.
     */
    private void requestFeed() {
        progressShow();
        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        api.postSaveFeedback(_KF_NUM).enqueue(new CustomResponse<GetBaseModel>(this) {
            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_save_feedback));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);
                // Hidden before the body is read, so the progress ends up hidden whichever message
                // follows.
                progressHide();
                try {
                    GetBaseModel res = response.body();
                    if (res.code == 200) {
                        infoMsg(getString(R.string.success_save_feedback));
                    } else {
                        error(getString(R.string.error_save_feedback));
                    }
                } catch (Exception e) {
                    Log4a.e(e, "interface string 실패");
                    error(getString(R.string.error_save_feedback));
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Reverse animation matching the start_enter/start_exit pair ParentsDetailACT uses to open
        // this screen.
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }
}
