/*
 * Robolectric tests walk the sign-up path. A stubbed Kakao account the server does not know leads
 * from login to JoinSNSACT. There the form is filled, a school is picked in SearchDLG, a class is
 * chosen, and the join request writes a teacher record. LoginTest.kakao sets the stubbed profile
 * before each flow and clears it in tearDown. fill() fills the form the way a person would. The
 * tests then read the server's teachers array to see what was stored, or that nothing was.
 */
package kr.talmeno.kindergarten.member;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.member.JoinSNSACT;
import kr.talmeno.kindergarten.activity.member.LoginACT;
import kr.talmeno.kindergarten.activity.setting.PolicyACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.dialog.JoinInfoDLG;
import kr.talmeno.kindergarten.dialog.SearchDLG;
import kr.talmeno.kindergarten.model.KidsClass;

import static kr.talmeno.kindergarten.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up: an unknown Kakao account → JoinSNSACT, SearchDLG, class spinner, terms, teacherNew. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    /**
     * An id absent from the seed records, so the login step sends the user to sign-up rather than
     * into the app.
     */
    private static final String KAKAO_ID = "2000000001";

    @Before
    public void setUp() {
        AppHost.resetRecords();
    }

    @After
    public void tearDown() {
        // Clears the stubbed Kakao profile so a later test does not log in with this one.
        LoginTest.kakao(null, null, null);
    }

    /** From the start: Splash → Login → Kakao account the server doesn't know → JoinSNSACT. */
    private static JoinSNSACT joinScreen(String email) {
        // The stub must be in place before the login screen starts, because tapping login reads
        // it.
        LoginTest.kakao(KAKAO_ID, "정하늘", email);
        LoginACT login = LoginTest.loginScreen();
        LoginTest.tapLogin(login);
        return (JoinSNSACT) AppHost.next(login);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The short settle lets work that the click posted run before the next step.
        AppHost.settle(100);
    }

    /** Opens SearchDLG from the school field. */
    private static SearchDLG openSearch(JoinSNSACT join) {
        click(join, R.id.lt_kind);
        return (SearchDLG) ShadowDialog.getLatestDialog();
    }

    /** Searches for the keyword and returns the rows shown (school names). */
    private static List<String> search(SearchDLG dlg, String keyword) {
        ((EditText) dlg.findViewById(R.id.edit_query)).setText(keyword);
        ListView lv = dlg.findViewById(R.id.lv_select);
        dlg.findViewById(R.id.iv_badge1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.until(() -> !progress.isShowing()));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            rows.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString());
        return rows;
    }

    private static void tapRow(SearchDLG dlg, int position) {
        ListView lv = dlg.findViewById(R.id.lv_select);
        // The item view comes fresh from the adapter, so the click works without a layout pass.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** The form filled as a person would: password, phone, school 달님유치원 and its second class. */
    private static void fill(JoinSNSACT join) {
        type(join, R.id.edit_password, "pw1234");
        type(join, R.id.edit_phone, "010-5555-0000");
        SearchDLG dlg = openSearch(join);
        search(dlg, "달님");
        tapRow(dlg, 0);
        dlg.findViewById(R.id.tv_ok).performClick();
        Spinner sp = join.findViewById(R.id.sp_class);
        // The class spinner is disabled until the chosen school's classes have loaded.
        assertTrue(AppHost.until(() -> sp.isEnabled()));
        sp.setSelection(1);
        AppHost.settle(100);
    }

    private static List<JsonObject> teachers(String kakaoId) {
        // Returns every teacher record with this Kakao id, so tests can check that exactly one, or
        // none, was written.
        return AppHost.server().where("teachers", "TC_KAKAOID", kakaoId);
    }

    @Test
    public void newTeacherSignsUpAndLogsInOnceAdmitted() {
        JoinSNSACT join = joinScreen("haneul@example.com");
        // Name and email come prefilled from the Kakao profile.
        assertEquals("정하늘", text(join, R.id.edit_name));
        assertEquals("haneul@example.com", text(join, R.id.edit_email));
        fill(join);
        assertEquals("달님유치원", text(join, R.id.tv_kindergarten));
        assertEquals("달님반", ((KidsClass) ((Spinner) join.findViewById(R.id.sp_class)).getSelectedItem()).getName());
        click(join, R.id.btn_join);
        assertTrue(AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof JoinInfoDLG));

        List<JsonObject> saved = teachers(KAKAO_ID);
        assertEquals(1, saved.size());
        JsonObject t = saved.get(0);
        // School 1002 and class 22 are the picks made in fill().
        assertEquals("1002", t.get("SH_NUM").getAsString());
        assertEquals("22", t.get("CS_NUM").getAsString());
        assertEquals("정하늘", t.get("TC_NAME").getAsString());
        assertEquals("010-5555-0000", t.get("TC_TEL").getAsString());
        assertEquals("pw1234", t.get("TC_PASSWORD").getAsString());
        // The stored token must be this device's Firebase token, so the token is sent along with
        // the join.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), t.get("TC_TOCKEN").getAsString());
        // New teachers are stored unadmitted, which the later login is expected to refuse.
        assertEquals("N", t.get("TC_ADMISSION_YN").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        LoginACT login = (LoginACT) AppHost.next(join);
        assertTrue(join.isFinishing());
        LoginTest.tapLogin(login);
        assertTrue(AppHost.until(() -> AppHost.shows(login, login.getString(R.string.error_not_admin))));

        // t is the record held in the server's data, so setting it to "Y" admits the teacher for
        // the next login.
        t.addProperty("TC_ADMISSION_YN", "Y");
        LoginTest.tapLogin(login);
        assertTrue(AppHost.next(login) instanceof MainACT);
        assertEquals(t.get("TC_NUM").getAsString(), KApplication.currentUserInfo.getTC_NUM());
        assertEquals("22", KApplication.currentUserInfo.getCS_NUM());
    }

    @Test
    public void formChecksStopTheJoin() {
        // The email lacks a dot after "@", so the email check fails once the earlier fields pass.
        JoinSNSACT join = joinScreen("haneul@example");
        click(join, R.id.btn_join);
        // Each tap shows only the first failing check, and the steps below clear them in order:
        // password, school, email format, terms.
        assertTrue(AppHost.until(() -> AppHost.shows(join, join.getString(R.string.error_input_password))));

        type(join, R.id.edit_password, "pw1234");
        type(join, R.id.edit_phone, "010-5555-0000");
        click(join, R.id.btn_join);
        assertTrue(AppHost.until(() -> AppHost.shows(join, join.getString(R.string.error_select_kindergarten))));

        fill(join);
        click(join, R.id.btn_join);
        assertTrue(AppHost.until(() -> AppHost.shows(join, join.getString(R.string.error_input_email_type))));

        type(join, R.id.edit_email, "haneul@example.com");
        CheckBox privacy = join.findViewById(R.id.cb_privacy);
        // The privacy box starts checked, so tapping it unchecks it, and the join stops at the
        // terms check.
        click(join, R.id.cb_privacy);
        assertFalse(privacy.isChecked());
        click(join, R.id.btn_join);
        assertTrue(AppHost.until(() -> AppHost.shows(join, join.getString(R.string.error_checked_term))));
        // Tapping the row's layout toggles the box back on.
        click(join, R.id.lt_privacy);
        assertTrue(privacy.isChecked());

        assertTrue(teachers(KAKAO_ID).isEmpty());
        // No check passed, so no teacher was written and no screen was started.
        assertNull(shadowOf(join).getNextStartedActivity());
    }

    @Test
    public void alreadyJoinedKakaoIdIsRefused() {
        JoinSNSACT join = joinScreen("haneul@example.com");
        fill(join);
        JsonObject other = new JsonObject(); // the same Kakao account joined meanwhile (another phone)
        other.addProperty("TC_NUM", "601");
        other.addProperty("TC_KAKAOID", KAKAO_ID);
        other.addProperty("CS_NUM", "11");
        AppHost.server().data().getAsJsonArray("teachers").add(other);
        click(join, R.id.btn_join);
        assertTrue(AppHost.until(() -> AppHost.shows(join, join.getString(R.string.error_already_join))));
        // The join is refused, so only the other phone's record exists.
        assertEquals(1, teachers(KAKAO_ID).size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof JoinInfoDLG);
    }

    @Test
    public void searchKeepsOnlyAChoiceMadeAfterTheLastSearch() {
        JoinSNSACT join = joinScreen("haneul@example.com");
        SearchDLG dlg = openSearch(join);
        List<String> all = search(dlg, "");
        // An empty keyword returns both seeded schools.
        assertEquals(2, all.size());
        tapRow(dlg, all.indexOf("햇살유치원"));
        // The new search replaces the rows, which drops the earlier pick of 햇살유치원.
        assertEquals(List.of("달님유치원"), search(dlg, "달님"));
        dlg.findViewById(R.id.tv_ok).performClick();
        // OK with nothing chosen since the last search keeps the dialog open and leaves the field
        // empty.
        assertTrue(dlg.isShowing());
        assertEquals("", text(join, R.id.tv_kindergarten));

        tapRow(dlg, 0);
        dlg.findViewById(R.id.tv_ok).performClick();
        AppHost.settle(100);
        assertFalse(dlg.isShowing());
        assertEquals("달님유치원", text(join, R.id.tv_kindergarten));
        Spinner sp = join.findViewById(R.id.sp_class);
        assertTrue(AppHost.until(() -> sp.isEnabled()));
        // Choosing the school loads its two classes into the spinner.
        assertEquals(2, sp.getAdapter().getCount());

        SearchDLG again = openSearch(join); // a cancelled search keeps the earlier choice
        search(again, "햇살");
        tapRow(again, 0);
        again.findViewById(R.id.tv_cancel).performClick();
        AppHost.settle(300);
        assertEquals("달님유치원", text(join, R.id.tv_kindergarten));
    }

    @Test
    public void aSchoolWithoutClassesLeavesNoClassChosen() {
        JoinSNSACT join = joinScreen("haneul@example.com");
        fill(join);
        // School 1001's classes move to 1009, so the 햇살 search below picks a school with no
        // classes left.
        for (JsonObject c : AppHost.server().where("classes", "SH_NUM", "1001")) c.addProperty("SH_NUM", "1009");
        SearchDLG dlg = openSearch(join);
        search(dlg, "햇살");
        tapRow(dlg, 0);
        dlg.findViewById(R.id.tv_ok).performClick();
        Spinner sp = join.findViewById(R.id.sp_class);
        // Picking the new school clears the earlier class list, and none remains chosen.
        assertTrue(AppHost.until(() -> sp.getAdapter().getCount() == 0));
        click(join, R.id.btn_join);
        // The join stops at the class check and writes no record.
        assertTrue(AppHost.until(() -> AppHost.shows(join, join.getString(R.string.error_select_class))));
        assertTrue(teachers(KAKAO_ID).isEmpty());
    }

    @Test
    public void termsOpenTheServersPagesAndBackLeadsToLogin() {
        JoinSNSACT join = joinScreen("haneul@example.com");
        int[] links = {R.id.tv_privacy, R.id.tv_use};
        // Each terms link opens PolicyACT with its own title and a page under the server's base
        // URL.
        String[][] pages = {{"개인정보 취급방침", "/#!/privacy"}, {"이용약관", "/#!/terms"}};
        for (int i = 0; i < 2; i++) {
            click(join, links[i]);
            PolicyACT policy = (PolicyACT) AppHost.next(join);
            assertTrue(AppHost.shows(policy, pages[i][0]));
            WebView wv = policy.findViewById(R.id.wv_content);
            // The WebView must load the server's URL plus the page's "#!" fragment.
            assertEquals(AppHost.server().url() + pages[i][1], shadowOf(wv).getLastLoadedUrl());
            policy.findViewById(R.id.toolbar).findViewById(R.id.lt_back).performClick();
            assertTrue(policy.isFinishing());
        }
        ((View) join.findViewById(R.id.edit_email).getParent()).performClick(); // the form's own lt_back: keyboard only
        AppHost.settle(100);
        assertNull(shadowOf(join).getNextStartedActivity());
        // The toolbar's back leaves sign-up for the login screen and finishes the join screen.
        join.findViewById(R.id.toolbar).findViewById(R.id.lt_back).performClick();
        assertTrue(AppHost.next(join) instanceof LoginACT);
        assertTrue(join.isFinishing());
    }
}
