/*
 * Adds, edits or deletes one origin entry (a name and an origin text) for a month, sending each
 * change to the server through Retrofit calls. onCreate reads the Intent: a "date" extra or the
 * current date, and an "origin" Parcelable that fills the form and turns on edit mode unless
 * "isAdd" is true. The isAdd and isCenter flags set there decide the later routing. The toolbar
 * save action goes to saveOrigin or updateOrigin, and the delete dialog goes to saveOrigin("N") or
 * deleteOrigin. A successful call shows a message and closes the screen after
 * Const.SUCCESS_DISPLAY_LENGTH; a failed call shows an error and leaves the form open.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.model.Origin;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Const;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 원산지 추가,수정
 */
public class OriginDetailACT extends BaseACT {

    @BindView(R.id.lt_back)
    RelativeLayout lt_back;

    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.edit_origin)
    EditText editOrigin;

    @BindView(R.id.btn_delete)
    Button btnDelete;

    @BindView(R.id.toolbar)
    Toolbar tbBar;
    /**
     * Values copied from the origin being edited. _orCd is the id sent to the update and delete
     * calls, and _name and _origin are the fallbacks deleteOrigin uses when a field has been
     * emptied. All three stay empty in add mode.
     */
    private String _origin = "";
    private String _name = "";
    private String _orCd = "";

    /**
     * isAdd stays true until setUpdateOrigin runs. isCenter stays true in add mode and for an
     * edited origin whose id is empty; such entries are saved and deleted through postOrigin
     * instead of the update and delete endpoints.
     */
    private boolean isAdd = true;
    private boolean isCenter = true;
    /**
     * Month key sent with postOrigin; it is set once in onCreate and used by nothing else in this
     * screen.
     */
    private String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_origin_detail);
        ButterKnife.bind(this);

        // A missing or empty "date" extra falls back to CommonHelper.getCurrentDate with the
        // pattern string "YYYYMM".
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("date"))) {
            date = getIntent().getStringExtra("date");
        } else {
            date = CommonHelper.getCurrentDate("YYYYMM");
        }

        // Edit mode needs "isAdd" absent or false and a non-null "origin" extra; any other
        // combination opens an empty add form.
        if (getIntent() != null && !getIntent().getBooleanExtra("isAdd", false) && getIntent().getParcelableExtra("origin") != null) {

            Origin origin = getIntent().getParcelableExtra("origin");
            // Example: an origin with id "" gives isCenter true, so save posts postOrigin with "Y"
            // and delete posts it with "N". An origin with id "12" gives isCenter false, so save
            // calls postUpdateOrigin with "12" and delete calls deleteOrigin.
            isCenter = TextUtils.isEmpty(origin.getId());
            setUpdateOrigin(origin);
        } else {
            setAddOrigin();
        }

        settingToolbar();
    }


    /**
     * Add mode hides the delete button, so the delete dialog can only be opened in edit mode.
     */
    private void setAddOrigin() {
        isAdd = true;
        btnDelete.setVisibility(View.GONE);
    }

    /**
     * The copies kept here are not what gets saved: saveOrigin and updateOrigin read the edit
     * texts, so whatever the user types replaces these values.
     */
    private void setUpdateOrigin(Origin origin) {
        isAdd = false;

        _orCd = origin.getId();
        _name = origin.getRS_NAME();
        _origin = origin.getOrigin();

        editName.setText(_name);
        editOrigin.setText(_origin);
        btnDelete.setVisibility(View.VISIBLE);
    }

    private void settingToolbar() {
        setToolbar(true);
        setToolbarTitle(getString(R.string.title_origin));
        setMenuBack();

        setToolbarSubTitle(getString(R.string.save));

        //저장 메뉴 클릭 시 저장/수정 진행
        setSubMenuBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDLG();
            }
        });
    }

    /**
     * Hides the keyboard for both fields before any call starts. Add mode and entries with an
     * empty id go through saveOrigin("Y"), and all others go through updateOrigin with the stored
     * id. The field texts are sent as typed, empty strings included.
     */
    private void showDLG() {
        //키보드 Hide
        CommonHelper.hideSoftInput(this, editName.getWindowToken());
        CommonHelper.hideSoftInput(this, editOrigin.getWindowToken());

        if (isAdd || isCenter)
            saveOrigin("Y");
        else
            updateOrigin();
    }

    private void showDeleteDLG() {
        //키보드 Hide
        CommonHelper.hideSoftInput(this, editName.getWindowToken());
        CommonHelper.hideSoftInput(this, editOrigin.getWindowToken());

        // Nothing is deleted until the dialog's confirm listener runs. Entries with an empty id
        // are posted again with USE_YN "N"; others go through deleteOrigin.
        AlertDialog.showDLG(this, getString(R.string.ask_delete_origin), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCenter)
                    saveOrigin("N");
                else
                    deleteOrigin();
            }
        });
    }

    /**
     * The message follows isAdd alone, so re-saving an empty-id entry in edit mode reports a
     * modification even though it went through postOrigin. The delayed finish also plays the exit
     * animation from the overridden finish.
     */
    private void showMSG() {
        infoMsg(isAdd ? getString(R.string.success_save_origin) : getString(R.string.success_modify_origin));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OriginDetailACT.this.finish();
            }
        }, Const.SUCCESS_DISPLAY_LENGTH);

    }

    /**
     * Same delayed close as showMSG, but with the delete message whatever the mode.
     */
    private void showDeleteSuccessMSG(){
        infoMsg(getString(R.string.success_delete_origin));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OriginDetailACT.this.finish();
            }
        }, Const.SUCCESS_DISPLAY_LENGTH);
    }

    /**
     * USE_YN 값으로 저장할지 삭제할지
     * */
    private void saveOrigin(final String USE_YN) {
        // Posts the month key, the current user's SH_NUM and both typed texts. USE_YN is passed
        // through unchanged and, after a 200 code, picks which success message runs.
        progressShow();

        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        Call<GetBaseModel> call = api.postOrigin(date,
                KApplication.currentUserInfo.getSH_NUM(),
                editName.getText().toString(),
                editOrigin.getText().toString(),USE_YN);
        call.enqueue(new CustomResponse<GetBaseModel>(this, false) {
            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_input_origin));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);

                try {
                    progressHide();
                    // A null body throws here and lands in the catch, which shows the same input
                    // error as a non-200 code.
                    if (response.body().code == 200){

                        if (USE_YN.equals("Y"))
                            showMSG();
                        else
                            showDeleteSuccessMSG();

                    }else {
                        error(getString(R.string.error_input_origin));
                    }

                }catch (Exception e){
                    e.getStackTrace();
                    Log4a.e(e,"원산지 저장 인터페이스 에러");
                    progressHide();
                    error(getString(R.string.error_input_origin));
                }
            }
        });
    }

    private void updateOrigin() {
        progressShow();
        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        // Sends the id loaded in setUpdateOrigin together with the current texts, so only the name
        // and origin can change.
        Call<GetBaseModel> call = api.postUpdateOrigin(_orCd, editName.getText().toString(), editOrigin.getText().toString());
        call.enqueue(new CustomResponse<GetBaseModel>(this, false) {
            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_modify_origin));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);

                try {
                    progressHide();
                    if (response.body().code == 200) {
                        //원산지 수정 성공
                        showMSG();

                    } else {
                        //원산지 수정 실패
                        error(getString(R.string.error_modify_origin));
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                    Log4a.e(e, "원산지 수정 인터페이스 에러");
                    progressHide();
                    error(getString(R.string.error_modify_origin));
                }
            }
        });
    }

    private void deleteOrigin() {
        progressShow();

        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);

        // An emptied field falls back to the value loaded in setUpdateOrigin, and a non-empty one
        // overwrites _name or _origin. Example: with the name cleared and the origin changed to
        // "Korea", the call carries the loaded name and "Korea".
        if (!TextUtils.isEmpty(editName.getText().toString()))
            _name = editName.getText().toString();

        if (!TextUtils.isEmpty(editOrigin.getText().toString()))
            _origin = editOrigin.getText().toString();

        Call<GetBaseModel> call = api.deleteOrigin(_orCd,
                _name,
                _origin,"N");
        call.enqueue(new CustomResponse<GetBaseModel>(this, false) {
            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_delete_origin));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);

                try {
                    progressHide();
                    if (response.body().code == 200){
                        showDeleteSuccessMSG();
                    }else {
                        error(getString(R.string.error_delete_origin));
                    }

                }catch (Exception e){
                    e.getStackTrace();
                    Log4a.e(e,"원산지 삭제 인터페이스 에러");
                    progressHide();
                    error(getString(R.string.error_delete_origin));
                }
            }
        });
    }

    /**
     * Both the back area and the toolbar only hide the keyboard here; this handler does not close
     * the screen.
     */
    @OnClick({R.id.lt_back, R.id.toolbar})
    public void onClickBack() {
        //키보드 Hide
        CommonHelper.hideSoftInput(this, editName.getWindowToken());
        CommonHelper.hideSoftInput(this, editOrigin.getWindowToken());
    }

    @OnClick({R.id.btn_delete})
    public void onClickDelete() {

        showDeleteDLG();
    }

    /**
     * Every close, including the delayed ones after success, plays the end_enter and end_exit
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }
}
