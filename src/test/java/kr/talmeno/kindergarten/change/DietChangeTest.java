/*
 * Drives the diet change screens end to end against the stub server and checks both what they show
 * and what lands in the server's "changes" array. Each path signs in as teacher 501, switches to
 * the diet tab and follows its link to DietChangeListACT. That list's tv_leave opens
 * DietChangeApplyACT, whose lt_search2 opens the DietSearchDLG dish search. Every start is caught
 * with open(), which keeps the ActivityController so lifecycles can be driven later. The dialog's
 * result is handed back with receiveResult. resetRecords runs before each test, so every test
 * begins with the seed's two requests for the current month.
 */
package kr.talmeno.kindergarten.change;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.diet.DietChangeApplyACT;
import kr.talmeno.kindergarten.activity.diet.DietChangeDetailACT;
import kr.talmeno.kindergarten.activity.diet.DietChangeListACT;
import kr.talmeno.kindergarten.dialog.DietSearchDLG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diet change requests: the month's list, a request's detail, and applying with the dish search. */
@RunWith(RobolectricTestRunner.class)
public class DietChangeTest {

    private static final YearMonth NOW = YearMonth.now();
    /**
     * Month as yyyy-MM, e.g. March 2024 gives "2024-03", the form tv_date and the row dates use.
     */
    private static final String YM = String.format("%d-%02d", NOW.getYear(), NOW.getMonthValue());

    @Before
    public void setUp() {
        // Apply tests append to the server's changes array; without the reset, later tests would
        // see 3 rows where openList() waits for 2.
        AppHost.resetRecords();
    }

    /** Waits for the activity to start another one and brings it up, keeping its controller. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // A one-slot array lets the lambda hand the started intent out of the until() loop.
        Intent[] started = new Intent[1];
        assertTrue(AppHost.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        // Checking the class first makes a wrong screen fail here, not deep inside setup().
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup();
    }

    /** Signed in as teacher 501, the diet tab's change-request link opens the request list. */
    private static ActivityController<DietChangeListACT> openList() {
        // 2 is the number of seed requests dated in the current month.
        return openList(2);
    }

    private static ActivityController<DietChangeListACT> openList(int count) {
        MainACT main = AppHost.startSignedIn("501");
        ((BottomNavigationView) main.findViewById(R.id.nv_main)).setSelectedItemId(R.id.nav_diet);
        TextView link = main.findViewById(R.id.tv_sub);
        // The link reads this only once the diet tab is selected, so the assertion proves the tab
        // switch took effect.
        assertEquals("감수신청요청", link.getText().toString());
        link.performClick();
        ActivityController<DietChangeListACT> list = open(main, DietChangeListACT.class);
        // Rows come from a server answer; waiting for the given count ensures the list has loaded
        // before callers click.
        assertTrue(AppHost.until(() -> rows(list.get()).getCount() == count));
        return list;
    }

    private static ActivityController<DietChangeApplyACT> openApply(ActivityController<DietChangeListACT> list) {
        list.get().findViewById(R.id.tv_leave).performClick();
        ActivityController<DietChangeApplyACT> apply = open(list.get(), DietChangeApplyACT.class);
        // The list is paused and stopped as it would be when covered, so a test can later bring it
        // back with restart().start().resume() and see it refreshed.
        list.pause().stop();
        return apply;
    }

    private static ListView rows(Activity list) {
        return list.findViewById(R.id.lv_diet);
    }

    private static void click(ListView lv, int i) {
        // performItemClick needs the row's view, which exists only after the ListView has laid out
        // that many children.
        AppHost.until(() -> lv.getChildCount() > i);
        lv.performItemClick(lv.getChildAt(i), i, lv.getItemIdAtPosition(i));
    }

