/*
 * Plain dialog that shows the teacher's comment of the day. On creation it requests the comment
 * using the current user's teacher number and puts the returned text into the content view, and
 * the OK button dismisses it. It takes the progress indicator, error display and Retrofit instance
 * from the context it was built with, so that context must be a BaseACT.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.Retrofit.GetStringModel;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;

import retrofit2.Call;
import retrofit2.Response;

public class GuideDLG extends Dialog implements View.OnClickListener {

    private Context _context;
    private TextView okTV;
    private TextView tvContent;

    /**
     * The context must be a BaseACT, because every network step casts it to one.
     */
    public GuideDLG(Context context) {
        super(context);
        this._context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_guide);

        tvContent = findViewById(R.id.tv_content);
        okTV = findViewById(R.id.tv_ok);
        okTV.setOnClickListener(this);

        // 선생님 번호로 오늘의 코멘트 조회
        requestGuideTipInterface(KApplication.currentUserInfo.getTC_NUM());
    }

    // 오늘의 코멘트 조회
    private void requestGuideTipInterface(String tcNum) {

        ((BaseACT) _context).progressShow();

        TalmenoOSRetroApiInterface request = ((BaseACT) _context).getRetrofit().create(TalmenoOSRetroApiInterface.class);

        request.getTodayComment(tcNum).enqueue(new CustomResponse<GetStringModel>(_context) {

            @Override
            public void onCustomFailed(Call<GetStringModel> call, Response<GetStringModel> response) { // 통신 에러
                super.onCustomFailed(call, response);
                ((BaseACT) _context).progressHide();
                ((BaseACT) _context).error(_context.getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetStringModel> call, Response<GetStringModel> response) { // 작동 에러
                super.onCustomSuccess(call, response);
                ((BaseACT) _context).progressHide();
                try {
                    GetStringModel item = response.body();

                    // When the code is not 200 or data is null, the content view keeps the text
                    // from its layout and no error appears; only a network failure or a thrown
                    // exception, such as one from a null body, shows the common error.
                    if (item.code == 200) {

                        if (item.data != null) {
                            String data = item.data.getRM_COMMENT();
                            Log.d("data", data);
                            tvContent.setText(data);
                        }

                    }
                    ((BaseACT) _context).progressHide();
                } catch (Exception e) {
                    ((BaseACT) _context).progressHide();
                    ((BaseACT) _context).error(_context.getString(R.string.error_common));
                }
            }
        });
    }

    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            // Only the OK view is registered with this listener.
            case R.id.tv_ok:
                dismiss();
                break;
            default:

                break;
        }
    }
}
