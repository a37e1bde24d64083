/*
 * Base class for activities shown as dialogs, built on the framework Activity rather than
 * AppCompatActivity. Like BaseACT, onCreate prepares Gson plus a JSON Retrofit client for
 * Const.BASE_URL and an XML client for Const.BASE_API_POISON, so subclasses must call
 * super.onCreate before using the getters. Progress handling follows the same one-shot flag rules,
 * but a failure inside handleProgress is only printed and the activity stays open.
 */
package kr.talmeno.kindergarten.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.dialog.SimpleProgressDialog;
import kr.talmeno.kindergarten.utils.Const;
import kr.talmeno.kindergarten.utils.Log4a;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class BaseDLG extends Activity {

    public Gson gson;
    /**
     * Either flag, when true, turns the next handleProgress call into a no-op that only clears it;
     * doNotHideProgressNow is consumed first.
     */
    protected boolean doNotShowProgressNow = false, doNotHideProgressNow = false;
    Toolbar toolbar;
    SimpleProgressDialog dialog;

    private Retrofit retrofit;
    private Retrofit retrofitPoison;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        retrofit = new Retrofit.Builder()
                .baseUrl(Const.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofitPoison = new Retrofit.Builder()
                .baseUrl(Const.BASE_API_POISON)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofitPoison() {
        return retrofitPoison;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void error(String error) {
        AlertDialog.snackbarTopError(this, error);
    }

    public void infoMsg(String msg) {
        AlertDialog.snackbarInfo(this, msg);
    }

    /**
     * Any exception is logged through Log4a and is not rethrown.
     */
    public void progressShow() {
        try {
            handleProgress(true);
        }catch (Exception e) {
            Log4a.e(e, "프로그레스바 보여주는 도중 에러");
        }
    }

    public void progressHide() {
        try {
            handleProgress(false);
        }catch(Exception e) {
            Log4a.e(e, "프로그레스바 사라지는 도중 에러");
        }
    }

    public void handleProgress(boolean show)
    {
        if(doNotHideProgressNow)
        {
            doNotHideProgressNow = false;
            return;
        }
        if(doNotShowProgressNow)
        {
            doNotShowProgressNow = false;
            return;
        }
        try
        {
            if(show)
            {
                // Replaces a visible dialog rather than stacking a second one on top of it.
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new SimpleProgressDialog(this);
                dialog.show();
            }
            else
            {
                if(dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
                dialog = null;
            }
        }
        catch(Exception e)
        {
            // Unlike BaseACT, no error message is shown here and the activity is not finished.
            e.printStackTrace();
        }
    }
}