    /** Opens lt_date's picker and picks the day there, as a person would (month from 1). */
    private static void pickDate(AppCompatActivity act, int year, int month, int day) {
        act.findViewById(R.id.lt_date).performClick();
        DatePickerDialog[] picker = new DatePickerDialog[1];
        // Waits until the fragment is attached and its dialog created, since the OK button is
        // looked up in that dialog.
        assertTrue(AppHost.until(() -> (picker[0] = (DatePickerDialog) act.getSupportFragmentManager()
                .findFragmentByTag("Datepickerdialog")) != null && picker[0].getDialog() != null));
        // The picker takes a zero-based month, so the 1-based argument is lowered: March (3) is
        // passed as 2.
        picker[0].onDayOfMonthSelected(year, month - 1, day);
        picker[0].getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Gives the date-driven request, such as loading the day's dishes, time to be answered.
        AppHost.settle(300);
    }

    private static boolean message(Activity act, int res) {
        // Waits up to AppHost.until's 10 s for the string resource's text to be shown anywhere in
        // the window.
        return AppHost.until(() -> AppHost.shows(act, act.getString(res)));
    }

    private static Spinner dishes(Activity apply) {
        return apply.findViewById(R.id.sp_conveni);
    }

    /** Searches the dish dialog for the keyword with the keyboard's search key. */
    private static ListView search(Activity dlg, String keyword, int count) {
        EditText query = dlg.findViewById(R.id.edit_query);
        query.setText(keyword);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView lv = dlg.findViewById(R.id.lv_select);
        // Both the adapter count and the laid-out children must match, so index clicks after this
        // find a view.
        assertTrue(AppHost.until(() -> lv.getCount() == count && lv.getChildCount() == count));
        return lv;
    }

    /** OK in the dish dialog; its result goes back to the apply screen as the system would. */
    private static void ok(DietChangeApplyACT apply, ActivityController<DietSearchDLG> dlg) {
        dlg.get().findViewById(R.id.tv_ok).performClick();
        // Finishing shows OK accepted a pick; otherwise no result would be passed back.
        assertTrue(dlg.get().isFinishing());
        // The dialog's own start intent, result code and result intent are delivered to the apply
        // screen by hand.
        shadowOf(apply).receiveResult(dlg.getIntent(), shadowOf(dlg.get()).getResultCode(), shadowOf(dlg.get()).getResultIntent());
    }

    private static JsonArray changes() {
        // This is the server's live array, so requests saved by the app show up here at once.
        return AppHost.server().data().getAsJsonArray("changes");
    }

