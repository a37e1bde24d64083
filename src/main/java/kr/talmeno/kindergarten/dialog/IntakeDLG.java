/*
 * Dialog for recording how much of a meal a child ate, at one of three levels coded F, M and S,
 * and saving that choice. The constructor that takes the child number, menu code and current code
 * preselects the matching option, and an unknown code falls back to the first. Each radio button
 * and the row around it select the same index through checkButton, which leaves exactly one option
 * checked. OK turns the index back into a code and posts it, and only a 200 reply dismisses the
 * dialog and sets the flag that isSelect reports, so a caller watching for dismissal can tell a
 * save apart from a cancel.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;

import retrofit2.Call;
import retrofit2.Response;

/******
 * 원아 섭취 정도 선택 (F, M, S)
 * *******/

public class IntakeDLG extends Dialog implements android.view.View.OnClickListener {
    private Context _context;
    private RadioButton rbEct1;
    private RadioButton rbEct2;
    private RadioButton rbEct3;

    /**
     * Index of the checked option, from 0 to 2; setIntakeID turns it into the code sent to the
     * server.
     */
    private int mPos = 0;
    /**
     * Starts as the caller's code and is rewritten from mPos each time OK is pressed, even if the
     * save then fails.
     */
    private String mIntakeId = "F"; // Default

    private TextView okTV;
    private TextView cancelTV;
    private List<RadioButton> list = new ArrayList<>();
    private String KD_NUM;
    private String RM_CODE;

    private boolean isSelect = false;

    /**
     * intakeId must not be null, because setBeforeIntakeID switches on it and a switch on a null
     * String throws.
     */
    public IntakeDLG(Context context, String kdNum, String rmCode, String intakeId) {
        super(context);
        this._context = context;
        mIntakeId = intakeId;
        KD_NUM = kdNum;
        RM_CODE = rmCode;
    }

    /**
     * This form leaves the child number and menu code null and keeps the default code F.
     */
    public IntakeDLG(Context context) {
        super(context);
        this._context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_intake);

        rbEct1 = findViewById(R.id.rb_ect1);
        rbEct2 = findViewById(R.id.rb_ect2);
        rbEct3 = findViewById(R.id.rb_ect3);
        rbEct1.setOnClickListener(this);
        rbEct2.setOnClickListener(this);
        rbEct3.setOnClickListener(this);

        LinearLayout ltEct1 = findViewById(R.id.lt_ect1);
        LinearLayout ltEct2 = findViewById(R.id.lt_ect2);
        LinearLayout ltEct3 = findViewById(R.id.lt_ect3);

        ltEct1.setOnClickListener(this);
        ltEct2.setOnClickListener(this);
        ltEct3.setOnClickListener(this);

        list.add(rbEct1);
        list.add(rbEct2);
        list.add(rbEct3);

        okTV = findViewById(R.id.tv_ok);
        cancelTV = findViewById(R.id.tv_cancel);
        okTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);

        setBeforeIntakeID();
    }

    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.rb_ect1:
                checkButton(0);
                break;

            case R.id.rb_ect2:
                checkButton(1);
                break;

            case R.id.rb_ect3:
                checkButton(2);
                break;

            case R.id.lt_ect1:
                checkButton(0);
                break;
            case R.id.lt_ect2:
                checkButton(1);
                break;
            case R.id.lt_ect3:
                checkButton(2);
                break;
            case R.id.tv_ok:
                requestIntakeInputInterface();
                break;

            case R.id.tv_cancel:
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Clears all three buttons first so that only one stays checked, then checks the one at index;
     * an out-of-range index selects the first. For example, checkButton(1) leaves only the second
     * button checked and sets mPos to 1.
     */
    private void checkButton(int index) {

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(false);
        }

        if (index < list.size()) {
            list.get(index).setChecked(true);
            mPos = index;
        } else {
            rbEct1.setChecked(true);
            mPos = 0;
        }
    }

    private void setIntakeID() {

        // checkButton only ever sets mPos to 0, 1 or 2, so one of these cases always runs.
        switch (mPos) {
            case 0:
                mIntakeId = "F";
                break;
            case 1:
                mIntakeId = "M";
                break;
            case 2:
                mIntakeId = "S";
                break;
        }
    }

    private void setBeforeIntakeID() {

        // Runs in onCreate after the buttons exist. A code other than F, M or S checks the first
        // option, but mIntakeId keeps that unknown value until OK is pressed.
        switch (mIntakeId) {
            case "F":
                checkButton(0);
                break;
            case "M":
                checkButton(1);
                break;
            case "S":
                checkButton(2);
                break;
            default:
                checkButton(0);
                break;
        }
    }

    public String getmIntakeId() {
        return mIntakeId;
    }

    /*******
     * 선택한 섭취 정도를 저장 함
     * **************/

    private void requestIntakeInputInterface() {

        // The code is taken from the current pick before the request is built, so the request
        // always carries the latest selection.
        setIntakeID();

        ((BaseACT) _context).progressShow();

        TalmenoOSRetroApiInterface request = ((BaseACT) _context).getRetrofit().create(TalmenoOSRetroApiInterface.class);

        request.postSaveKidsFood(KD_NUM, RM_CODE, mIntakeId).enqueue(new CustomResponse<GetBaseModel>(_context) {

            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) { // 통신 에러
                super.onCustomFailed(call, response);
                ((BaseACT) _context).progressHide();
                ((BaseACT) _context).error(_context.getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) { // 작동 에러
                super.onCustomSuccess(call, response);
                ((BaseACT) _context).progressHide();
                try {
                    GetBaseModel item = response.body();
                    if (item.code == 200) {

                        // The flag is set before dismiss, so a dismiss listener already sees true.
                        isSelect = true;
                        dismiss();

                    } else {
                        ((BaseACT) _context).error(_context.getString(R.string.error_common));
                    }
                } catch (Exception e) {
                    Log.e("kgDebug", "interface 스트링 처리 실패", e);
                    ((BaseACT) _context).progressHide();
                    ((BaseACT) _context).error(_context.getString(R.string.error_common));
                }
            }
        });
    }


    /*****
     * 저장에 성공해서 닫혔는지 여부
     ******/

    public boolean isSelect() {
        // Stays false after a cancel or before any save succeeds.
        return isSelect;
    }

}
