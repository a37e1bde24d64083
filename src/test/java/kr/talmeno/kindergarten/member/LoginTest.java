/*
 * Drives sign-in end to end under Robolectric: the account is set through system properties, the
 * splash screen hands off to the login screen, and a tap on its button either admits a teacher or
 * leaves the login screen up with an error. Each test starts from reset AppHost records and ends
 * with every account property cleared, so a signed-in account never carries into the next test.
 */
package kr.talmeno.kindergarten.member;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.common.SplashACT;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.member.LoginACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.widget.WidgetHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login: LoginACT's button → the Kakao stand-in's account → teacherInfoByKakao2. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Runs before each test, so the records AppHost keeps start over for every scenario.
        AppHost.resetRecords();
    }

    @After
    public void tearDown() {
        // All nulls clear every property, leaving no account for whatever runs next.
        kakao(null, null, null);
    }

    /** The account the Kakao stand-in is signed in with; null id = none. */
    static void kakao(String id, String name, String email) {
        // The arrays are parallel, so keys[i] takes values[i]; a null clears the property instead,
        // because System.setProperty rejects null values.
        String[] keys = {"kakao.user.id", "kakao.user.name", "kakao.user.email"}, values = {id, name, email};
        for (int i = 0; i < 3; i++) {
            if (values[i] == null) System.clearProperty(keys[i]);
            else System.setProperty(keys[i], values[i]);
        }
    }

    /** The app started as the manifest does, with no stored user: SplashACT leads to LoginACT. */
    static LoginACT loginScreen() {
        // setup() runs create, start and resume on SplashACT, and AppHost.next gives the activity
        // it started; the cast fails at once if the splash started anything but LoginACT.
        return (LoginACT) AppHost.next(Robolectric.buildActivity(SplashACT.class).setup().get());
    }

    static void tapLogin(LoginACT login) {
        login.findViewById(R.id.login_button_activity).performClick();
    }

    @Test
    public void admittedTeacherIsStoredAndGoesToMain() {
        // An account the server admits; the assertions below expect it to become teacher 501.
        kakao("1000000001", "김민지", "minji@example.com");
        LoginACT login = loginScreen();
        tapLogin(login);
        // The login screen must start the dashboard and finish itself, so back does not return to
        // it.
        Activity main = AppHost.next(login);
        assertTrue(main instanceof MainACT);
        assertTrue(login.isFinishing());
        assertEquals("501", KApplication.currentUserInfo.getTC_NUM());
        assertEquals("햇살유치원", KApplication.currentUserInfo.getSH_NAME());
        // The user is also stored as JSON in the app's private preferences under
        // pf_current_user_info; the check looks for the TC_NUM field in the text rather than
        // parsing it.
        String saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("kr.talmeno.kindergarten", Context.MODE_PRIVATE).getString("pf_current_user_info", "");
        assertTrue(saved.contains("\"TC_NUM\":\"501\""));
        // Scans every broadcast the application sent; the OR keeps the flag true once any one is a
        // widget update aimed at WidgetHome.
        boolean widgetUpdate = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            widgetUpdate |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())
                    && WidgetHome.class.getName().equals(i.getComponent().getClassName());
        assertTrue(widgetUpdate);
    }

    @Test
    public void notAdmittedTeacherOrNoKakaoAccountStaysOnLogin() {
        // An account the server does not admit, so sign-in must be refused with the not-admin
        // message and no teacher number is kept.
        kakao("1000000002", "이수진", "sujin@example.com");
        LoginACT login = loginScreen();
        tapLogin(login);
        // The answer arrives asynchronously, so the message is polled with until and its result
        // asserted.
        assertTrue(AppHost.until(() -> AppHost.shows(login, login.getString(R.string.error_not_admin))));
        assertTrue(TextUtils.isEmpty(KApplication.currentUserInfo.getTC_NUM()));

        // With no account at all the error differs from the refused one.
        kakao(null, null, null);
        tapLogin(login);
        assertTrue(AppHost.until(() -> AppHost.shows(login, login.getString(R.string.error_kakaotalk_login))));
        // Lets pending work run, so a late navigation would show up before checking that nothing
        // was started and the screen stays open.
        AppHost.settle(500);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
