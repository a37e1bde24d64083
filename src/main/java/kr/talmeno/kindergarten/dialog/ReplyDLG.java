/*
 * Screen shown as a dialog for writing a new reply to a notice or editing an existing one. Intent
 * extras supply the notice number, an optional reply id and optional existing text, which fills
 * the editor. OK with non-empty text sends a new-reply call when there is no id and an update call
 * when there is one, both under the current teacher number. A 200 reply returns RESULT_OK and
 * closes the screen, while a failure shows a save error at the top and keeps the text for another
 * try. Cancel and the background close the screen without setting a result.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseDLG;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

public class ReplyDLG extends BaseDLG implements View.OnClickListener {

    private Context _context;
    private TextView okTV;
    private TextView cancelTV;
    private EditText editCondition;
    private LinearLayout lvBack;
    private String id     = "";
    private String notiNum= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_reply);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resize mode shrinks the window for the keyboard, keeping the editor and buttons visible
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        _context = getApplicationContext();
        okTV = findViewById(R.id.tv_ok);
        cancelTV = findViewById(R.id.tv_cancel);
        editCondition = findViewById(R.id.edit_condition);

        // Each extra is read only when non-empty, so a missing one leaves the empty default; an
        // empty id later means a new reply.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("notiNum"))) {
            notiNum = getIntent().getStringExtra("notiNum");
        }

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        }

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            editCondition.setText(getIntent().getStringExtra("content"));
        }

        lvBack = findViewById(R.id.dlg_back);
        lvBack.setOnClickListener(this);

        okTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);

        // 배경을 누르면 다이알로그를 닫음
        findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*-----------------------------------------
     error message
    --------------------------------------------*/

    private void showErrorMessage(String errorMsg) {
        infoMsg(errorMsg);
    }

    /*-----------------------------------------
            click event
        --------------------------------------------*/

    public void onClick(View view) {

        if (view == okTV) {

            CommonHelper.hideSoftInput(_context, editCondition.getWindowToken());
            // Empty text is rejected here without a request; text made only of spaces is still
            // sent.
            if (TextUtils.isEmpty(editCondition.getText().toString())) {
                showErrorMessage(getString(R.string.error_input_reply));
            } else {
                requestReply();
            }

        } else if (view == cancelTV) {
            finish();
        } else if (view == lvBack) {
            CommonHelper.hideSoftInput(_context, editCondition.getWindowToken());
        }
    }

    /**
     * Replaces the shared error display with a snackbar at the top of this screen.
     */
    public void error(String msg) {
        AlertDialog.snackbarTopError(this, msg);
    }



    private void requestReply() {
        progressShow();

        TalmenoOSRetroApiInterface request = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        Call<GetBaseModel> c;

        // id 가 없으면 새 댓글, 있으면 기존 댓글 수정
        if (TextUtils.isEmpty(id)) {
             // The text is read again from the editor and sent untrimmed.
             c = request.saveNoticeReplyNew(notiNum,KApplication.currentUserInfo.getTC_NUM(),
                    editCondition.getText().toString());
        } else {
             c = request.saveNoticeReply(notiNum, KApplication.currentUserInfo.getTC_NUM(),
                    editCondition.getText().toString(),id);
        }

        c.enqueue(new CustomResponse<GetBaseModel>(_context) {
            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);

                progressHide();
                error(_context.getString(R.string.error_save_reply));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);

                try {
                    // Progress is hidden before anything else, so every branch leaves it hidden,
                    // including an exception thrown by a null body.
                    progressHide();

                    if (response.body().code == 200) {
                        // Only a 200 code closes the screen with RESULT_OK; any other code keeps
                        // it open with the save error.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    else {
                        error(_context.getString(R.string.error_save_reply));
                    }
                } catch (Exception e) {
                    Log4a.e(e," 댓글 입력 실패");
                    error(_context.getString(R.string.error_save_reply));
                }
            }
        });
    }

    public void finish() {
        // The fade transition applies to every path that closes through finish.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
