/*
 * Checks where the splash screen sends the app at start, against the stub server. A stored teacher
 * the server knows is refreshed from its records, saved to shared preferences and sent to MainACT.
 * No stored user, or a number the server lacks, goes to LoginACT. With no active network the
 * splash shows the network error and closes without starting anything. start() builds SplashACT
 * and returns whatever activity it launches, found by AppHost.next.
 */
package kr.talmeno.kindergarten.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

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
import kr.talmeno.kindergarten.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start: SplashACT as the manifest starts it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        // The stub server is static and shared by every test in the JVM, so each test starts from
        // the data file's records.
        AppHost.resetRecords();
    }

    private static UserInfo storedUser(String tcNum) {
        UserInfo user = new UserInfo();
        user.setTC_NUM(tcNum);
        // The old name differs from the server's record, so the assertion on the name proves the
        // stored user was refreshed and not merely kept.
        user.setTC_NAME("옛 이름");
        KApplication.setCurrentUserInfo(user);
        return user;
    }

    private static Activity start() {
        return AppHost.next(Robolectric.buildActivity(SplashACT.class).setup().get());
    }

    @Test
    public void knownUserIsRefreshedAndGoesToMain() {
        storedUser("501");
        Activity next = start();
        assertTrue(next instanceof MainACT);
        assertEquals("김민지", KApplication.currentUserInfo.getTC_NAME());
        assertEquals("1001", KApplication.currentUserInfo.getSH_NUM());
        // The refreshed user must also reach storage under pf_current_user_info, not only the
        // in-memory currentUserInfo.
        String saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("kr.talmeno.kindergarten", Context.MODE_PRIVATE).getString("pf_current_user_info", "");
        assertTrue(saved.contains("김민지"));
    }

    @Test
    public void noStoredOrUnknownUserGoesToLogin() {
        assertTrue(start() instanceof LoginACT);
        // First with no user set, then with 999, a number absent from the server's records; both
        // end at login.
        storedUser("999");
        assertTrue(start() instanceof LoginACT);
    }

    @Test
    public void offlineShowsMessageAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline while the stub server itself keeps
        // running.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashACT.class).setup().get();
        String message = splash.getString(R.string.error_network);
        assertTrue(AppHost.until(() -> AppHost.shows(splash, message)));
        assertTrue(AppHost.until(splash::isFinishing));
        // Null here means the splash opened neither login nor main before finishing.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