    @Test
    public void listShowsTheMonthsRequestsAndThePickerChangesTheMonth() {
        DietChangeListACT list = openList().get();
        // The list opens on the current month.
        assertEquals(YM, ((TextView) list.findViewById(R.id.tv_date)).getText().toString());
        // newest first: the birthday menu's request, then the one for the 3rd
        assertTrue(AppHost.until(() -> rows(list).getChildCount() == 2));
        assertTrue(AppHost.shows(list, "생일 식단"));
        assertTrue(AppHost.shows(list, "돼지불고기 → 닭볶음"));
        assertTrue(AppHost.shows(list, YM + "-03"));
        assertTrue(AppHost.shows(list, "두부조림 → 멸치볶음"));
        assertTrue(AppHost.shows(list, "승인"));

        // The next month has no requests in the seed, so its list is empty.
        YearMonth next = NOW.plusMonths(1);
        pickDate(list, next.getYear(), next.getMonthValue(), 1);
        assertEquals(String.format("%d-%02d", next.getYear(), next.getMonthValue()),
                ((TextView) list.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(AppHost.until(() -> rows(list).getCount() == 0));
        // Day 20 still brings back both requests, on the 3rd and the birthday menu, so the list
        // filters by month only.
        pickDate(list, NOW.getYear(), NOW.getMonthValue(), 20);
        assertTrue(AppHost.until(() -> rows(list).getCount() == 2));
    }

    @Test
    public void aRowOpensItsRequestsDetail() {
        DietChangeListACT list = openList().get();
        // Row 1 is the request for the 3rd, since the birthday request is newest and sits at row
        // 0.
        click(rows(list), 1);
        DietChangeDetailACT detail = open(list, DietChangeDetailACT.class).get();
        assertEquals(YM + "-03", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        // rb_ect1 marks a request for a single day's menu.
        assertTrue(((RadioButton) detail.findViewById(R.id.rb_ect1)).isChecked());
        assertEquals("두부조림", ((TextView) detail.findViewById(R.id.tv_before)).getText().toString());
        assertEquals("멸치볶음", ((TextView) detail.findViewById(R.id.tv_after)).getText().toString());
        assertEquals("대두 알레르기 원아가 있어요.", ((TextView) detail.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals("승인", ((TextView) detail.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("멸치볶음으로 변경했습니다.", ((TextView) detail.findViewById(R.id.tv_memo)).getText().toString());
    }

    @Test
    public void monthLevelRequestsShowTheMonthAndTheirKind() {
        // A copy of the seed's second request, given a new CR_NUM and the field-trip menu code,
        // makes three requests this month.
        JsonObject trip = changes().get(1).getAsJsonObject().deepCopy();
        trip.addProperty("CR_NUM", "3");
        trip.addProperty("RM_CODE", "5024"); // the month's field-trip menu
        changes().add(trip);
        DietChangeListACT list = openList(3).get();
        assertTrue(AppHost.shows(list, "견학 식단"));
        // Newest first: the added field-trip request (rb_ect3) is row 0, the birthday one
        // (rb_ect2) row 1.
        int[] kind = {R.id.rb_ect3, R.id.rb_ect2};
        for (int i = 0; i < 2; i++) {
            click(rows(list), i);
            DietChangeDetailACT detail = open(list, DietChangeDetailACT.class).get();
            // Month-level requests show only yyyy-MM as their date, with no day.
            assertEquals(YM, ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
            for (int rb : new int[]{R.id.rb_ect1, R.id.rb_ect2, R.id.rb_ect3})
                assertEquals(rb == kind[i], ((RadioButton) detail.findViewById(rb)).isChecked());
            assertEquals("대기", ((TextView) detail.findViewById(R.id.tv_result)).getText().toString());
        }
    }

    @Test
    public void applyingSavesTheRequestAndTheListShowsIt() {
        ActivityController<DietChangeListACT> list = openList();
        DietChangeApplyACT apply = openApply(list).get();
        pickDate(apply, NOW.getYear(), NOW.getMonthValue(), 3);
        assertEquals(YM + "-03", ((TextView) apply.findViewById(R.id.tv_date)).getText().toString());
        Spinner spinner = dishes(apply);
        // Picking the 3rd loads its menu's 11 dishes and enables the spinner; the first, 찐감자, is
        // selected by default.
        assertTrue(AppHost.until(() -> spinner.getCount() == 11 && spinner.isEnabled()));
        assertEquals("찐감자", spinner.getSelectedItem());
        spinner.setSelection(4);
        // Lets the selection listener run before the selected dish is read back.
        AppHost.settle(100);
        assertEquals("두부조림", spinner.getSelectedItem());

        apply.findViewById(R.id.lt_search2).performClick();
        ActivityController<DietSearchDLG> dlg = open(apply, DietSearchDLG.class);
        ListView found = search(dlg.get(), "볶음", 3); // side dishes only: the before dish's kind
        assertTrue(AppHost.shows(dlg.get(), "닭가슴살 채소볶음"));
        // Index 1 of the three 볶음 results is 멸치볶음, which the assertion below confirms reached
        // tv_after.
        click(found, 1);
        ok(apply, dlg);
        assertEquals("멸치볶음", ((TextView) apply.findViewById(R.id.tv_after)).getText().toString());

        ((EditText) apply.findViewById(R.id.edit_reason)).setText("두부를 못 먹는 원아가 있어요.");
        apply.findViewById(R.id.tv_leave).performClick();
        // Sending first asks for confirmation in a dialog; only its OK posts the request.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.find(ask.getWindow().getDecorView(), apply.getString(R.string.ask_apply_menu)) != null);
        ask.findViewById(R.id.tv_ok).performClick();
        assertTrue(message(apply, R.string.success_apply_menu));
        // The request is appended after the seed's two.
        assertEquals(3, changes().size());
        JsonObject saved = changes().get(2).getAsJsonObject();
        assertEquals("501", saved.get("TC_NUM").getAsString());
        // The menu code and dish numbers the server received for the 3rd's menu, the before dish
        // 두부조림 and the after dish 멸치볶음.
        assertEquals("5003", saved.get("RM_CODE").getAsString());
        assertEquals("128", saved.get("RC_NUM_OLD").getAsString());
        assertEquals("129", saved.get("RC_NUM").getAsString());
        assertEquals("두부를 못 먹는 원아가 있어요.", saved.get("CR_REASON").getAsString());
        assertEquals("Y", saved.get("REPLACE_ABLE").getAsString());
        // The apply screen closes after a successful save.
        assertTrue(AppHost.until(apply::isFinishing));

        list.restart().start().resume();
        // The new request comes back as row 0, newest first, still pending (대기).
        assertTrue(AppHost.until(() -> rows(list.get()).getCount() == 3 && rows(list.get()).getChildCount() == 3));
        assertEquals("대기", ((TextView) rows(list.get()).getChildAt(0).findViewById(R.id.tv_result)).getText().toString());
        assertTrue(AppHost.find(rows(list.get()).getChildAt(0), YM + "-03") != null);
    }

    @Test
    public void aSecondDateSendsItsOwnDishAndMenu() {
        // the spinner tells of a selection as a device's does: only when it changes
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            applyOnASecondDate();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    private static void applyOnASecondDate() {
        DietChangeApplyACT apply = openApply(openList()).get();
        pickDate(apply, NOW.getYear(), NOW.getMonthValue(), 3);
        assertTrue(AppHost.until(() -> dishes(apply).getCount() == 11));
        // The 4th's menu replaces the 3rd's; its first dish again sits at position 0, so a spinner
        // that reports only changes announces no new selection.
        pickDate(apply, NOW.getYear(), NOW.getMonthValue(), 4);
        assertTrue(AppHost.until(() -> dishes(apply).getCount() == 7));
        assertEquals("요구르트", dishes(apply).getSelectedItem());
        apply.findViewById(R.id.lt_search2).performClick();
        ActivityController<DietSearchDLG> dlg = open(apply, DietSearchDLG.class);
        click(search(dlg.get(), "바나나", 1), 0);
        ok(apply, dlg);
        ((EditText) apply.findViewById(R.id.edit_reason)).setText("바나나로 바꿔 주세요.");
        apply.findViewById(R.id.tv_leave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(message(apply, R.string.success_apply_menu));
        JsonObject saved = changes().get(2).getAsJsonObject();
        // The 4th's menu code and its first dish's number are sent, not the 3rd's left over from
        // the earlier pick.
        assertEquals("5004", saved.get("RM_CODE").getAsString());
        assertEquals("134", saved.get("RC_NUM_OLD").getAsString());
    }

    @Test
    public void aMonthClosedToChangesIsRefusedAndLeavesNoDish() {
        DietChangeApplyACT apply = openApply(openList()).get();
        pickDate(apply, 2020, 6, 3); // school 1001 takes changes only in its CHANGE_MONTHS
        assertTrue(message(apply, R.string.error_apply_check));
        // Refused months leave the spinner empty and disabled, so no before dish can be chosen.
        assertEquals(0, dishes(apply).getCount());
        assertFalse(dishes(apply).isEnabled());
        apply.findViewById(R.id.lt_search2).performClick();
        assertTrue(message(apply, R.string.error_select_menu_before));
        // The search dialog is not opened without a before dish.
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    @Test
    public void theKindDecidesWhichMenuIsOfferedAndSwitchingClearsIt() {
        DietChangeApplyACT apply = openApply(openList()).get();
        Spinner spinner = dishes(apply);
        apply.findViewById(R.id.lt_ect3).performClick(); // the month's field-trip menu (day 50)
        assertTrue(((RadioButton) apply.findViewById(R.id.rb_ect3)).isChecked());
        pickDate(apply, NOW.getYear(), NOW.getMonthValue(), 17);
        // For a month-level kind the picked day is dropped and only the month is shown.
        assertEquals(YM, ((TextView) apply.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(AppHost.until(() -> spinner.getCount() == 3));
        // 3 dishes are the field-trip menu's, starting with 유부초밥.
        assertEquals("유부초밥", spinner.getSelectedItem());

        apply.findViewById(R.id.rb_ect2).performClick(); // birthday (day 40): date and dishes cleared
        assertFalse(((RadioButton) apply.findViewById(R.id.rb_ect3)).isChecked());
        assertEquals(0, spinner.getCount());
        assertEquals("변경 전 식단 일자를 선택해주세요", ((TextView) apply.findViewById(R.id.tv_date)).getText().toString());
        pickDate(apply, NOW.getYear(), NOW.getMonthValue(), 17);
        // The same day 17, now under the birthday kind, loads that menu's 5 dishes instead.
        assertTrue(AppHost.until(() -> spinner.getCount() == 5));
        assertEquals("잡곡밥", spinner.getSelectedItem());
    }

    @Test
    public void aMissingDishOrReasonIsShownAndNothingIsSaved() {
        DietChangeApplyACT apply = openApply(openList()).get();
        // With nothing chosen, the missing before dish is reported first.
        apply.findViewById(R.id.tv_leave).performClick();
        assertTrue(message(apply, R.string.error_select_menu_before));

        pickDate(apply, NOW.getYear(), NOW.getMonthValue(), 3);
        assertTrue(AppHost.until(() -> dishes(apply).getCount() == 11));
        // The date and a default before dish are set but no after dish, so that error comes next.
        apply.findViewById(R.id.tv_leave).performClick();
        assertTrue(message(apply, R.string.error_seelct_menu_after));

        apply.findViewById(R.id.lt_search2).performClick();
        ActivityController<DietSearchDLG> dlg = open(apply, DietSearchDLG.class);
        // iv_badge1 starts a search with an empty query, which the dialog refuses.
        dlg.get().findViewById(R.id.iv_badge1).performClick(); // no keyword
        assertTrue(message(dlg.get(), R.string.error_input_search_menu));
        click(search(dlg.get(), "바나나", 1), 0); // the first dish is a snack
        ok(apply, dlg);
        apply.findViewById(R.id.tv_leave).performClick();
        // Both dishes are set but the reason is empty, so that error is shown and nothing is
        // posted.
        assertTrue(message(apply, R.string.error_input_menu_reason));
        assertEquals(2, changes().size());
    }

    @Test
    public void aNewSearchClearsThePickSoOkReturnsTheHighlightedDish() {
        DietChangeApplyACT apply = openApply(openList()).get();
        pickDate(apply, NOW.getYear(), NOW.getMonthValue(), 3);
        assertTrue(AppHost.until(() -> dishes(apply).getCount() == 11));
        // Setting the before dish to a side dish makes the search offer side dishes only.
        dishes(apply).setSelection(3); // 닭볶음, a side dish
        AppHost.settle(100);
        apply.findViewById(R.id.lt_search2).performClick();
        ActivityController<DietSearchDLG> dlg = open(apply, DietSearchDLG.class);
        // Picks the first 볶음 result; the next search must clear this pick.
        click(search(dlg.get(), "볶음", 3), 0);
        ListView found = search(dlg.get(), "이", 2); // 달걀말이, 고등어구이
        int picked = ContextCompat.getColor(apply, R.color.colorPrimary);
        for (int i = 0; i < 2; i++)
            assertTrue(((TextView) found.getChildAt(i).findViewById(R.id.tv_menu)).getCurrentTextColor() != picked);
        dlg.get().findViewById(R.id.tv_ok).performClick(); // nothing picked in these results
        // With no pick among the current results, OK keeps the dialog open.
        assertFalse(dlg.get().isFinishing());

        click(found, 1);
        // The clicked row turns the primary colour once it is picked.
        assertTrue(AppHost.until(() -> ((TextView) found.getChildAt(1).findViewById(R.id.tv_menu)).getCurrentTextColor() == picked));
        ok(apply, dlg);
        assertEquals("고등어구이", ((TextView) apply.findViewById(R.id.tv_after)).getText().toString());
    }
}
