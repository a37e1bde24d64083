/*
 * Runs once at process start to set up the Kakao, Joda-Time and Facebook SDKs and to restore the
 * saved user info, function flags and widget id into public static fields that other classes read
 * directly, such as ReplyAdapter comparing TC_NUM. Each setter updates its static field and writes
 * the same value through saveToGson. Stored values are read back only in onCreate. The static
 * context is assigned in onCreate, so a saveToGson call before then has no context to write with.
 */
package kr.talmeno.kindergarten.application;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.devspark.appmsg.AppMsg;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.kakao.sdk.common.KakaoSdk;

import java.lang.reflect.Type;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.model.Functions;
import kr.talmeno.kindergarten.model.Poison.item;
import kr.talmeno.kindergarten.model.UserInfo;

import net.danlew.android.joda.JodaTimeAndroid;

/**
 * Holds app-wide state in static fields and keeps it in the "kr.talmeno.kindergarten" preferences
 * file as JSON or ints.
 */
public class KApplication extends MultiDexApplication {

    /**
     * Set in onCreate and cleared in onTerminate; volatile so a thread reading it sees the latest
     * assignment.
     */
    private static volatile KApplication instance = null;

    /**
     * Start as empty objects so readers do not get null before onCreate runs; onCreate falls back
     * to new empty objects when nothing was stored.
     */
    public static UserInfo currentUserInfo = new UserInfo();
    public static int currentWidgetId;
    public static item currentPoisonInfo = new item();
    public static Functions currentFunction = new Functions();
    private static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        KakaoSdk.init(this, getString(R.string.kakao_app_key));

        JodaTimeAndroid.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());

        currentUserInfo = loadPreference("pf_current_user_info", UserInfo.class);
        if(currentUserInfo == null) currentUserInfo = new UserInfo();

        currentFunction = loadPreference("pf_function_info", Functions.class);
        if(currentFunction == null) currentFunction = new Functions();

        // Uses the int overload, which gives 0 when no widget id was ever saved.
        currentWidgetId = loadPreference("appWidgetId");
    }

    public static KApplication getGlobalApplicationContext() {
        if (instance == null) {
            throw new IllegalStateException("this application does not inherit kr.talmeno.kids.application.GlobalApplication");
        }
        return instance;
    }


    public static void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        saveToGson("pf_current_user_info", userInfo);
    }

    /**
     * Only the first element becomes the current info while the whole list is stored; an empty
     * list throws IndexOutOfBoundsException before anything is saved.
     */
    public static void setCurrentPoisonInfo(List<item> poisons)
    {
        currentPoisonInfo = poisons.get(0);
        saveToGson("pf_current_poison_info", poisons);
    }

    public static void setCurrentWidgetId(int appWidgetId)
    {
        currentWidgetId = appWidgetId;
        saveToGson("appWidgetId", appWidgetId);
    }

    public static void setCurrentFunction(Functions function)
    {
        currentFunction = function;
        saveToGson("pf_function_info", function);
    }

    /**
     * commit writes synchronously and returns only after the write finishes, unlike apply.
     */
    public static void saveToGson(String prefName, Object object)
    {
        Gson gson = new Gson();
        SharedPreferences prefs = context.getSharedPreferences("kr.talmeno.kindergarten", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefName, gson.toJson(object));
        editor.commit();
    }

    /**
     * The int overload is picked for int arguments; it stores the raw int so
     * loadPreference(String) can read it back with getInt.
     */
    public static void saveToGson(String prefName, int appWidgetId) {

        SharedPreferences prefs = context.getSharedPreferences("kr.talmeno.kindergarten", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefName, appWidgetId);
        editor.commit();
    }

    /**
     * Returns null when the key is absent, leaving the default to the caller; taking a Type lets
     * one method restore any stored class.
     */
    private <T> T loadPreference(String prefName, Type type)
    {
        Gson gson = new Gson();
        SharedPreferences prefs = getSharedPreferences("kr.talmeno.kindergarten", MODE_PRIVATE);
        T object = null;
        if (prefs.getString(prefName, null) != null)
            object = gson.fromJson(prefs.getString(prefName, null), type);
        return object;
    }

    private int loadPreference(String prefName) {
        SharedPreferences prefs = getSharedPreferences("kr.talmeno.kindergarten", MODE_PRIVATE);
        return prefs.getInt(prefName, 0);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppMsg.cancelAll();
        instance = null;
    }

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
     * from the start.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
