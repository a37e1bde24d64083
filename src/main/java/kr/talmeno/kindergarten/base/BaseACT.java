/*
 * Base activity that other screens extend for shared networking, toolbar and progress handling.
 * onCreate builds a Gson instance and two Retrofit clients: a JSON one against Const.BASE_URL and
 * an XML one against Const.BASE_API_POISON. Subclasses reach them through the getters after
 * calling super.onCreate. setToolbar inflates the custom toolbar view and has to run before the
 * other toolbar helpers, because they all look up views inside it. progressShow and progressHide
 * both go through handleProgress, which keeps the current SimpleProgressDialog in the dialog field
 * and can skip single calls through two flags.
 */
package kr.talmeno.kindergarten.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.dialog.SimpleProgressDialog;
import kr.talmeno.kindergarten.utils.Const;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class BaseACT extends AppCompatActivity {

    public Gson gson;
    /**
     * One-shot flags: when either is true, the next handleProgress call does nothing except clear
     * that flag, whether it was a show or a hide. If both are set, two calls are skipped, and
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
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient();
        // JSON client built on the explicit OkHttpClient; requests made through getRetrofit()
        // resolve against Const.BASE_URL and their bodies are parsed with Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(Const.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // XML client with no client set, so Retrofit supplies its own OkHttpClient; responses are
        // parsed by the SimpleXml converter.
        retrofitPoison = new Retrofit.Builder()
                .baseUrl(Const.BASE_API_POISON)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofitPoison() {
        return retrofitPoison;
    }

    /**
     * Replaces the XML client for every later getRetrofitPoison() call on this activity.
     */
    public void setRetrofitPoison(Retrofit retrofitPoison) {
        this.retrofitPoison = retrofitPoison;
    }

    /**
     * Null until onCreate has built it.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Needs a layout containing R.id.toolbar that is already set through setContentView. The
     * toolbar field is assigned only here, and setToolbarTitle, setMenuBack, setMenutextBack,
     * setToolbarSubTitle, setToolbarEnabled and setSubMenuBack all dereference it. isShow controls
     * only the tv_leave view.
     */
    protected void setToolbar(boolean isShow) {
        toolbar = findViewById(R.id.toolbar);
        // Inflated with a null parent, so the root's layout attributes are not applied; the view
        // takes its params from addView below.
        View custom = this.getLayoutInflater().inflate(R.layout.toolbar_custom,null);
        setSupportActionBar(toolbar);
        // Zero insets let the custom view span the full toolbar width instead of starting after
        // the default start inset.
        toolbar.setContentInsetsAbsolute(0,0);
        toolbar.addView(custom);
        // Hides the action bar's own title so it doesn't show alongside the custom view's
        // toolbar_title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView leaveHistory = toolbar.findViewById(R.id.tv_leave);
        if(!isShow) {
            leaveHistory.setVisibility(View.GONE);
        }
        else {
            leaveHistory.setVisibility(View.VISIBLE);
        }
    }

    protected void setToolbarTitle(String title) {
        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setText(title);
    }

    /**
     * Makes the custom toolbar's back view act like the system back key; setMenutextBack lets a
     * caller attach its own action to the same view instead.
     */
    protected void setMenuBack() {
        toolbar.findViewById(R.id.lt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    protected void setMenutextBack(View.OnClickListener listener) {
        toolbar.findViewById(R.id.lt_back).setOnClickListener(listener);
    }
    /**
     * Sets the text of the same tv_leave view that setToolbar shows or hides and setSubMenuBack
     * wires to a listener.
     */
    protected void setToolbarSubTitle(String title) {
        ((TextView)toolbar.findViewById(R.id.tv_leave)).setText(title);
    }

    /**
     * Enabled state uses bg_textview_top_pressed and disabled uses gray_arrow. A listener from
     * setSubMenuBack stays attached, but a disabled view does not deliver clicks.
     */
    protected void setToolbarEnabled(boolean isEnabled) {
        TextView editBtn = toolbar.findViewById(R.id.tv_leave);
        editBtn.setEnabled(isEnabled);
        if(isEnabled) {
            editBtn.setTextColor(ContextCompat.getColor(this, R.color.bg_textview_top_pressed));
        }
        else {
            editBtn.setTextColor(ContextCompat.getColor(this, R.color.gray_arrow));
        }
    }

    protected void setSubMenuBack(View.OnClickListener listener) {
        toolbar.findViewById(R.id.tv_leave).setOnClickListener(listener);
    }

    /**
     * Any exception from handleProgress is caught and dropped here, so callers never see a failure
     * from the progress dialog.
     */
    public void progressShow() {
        try {
            handleProgress(true);
        }catch (Exception e) {
            e.getMessage();
        }

    }

    public void progressHide() {
        try {
            handleProgress(false);
        }catch(Exception e) {
            e.getMessage();
        }
    }

    /**
     * The flags are checked before show is looked at, so a flag meant for hiding also swallows a
     * show. Example: with doNotHideProgressNow true, progressShow() returns without showing a
     * dialog and clears the flag; the next progressHide() then runs normally.
     */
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
                // A visible dialog is dismissed first, so a repeated show replaces it rather than
                // leaving a second one on screen.
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new SimpleProgressDialog(BaseACT.this);
                dialog.show();
            }
            else
            {
                if(dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
                // Cleared even when the dialog was not showing, so the next show always builds a
                // fresh dialog.
                dialog = null;
            }
        }
        catch(Exception e)
        {
            // If showing or dismissing fails, the user sees a generic error and the activity
            // closes 2000 ms later. The no-argument Handler binds to the calling thread's looper,
            // so this path needs a looper thread such as the main thread.
            e.printStackTrace();
            AlertDialog.snackbarTopError(BaseACT.this, getString(R.string.error_undefine));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    public void error(String error)
    {
        AlertDialog.snackbarTopError(this, error);
    }

    public void infoMsg(String msg)
    {
        AlertDialog.snackbarInfo(this, msg);
    }
}
