package kr.talmeno.kindergarten.retrofit;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.base.BaseModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Routes Retrofit callbacks into onCustomFailed or onCustomSuccess, with shared error dialogs on
 * transport failure.
 */
public abstract class CustomResponse<T> implements CustomResponseListener<T> {

    private Context context;
    /**
     * Defaults to true; only affects non-IO failures, while the timeout message is always shown
     * when context is a BaseACT.
     */
    private boolean shouldShowErrorDialog = true;

    public CustomResponse(Context context){
        this.context = context;
    }

    public CustomResponse(Context context, boolean shouldShowErrorDialog){
        this.context = context;
        this.shouldShowErrorDialog = shouldShowErrorDialog ;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        // Hides the progress indicator only for a BaseACT that is still alive, so a finishing
        // activity is left untouched.
        if(context != null && context instanceof BaseACT && !((BaseACT) context).isFinishing()) {
            ((BaseACT) context).progressHide();
        }
        //커스텀 응답코드는 오류로 처리되지 않습니다.
        Log.e("netLog", "interface 연동실패 :: ", t);
        t.getStackTrace();
        // IOException covers network and timeout failures and shows the timeout message regardless
        // of shouldShowErrorDialog. The messages need a BaseACT to show on; another context (the
        // application, a dialog screen) shows none.
        if (t instanceof IOException) {
            //Local Exception
            if (context instanceof BaseACT) {
                ((BaseACT) context).error(context.getString(R.string.error_timeout));
            }
        }else if(context instanceof BaseACT && shouldShowErrorDialog) {
            //Callback Exception
            ((BaseACT) context).error(context.getString(R.string.error_common));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only a BaseModel body carries a code; a null body is not a BaseModel and falls to the
        // HTTP status check.
        if(response.body() instanceof BaseModel){
            //본문의 code 값으로 실패 여부를 판단합니다.
            if(((BaseModel) response.body()).code == 500){
                //실패 처리
                onCustomFailed(call,response);
            }else {
                //success Call
                onCustomSuccess(call, response);
            }
        }else{
            // Only HTTP 500 counts as failure; every other status, including other errors, goes to
            // onCustomSuccess.
            if(response.code()==500){
                //실패 처리
                onCustomFailed(call,response);
            }else {
                //success Call
                onCustomSuccess(call, response);
            }
        }
    }

    /**
     * Empty by default; override to handle a 500 result.
     */
    @Override
    public void onCustomFailed(Call<T> call, Response<T> response) {

    }

    /**
     * Empty by default; override to handle success, and the body may still be null here.
     */
    @Override
    public void onCustomSuccess(Call<T> call, Response<T> response) {

    }
}
