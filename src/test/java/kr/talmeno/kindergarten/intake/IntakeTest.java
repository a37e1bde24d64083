/*
 * Robolectric tests cover the intake tab of MainACT: today's menu pages, the class's kid list, and
 * IntakeDLG, which records how much a kid ate. openTab signs in and waits until the tab has either
 * kids or its empty text. Helpers then walk the view tree to find rows and count visible texts,
 * and read the server's intakes for menu 5005 to confirm what was saved. Several tests change the
 * server's kids or menus first, and switch tabs away and back to make the tab reload.
 */
package kr.talmeno.kindergarten.intake;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.dialog.IntakeDLG;
import kr.talmeno.kindergarten.fragment.IntakeBiddingFRG;

import static kr.talmeno.kindergarten.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Intake: IntakeFRG's menu pages and kids (getTodayDiet, kidFoodList), IntakeDLG (kidFoodSave). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class IntakeTest {

    /**
     * Set by openTab; every helper that reads views goes through it.
     */
    private MainACT main;

    @Before
    public void setUp() {
        AppHost.resetRecords();
    }

    /** Signs in teacher 501 (class 11, today's menu 5005) and opens the intake tab. */
    private void openTab() {
        main = AppHost.startSignedIn("501");
        selectTab(R.id.nav_intake);
    }

    private void selectTab(int id) {
        ((BottomNavigationView) main.findViewById(R.id.nv_main)).setSelectedItemId(id);
        // The list or the empty text only appears once the tab's loads finish, so only the intake
        // tab is waited on; leaving for another tab returns at once.
        if (id == R.id.nav_intake) {
            assertTrue(AppHost.until(() -> main.findViewById(R.id.lv_intake) != null
                    && (kids().getChildCount() > 0 || main.findViewById(R.id.tv_noshow_kids).isShown())));
        }
    }

    private ListView kids() {
        return main.findViewById(R.id.lv_intake);
    }

    /**
     * Climbs parents until the view is a direct child of a ListView, giving the row that item
     * clicks and id lookups need; the view must sit inside a ListView.
     */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    /**
     * A TextView counts 1 only if it is shown and its text matches exactly; ViewGroups sum their
     * children recursively. A TextView is never descended into, and other views count 0.
     */
    private static int count(View v, String text) {
        if (v instanceof TextView) return v.isShown() && ((TextView) v).getText().toString().equals(text) ? 1 : 0;
        int n = 0;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text);
        return n;
    }

    private IntakeDLG openDialog(String name) {
        View r = rowOf(AppHost.find(kids(), name));
        // The position comes from the list itself, so the click reaches the row's adapter position
        // however the list is scrolled.
        kids().performItemClick(r, kids().getPositionForView(r), 0);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg instanceof IntakeDLG && dlg.isShowing());
        return (IntakeDLG) dlg;
    }

    /**
     * Returns the recorded KE_EATS for the kid on today's menu 5005, or null when no record
     * exists; the first match wins.
     */
    private static String eats(String kdNum) {
        for (JsonElement e : AppHost.server().data().getAsJsonArray("intakes")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("KD_NUM").getAsString().equals(kdNum) && o.get("RM_CODE").getAsString().equals("5005"))
                return o.get("KE_EATS").getAsString();
        }
        return null;
    }

    @Test
    public void intakeTabShowsTodaysMenuGroupsAndClassKids() {
        openTab();
        LocalDate today = LocalDate.now();
        // Month and day are zero-padded here: "%02d월 %02d일 (" gives "03월 07일 (" for the 7th of the
        // third month.
        assertTrue(text(main.getWindow().getDecorView(), R.id.tv_date)
                .startsWith(String.format("%02d월 %02d일 (", today.getMonthValue(), today.getDayOfMonth())));
        assertTrue(AppHost.shows(main, "열량 : 635Kcal / 단백질 : 27g"));
        View pager = main.findViewById(R.id.pager);
        for (String shown : new String[]{"오전간식", "꿀떡", "점심", "현미밥", "어묵국", "고등어구이", "달걀말이", "배추김치", "오후간식", "치즈빵"})
            assertNotNull(shown, AppHost.find(pager, shown));
        // the allergy mark: a dish one of the class's kids is allergic to
        assertTrue(rowOf(AppHost.find(pager, "치즈빵")).findViewById(R.id.iv_al).isShown());
        // The mackerel dish is on the menu but no kid in the class is allergic to it, so it has no
        // mark.
        assertFalse(rowOf(AppHost.find(pager, "고등어구이")).findViewById(R.id.iv_al).isShown());

        assertEquals(4, kids().getCount());
        // Kids with a recorded intake show its label; kids without one show "미입력".
        String[][] expected = {{"김하준", "다 먹었어요"}, {"이서윤", "보통이에요"}, {"박도윤", "미입력"}, {"최지우", "미입력"}};
        for (String[] kid : expected) {
            View r = rowOf(AppHost.find(kids(), kid[0]));
            assertEquals("5세", text(r, R.id.tv_age));
            assertEquals(kid[1], text(r, R.id.tv_input));
        }
        View first = rowOf(AppHost.find(kids(), "김하준"));
        // The kid has no photo of its own, so the row is expected to load the placeholder
        // drawable.
        assertTrue(AppHost.until(() -> AppHost.showsPhoto(first.findViewById(R.id.iv_kids), R.drawable.common_blank_smal)));
    }

    @Test
    public void recordingSavesTheChoiceAndReloadsTheLabel() {
        openTab();
        IntakeDLG dlg = openDialog("박도윤");
        assertTrue(((RadioButton) dlg.findViewById(R.id.rb_ect1)).isChecked()); // nothing recorded yet
        // Tapping the option's layout, not the radio button, must move the check.
        dlg.findViewById(R.id.lt_ect3).performClick();
        assertTrue(((RadioButton) dlg.findViewById(R.id.rb_ect3)).isChecked());
        assertFalse(((RadioButton) dlg.findViewById(R.id.rb_ect1)).isChecked());
        dlg.findViewById(R.id.tv_ok).performClick();

        assertTrue(AppHost.until(() -> AppHost.shows(main, main.getString(R.string.success_save_intake))));
        assertFalse(dlg.isShowing());
        // The third option is stored as "S" and reloads into the row as "조금 먹었어요".
        assertEquals("S", eats("303"));
        assertTrue(AppHost.until(() -> "조금 먹었어요".equals(text(rowOf(AppHost.find(kids(), "박도윤")), R.id.tv_input))));
    }

    @Test
    public void dialogStartsFromTheRecordedIntakeAndCancelSavesNothing() {
        openTab();
        IntakeDLG dlg = openDialog("이서윤");
        assertTrue(((RadioButton) dlg.findViewById(R.id.rb_ect2)).isChecked());
        dlg.findViewById(R.id.rb_ect1).performClick();
        dlg.findViewById(R.id.tv_cancel).performClick();
        // Cancel must not save. The pause gives any stray save time to show its message before the
        // checks.
        AppHost.settle(500);
        assertFalse(dlg.isShowing());
        assertFalse(AppHost.shows(main, main.getString(R.string.success_save_intake)));
        // "M" is the seeded record behind "보통이에요"; it must be unchanged after the cancelled edit.
        assertEquals("M", eats("302"));
        assertEquals("보통이에요", text(rowOf(AppHost.find(kids(), "이서윤")), R.id.tv_input));
    }

    @Test
    public void refusedSaveShowsAnErrorAndKeepsTheDialog() {
        openTab();
        IntakeDLG dlg = openDialog("최지우");
        // Renumbering the kid on the server makes the save for 304 fail. Neither the old nor the
        // new number may gain a record, and the dialog stays open for another try.
        AppHost.server().find("kids", "KD_NUM", "304").addProperty("KD_NUM", "399"); // gone from the server meanwhile
        dlg.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHost.until(() -> AppHost.shows(main, main.getString(R.string.error_common))));
        assertTrue(dlg.isShowing());
        assertEquals(null, eats("304"));
        assertEquals(null, eats("399"));
    }

    @Test
    public void noMenuOrNoKidsShowTheEmptyTexts() {
        // Moving every kid to class 12 empties class 11, while today's menu still shows.
        for (JsonElement k : AppHost.server().data().getAsJsonArray("kids")) k.getAsJsonObject().addProperty("CS_NUM", "12");
        openTab();
        assertTrue(AppHost.shows(main, "원아 정보가 없습니다."));
        assertFalse(kids().isShown());
        assertTrue(AppHost.shows(main, "현미밥"));

        // Moving the menu's date off today leaves no menu for today. Switching tabs away and back
        // makes the tab load again.
        AppHost.server().find("menus", "RM_CODE", "5005").addProperty("RM_DATE", "20000101");
        selectTab(R.id.nav_parents);
        selectTab(R.id.nav_intake);
        assertTrue(AppHost.shows(main, "오늘의 식단이 없습니다."));
        assertTrue(AppHost.shows(main, "원아 정보가 없습니다."));
        assertFalse(main.findViewById(R.id.pager).isShown());
    }

    @Test
    public void menuType05GroupsTheFirstMealTimeAgainstTheRest() {
        // With type 05 the first page is expected to hold the first meal time alone, and the
        // second lunch plus the afternoon snack.
        AppHost.server().find("menus", "RM_CODE", "5005").addProperty("RM_TYPE", "05");
        openTab();
        View pager = main.findViewById(R.id.pager);
        assertTrue(AppHost.until(() -> AppHost.find(pager, "꿀떡") != null));
        TextView first = main.findViewById(R.id.tv_menu), second = main.findViewById(R.id.tv_menu2);
        assertEquals("오전간식", first.getText().toString());
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_menu)).getCount());
        assertEquals("점심", second.getText().toString());
        assertEquals(6, ((ListView) main.findViewById(R.id.lv_menu2)).getCount()); // lunch and the afternoon snack
        assertNotNull(AppHost.find(main.findViewById(R.id.lv_menu2), "치즈빵"));
        assertFalse(main.findViewById(R.id.tv_menu3).isShown());
        // With only two groups the afternoon snack has no header of its own, so its header text
        // appears nowhere on the pages.
        assertEquals(0, count(pager, "오후간식"));
    }

    @Test
    public void leavingTheTabAndComingBackShowsThePagesOnce() {
        openTab();
        // Lets the first load finish before leaving, so the first round trip returns to a fully
        // loaded tab.
        AppHost.settle(300);
        selectTab(R.id.nav_parents);
        selectTab(R.id.nav_intake);
        // and once more, leaving before the menu has come
        BottomNavigationView nav = main.findViewById(R.id.nv_main);
        // Only the main looper is idled between switches, so the tab is left again before its menu
        // and kids can arrive.
        nav.setSelectedItemId(R.id.nav_parents);
        ShadowLooper.idleMainLooper();
        nav.setSelectedItemId(R.id.nav_intake);
        ShadowLooper.idleMainLooper();
        nav.setSelectedItemId(R.id.nav_parents);
        ShadowLooper.idleMainLooper();
        selectTab(R.id.nav_intake);
        // A long settle lets every load from the earlier visits finish. Any page they wrongly
        // added would then show up in the counts.
        AppHost.settle(1000);
        ViewGroup pager = main.findViewById(R.id.pager);
        // A single pager page holding each label once means no earlier visit added its pages
        // again.
        assertEquals(1, pager.getChildCount());
        assertEquals(1, count(pager, "점심"));
        assertEquals(1, count(pager, "현미밥"));
        // the pages of the pagers left behind went with them
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof IntakeBiddingFRG).count());
    }
}
