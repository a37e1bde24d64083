/*
 * Signs teacher 501 in against the test server, opens the settings tab of MainACT and works its
 * rows. These cover profile editing through the school search dialog and class spinner, the two
 * policy web pages, logout, and leaving with its confirm dialog. Each result is checked in three
 * places: the server's teacher record, the user stored in shared preferences, and
 * KApplication.currentUserInfo. Tests change what the server will answer by editing the teacher
 * record that teacher() returns, before the action that sends the request.
 */
package kr.talmeno.kindergarten.setting;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.common.SplashACT;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.member.LoginACT;
import kr.talmeno.kindergarten.activity.setting.ProfileACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.model.UserInfo;
import kr.talmeno.kindergarten.widget.WidgetHome;

import static kr.talmeno.kindergarten.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (SettingFRG): profile, policy pages, logout, leaving; from the start, against the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        AppHost.resetRecords();
    }

    private static MainACT settings() {
        MainACT main = AppHost.startSignedIn("501");
        ((BottomNavigationView) main.findViewById(R.id.nv_main)).setSelectedItemId(R.id.nav_setting);
        // The result of this wait is not asserted; a settings row that never appears makes the
        // caller fail later, when it looks the row up.
        AppHost.until(() -> main.findViewById(R.id.lt_profile) != null);
        return main;
    }

    private static JsonObject teacher(String tcNum) {
        // The tests change server behaviour by adding properties to this object, such as EXIT_YN,
        // so it has to be the record the server answers from.
        return AppHost.server().find("teachers", "TC_NUM", tcNum);
    }

    @Test
    public void profileChangesSchoolClassAndContact() {
        MainACT main = settings();
        main.findViewById(R.id.lt_profile).performClick();
        ProfileACT profile = (ProfileACT) AppHost.next(main);
        assertEquals("김민지", text(profile, R.id.edit_name));
        assertEquals("minji@example.com", text(profile, R.id.edit_email));
        assertEquals("햇살유치원", text(profile, R.id.tv_kindergarten));
        Spinner classes = profile.findViewById(R.id.sp_conveni);
        // The class list loads after the screen opens, so the test waits for both the two-item
        // count and the teacher's current class being selected.
        assertTrue(AppHost.until(() -> classes.getCount() == 2 && "해바라기반".equals(classes.getSelectedItem())));

        profile.findViewById(R.id.lt_kind).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edit_query)).setText("달님");
        // The clickable view with id iv_badge1 starts the search for the typed query, whose single
        // result is picked next.
        search.findViewById(R.id.iv_badge1).performClick();
        ListView schools = search.findViewById(R.id.lv_select);
        assertTrue(AppHost.until(() -> schools.getCount() == 1));
        schools.performItemClick(null, 0, 0);
        search.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHost.until(() -> text(profile, R.id.tv_kindergarten).equals("달님유치원")));
        // Picking another school reloads the class spinner for that school before a new class is
        // chosen.
        assertTrue(AppHost.until(() -> classes.getCount() == 2 && "별님반".equals(classes.getSelectedItem())));
        classes.setSelection(1);
        AppHost.until(() -> true);

        ((EditText) profile.findViewById(R.id.edit_name)).setText("김민지2");
        ((EditText) profile.findViewById(R.id.edit_tel)).setText("010-9999-0000");
        ((EditText) profile.findViewById(R.id.edit_password)).setText("pw1234");
        // Clicking tv_leave saves the profile on this screen, as the success message checked next
        // shows.
        profile.findViewById(R.id.tv_leave).performClick();
        String saved = profile.getString(R.string.success_save_profile);
        assertTrue(AppHost.until(() -> AppHost.shows(profile, saved)));

        JsonObject t = teacher("501");
        // Item 1 of the new school's list is class 22, and the server record must now hold the new
        // school, class, name and phone.
        assertEquals("1002", t.get("SH_NUM").getAsString());
        assertEquals("22", t.get("CS_NUM").getAsString());
        assertEquals("김민지2", t.get("TC_NAME").getAsString());
        assertEquals("010-9999-0000", t.get("TC_TEL").getAsString());
        String stored = stored();
        // The stored user string is passed as the assertion message, so a failure prints what was
        // actually saved.
        assertTrue(stored, stored.contains("김민지2") && stored.contains("달님유치원"));

        // A fresh sign-in must bring back the saved name and class.
        AppHost.startSignedIn("501");
        assertEquals("김민지2", KApplication.currentUserInfo.getTC_NAME());
        assertEquals("22", KApplication.currentUserInfo.getCS_NUM());
    }

    @Test
    public void profileSaveChecksFieldsAndShowsRefusal() {
        MainACT main = settings();
        main.findViewById(R.id.lt_profile).performClick();
        ProfileACT profile = (ProfileACT) AppHost.next(main);
        Spinner classes = profile.findViewById(R.id.sp_conveni);
        AppHost.until(() -> classes.getCount() == 2);
        // The checks below run in this order: password first, then name, then phone, each reported
        // by its own message while the server name stays unchanged.
        EditText name = profile.findViewById(R.id.edit_name), tel = profile.findViewById(R.id.edit_tel);
        // the seed's password is empty: the first check that fails
        saveShows(profile, R.string.error_input_password);
        ((EditText) profile.findViewById(R.id.edit_password)).setText("pw1234");
        name.setText("");
        saveShows(profile, R.string.error_input_profile_name);
        name.setText("새 이름");
        tel.setText("");
        saveShows(profile, R.string.error_input_profile_phone);
        // None of the rejected saves reached the server.
        assertEquals("김민지", teacher("501").get("TC_NAME").getAsString());

        tel.setText("010-1111-2222");
        // With the fields now valid, the server refusing the request must show error_save_profile
        // and leave the in-memory user's name unchanged.
        teacher("501").addProperty("EXIT_YN", "Y"); // left on another phone: the server refuses
        saveShows(profile, R.string.error_save_profile);
        assertEquals("김민지", KApplication.currentUserInfo.getTC_NAME());
    }

    private static void saveShows(ProfileACT profile, int message) {
        profile.findViewById(R.id.tv_leave).performClick();
        String text = profile.getString(message);
        // The expected text doubles as the failure message, so a wrong message shows which one was
        // missing.
        assertTrue(text, AppHost.until(() -> AppHost.shows(profile, text)));
    }

    @Test
    public void policyRowsOpenPrivacyAndTermsPages() {
        MainACT main = settings();
        main.findViewById(R.id.lt_privacy).performClick();
        Activity privacy = AppHost.next(main);
        // Each policy page loads the test server's URL with its own hash route into the WebView.
        assertEquals(AppHost.server().url() + "/#!/privacy", shadowOf((WebView) privacy.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertTrue(AppHost.shows(privacy, "개인정보 취급방침"));
        AppHost.until(() -> true);
        main.findViewById(R.id.lt_use).performClick();
        Activity terms = AppHost.next(main);
        assertEquals(AppHost.server().url() + "/#!/terms", shadowOf((WebView) terms.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertTrue(AppHost.shows(terms, "이용약관"));
    }

    @Test
    public void logoutEmptiesUserAndShowsLogin() {
        MainACT main = settings();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        // The widget is placed while signed in, so it first shows class counts with the info text
        // GONE, which sets up the contrast after logout.
        int widget = widgets.createWidget(WidgetHome.class, R.layout.widget_bg);
        assertTrue(AppHost.until(() -> "3명".equals(((TextView) widgets.getViewFor(widget).findViewById(R.id.tv_allergy)).getText().toString())));
        assertEquals(View.GONE, widgets.getViewFor(widget).findViewById(R.id.tv_info).getVisibility());

        main.findViewById(R.id.lt_logout).performClick();
        // Logout finishes the main screen at once and starts the login screen.
        assertTrue(main.isFinishing());
        assertTrue(AppHost.next(main) instanceof LoginACT);
        // the update broadcast redraws the widget for no class: the info text
        assertTrue(AppHost.until(() -> widgets.getViewFor(widget).findViewById(R.id.tv_info).getVisibility() == View.VISIBLE));
        // "{}" means an empty user object was written, not just a missing value; a missing key
        // would read as "", the default in stored().
        assertEquals("{}", stored());
        assertEquals("", KApplication.currentUserInfo.getTC_NUM());
    }

    @Test
    public void leavingRemovesTeacherAndLogsOut() {
        MainACT main = settings();
        main.findViewById(R.id.lt_leave).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.ask_user_leave), ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_ok).performClick();
        String left = main.getString(R.string.success_user_leave);
        assertTrue(AppHost.until(() -> AppHost.shows(main, left)));
        assertEquals("Y", teacher("501").get("EXIT_YN").getAsString());
        assertTrue(AppHost.next(main) instanceof LoginACT);
        assertTrue(main.isFinishing());
        assertEquals("{}", stored());

        UserInfo old = new UserInfo();
        old.setTC_NUM("501");
        KApplication.setCurrentUserInfo(old);
        // With EXIT_YN now Y on the server, even a user object that still holds number 501 is sent
        // from the splash screen to login.
        assertTrue(AppHost.next(Robolectric.buildActivity(SplashACT.class).setup().get()) instanceof LoginACT);
    }

    @Test
    public void leavingThenAnotherTabBeforeTheAnswerStillReportsIt() {
        MainACT main = settings();
        main.findViewById(R.id.lt_leave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ((BottomNavigationView) main.findViewById(R.id.nv_main)).setSelectedItemId(R.id.nav_diet);
        // Forces the tab switch through before the leave answer arrives, so the settings tab is
        // already replaced when the result is reported.
        main.getFragmentManager().executePendingTransactions();
        String left = main.getString(R.string.success_user_leave);
        assertTrue(AppHost.until(() -> AppHost.shows(main, left)));
        assertEquals("Y", teacher("501").get("EXIT_YN").getAsString());
        // Runs the main-looper tasks due within the next three seconds, so delayed work after the
        // answer also runs while the settings tab is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void leaveCancelledOrRefusedKeepsTeacher() {
        MainACT main = settings();
        main.findViewById(R.id.lt_leave).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_cancel).performClick();
        assertTrue(!ask.isShowing());
        // Gives any request sent by mistake time to arrive before checking that the record never
        // gained EXIT_YN.
        AppHost.settle(500);
        assertTrue(!teacher("501").has("EXIT_YN"));

        teacher("501").addProperty("EXIT_YN", "Y"); // already left on another phone: refused
        main.findViewById(R.id.lt_leave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        String refused = main.getString(R.string.error_user_leave);
        assertTrue(AppHost.until(() -> AppHost.shows(main, refused)));
        // A refused leave must not log out even after two and a half seconds of queued work: the
        // screen stays open and the user keeps number 501.
        AppHost.settle(2500);
        assertTrue(!main.isFinishing());
        assertEquals("501", KApplication.currentUserInfo.getTC_NUM());
    }

    private static String stored() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("kr.talmeno.kindergarten", Context.MODE_PRIVATE).getString("pf_current_user_info", "");
    }
}
