/*
 * Robolectric tests drive the diet tab of MainACT, the day screen DietDetailACT and its
 * DietLoadDLG against the in-memory server that AppHost holds. They check the cards, rows, texts
 * and results that appear. Each test edits that server's JSON records first: a class's RM_TYPE, a
 * menu's ROWS, RM_ETC or the whole menus array. Only then does it call dietTab or openDay, so the
 * screen that opens loads the edited data. DietSteps locates cards, rows and days, and
 * AppHost.until polls until asynchronous loads have reached the views.
 */
package kr.talmeno.kindergarten.diet;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.diet.DietDetailACT;
import kr.talmeno.kindergarten.dialog.DietLoadDLG;
import kr.talmeno.kindergarten.model.MenuInfo;

import static kr.talmeno.kindergarten.AppHost.text;
import static kr.talmeno.kindergarten.diet.DietSteps.card;
import static kr.talmeno.kindergarten.diet.DietSteps.dietTab;
import static kr.talmeno.kindergarten.diet.DietSteps.menu;
import static kr.talmeno.kindergarten.diet.DietSteps.openDay;
import static kr.talmeno.kindergarten.diet.DietSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the month's diet, one day of it, and the day's menu type, against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MonthDietTest {

    @Before
    public void setUp() {
        // Tests change the server records in place, so every test restores the same seed before it
        // opens any screen.
        AppHost.resetRecords();
    }

    /**
     * The decor view covers the whole window, so AppHost.text can look up ids outside the
     * activity's content view, such as the toolbar's date and year.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void monthShowsEachDayAsACard() {
        MainACT main = dietTab();
        View day1 = card(main, 0);
        String date = menu(0).get("RM_DATE").getAsString();
        // The month digits at positions 4–5 of RM_DATE are parsed to an int so a leading zero
        // drops: "09" becomes "9월 1일 (". The weekday that follows is left unchecked.
        assertTrue(text(day1, R.id.tv_date).startsWith(Integer.parseInt(date.substring(4, 6)) + "월 1일 ("));
        assertEquals("열량 : 500Kcal / 단백질 : 22.1g", text(day1, R.id.tv_al1));
        assertEquals("우유", text(day1, R.id.tv_morning1));
        assertTrue(day1.findViewById(R.id.iv_morning1).isShown()); // milk: an allergen
        // The first day has one morning dish, so the second morning slot must stay hidden rather
        // than show empty.
        assertFalse(day1.findViewById(R.id.ll_morning2).isShown());
        assertEquals("현미밥", text(day1, R.id.tv_lunch1));
        assertFalse(day1.findViewById(R.id.iv_lunch1).isShown());
        assertEquals("배추김치", text(day1, R.id.tv_lunch5));
        assertFalse(day1.findViewById(R.id.ll_lunch6).isShown());
        assertEquals("요구르트", text(day1, R.id.tv_after1));
        // Card 17 is a special menu: its date line ends with the menu's name after the day and
        // weekday, where `.` stands for the one weekday character.
        assertTrue(text(card(main, 17), R.id.tv_date).matches(".*24일 \\(.\\) 성탄 특식"));
    }

    @Test
    public void cardsFollowTheMonthsMenuType() {
        // The class record, not the menu, carries RM_TYPE here; class 11 is the class whose month
        // dietTab shows.
        JsonObject cls = AppHost.server().find("classes", "CS_NUM", "11");
        cls.addProperty("RM_TYPE", "09");
        // The first day's dishes become two rows under time code 06 and two under 07. The card is
        // expected to show these as its before and after groups with their own nutrition lines.
        DietSteps.set(menu(0), "ROWS", "[[\"06\",\"151\"],[\"06\",\"152\"],[\"07\",\"153\"],[\"07\",\"154\"]]");
        MainACT babyMonth = dietTab();
        View baby = card(babyMonth, 0);
        assertEquals("초기 이유식", text(baby, R.id.tv_before));
        assertEquals("감자미음", text(baby, R.id.tv_before2));
        assertEquals("열량 : 85Kcal / 단백질 : 1.5g", text(baby, R.id.tv_al1));
        assertEquals("중기 이유식", text(baby, R.id.tv_after));
        assertEquals("열량 : 110Kcal / 단백질 : 3.4g", text(baby, R.id.tv_al2));
        // the card recycled for a day without baby food keeps none of the first day's texts
        RecyclerView rv = DietSteps.cards(babyMonth);
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(rv.findViewHolderForAdapterPosition(0), 1);
        // Rebinding position 1 into the holder of position 0 reuses the same item view. All four
        // baby-food texts must come back empty, not keep the first day's values.
        for (int id : new int[]{R.id.tv_before, R.id.tv_al1, R.id.tv_after, R.id.tv_al2})
            assertEquals("", text(baby, id));

        cls.addProperty("RM_TYPE", "05"); // extended care: asked again with its evening meals
        MainACT main = dietTab();
        // With type 05 the card's lunch header reads "저녁" and lists that day's evening dishes in
        // the lunch slots.
        View ext = card(main, 2);
        assertEquals("저녁", text(ext, R.id.tv_lunch));
        assertEquals("현미밥", text(ext, R.id.tv_lunch1));
        assertEquals("치즈빵", text(ext, R.id.tv_after1));
        DietDetailACT day = openDay(main, 2);
        assertFalse(day.findViewById(R.id.tv_leave).isEnabled()); // no type change for 05
    }

    @Test
    public void monthWithoutMenusShowsNoCards() {
        // JsonObject.add replaces the existing "menus" member, so the server has no menus for any
        // month.
        AppHost.server().data().add("menus", new JsonArray());
        MainACT main = dietTab();
        assertTrue(AppHost.shows(main, "이번 달 식단이 없습니다."));
        assertFalse(DietSteps.cards(main).isShown());
    }

    @Test
    public void dayShowsItsDishesByMealTimeAndMovesOneDay() {
        // RM_ETC is expected to surface as the tip on the day's last dish row.
        menu(0).addProperty("RM_ETC", "국은 식혀서 주세요.");
        DietDetailACT day = openDay(dietTab(), 0);
        String date = menu(0).get("RM_DATE").getAsString();
        assertEquals(date.substring(0, 4) + "년", text(root(day), R.id.tv_year));
        // Unlike the card, the day screen keeps the month's leading zero and pads the day:
        // "09월01일".
        assertTrue(text(root(day), R.id.tv_date).startsWith(date.substring(4, 6) + "월01일"));
        // Dish rows fill in asynchronously; waiting for the afternoon snack, the last row, means
        // every earlier row is present.
        AppHost.until(() -> row(day, "요구르트") != null);
        assertEquals("우유", text(row(day, "오전간식"), R.id.tv_menu));
        assertEquals("현미밥", text(row(day, "점심"), R.id.tv_menu));
        View last = row(day, "요구르트");
        assertEquals("오후간식", text(last, R.id.tv_header));
        assertEquals("열량 : 500Kcal / 단백질 : 22.1g", text(last, R.id.tv_protein));
        assertEquals("국은 식혀서 주세요.", text(last, R.id.tv_tip));

        DietSteps.tap(day, R.id.iv_left); // the first day stays
        assertTrue(text(root(day), R.id.tv_date).contains("01일"));
        // The day screen moves by a single day per tap.
        DietSteps.tap(day, R.id.iv_right);
        assertTrue(text(root(day), R.id.tv_date).contains("02일"));
        assertTrue(AppHost.until(() -> row(day, "잡곡밥") != null));
        // Tapping a dish opens a recipe screen, and AppHost.next returns the activity that the tap
        // started.
        row(day, "잡곡밥").findViewById(R.id.lt_menu).performClick();
        Activity recipe = AppHost.next(day);
        assertTrue(AppHost.until(() -> AppHost.shows(recipe, "열량 175kcal / 단백질 3.8g")));
    }

    @Test
    public void arrowsStopAtTheMonthsEndWhereSpecialMenusShowTheirName() {
        DietDetailACT day = openDay(dietTab(), 0);
        // Forty taps exceed the number of days in any month, so the arrow must stop at the last
        // entry instead of leaving the month.
        for (int i = 0; i < 40; i++) DietSteps.tap(day, R.id.iv_right);
        // The month's last entries are special menus: the date line shows the menu's name and the
        // year field is blank.
        assertEquals("12월 견학 식단", text(root(day), R.id.tv_date));
        assertEquals("", text(root(day), R.id.tv_year));
        // One step back lands on the other special menu, so special menus take part in the same
        // day-by-day order.
        DietSteps.tap(day, R.id.iv_left);
        assertEquals("12월 생일 식단", text(root(day), R.id.tv_date));
    }

    /**
     * The dialog's name stays empty until its menu types have loaded, so callers get a dialog that
     * is ready to use.
     */
    private static DietLoadDLG openLoad(DietDetailACT day) {
        day.findViewById(R.id.tv_leave).performClick();
        DietLoadDLG dlg = (DietLoadDLG) AppHost.next(day);
        AppHost.until(() -> !dlg.getName().isEmpty());
        return dlg;
    }

    @Test
    public void loadLinkChangesTheDaysMenuType() {
        DietDetailACT day = openDay(dietTab(), 0);
        DietLoadDLG dlg = openLoad(day);
        assertEquals("기본 식단", dlg.getName());
        Spinner sp = dlg.findViewById(R.id.sp_search);
        for (int i = 0; i < sp.getCount(); i++)
            if (((MenuInfo) sp.getItemAtPosition(i)).getRM_TYPE_NM().equals("저염 식단")) sp.setSelection(i);
        assertTrue(AppHost.until(() -> dlg.getName().equals("저염 식단")));
        dlg.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHost.until(dlg::isFinishing));
        // The dialog's result is handed to the day screen explicitly. After that the day is
        // expected to show the message, reload with the low-salt dishes and store type "02" on the
        // menu record.
        DietSteps.returnResult(day, dlg);
        assertTrue(AppHost.until(() -> AppHost.shows(day, "식단이 변경되었습니다.")));
        assertTrue(AppHost.until(() -> row(day, "저염 된장국") != null));
        assertEquals("02", menu(0).get("RM_TYPE").getAsString());
        // Opening the dialog again shows the type now stored on the day, not the type it started
        // from.
        assertEquals("저염 식단", openLoad(day).getName()); // the new type is the day's now
    }

    @Test
    public void dayWithoutDishesStillOffersTheTypesAndCancelKeepsIt() {
        DietSteps.set(menu(0), "ROWS", "[[\"04\",\"102\"],[\"05\",\"137\"]]"); // evening meals only
        DietDetailACT day = openDay(dietTab(), 0);
        DietLoadDLG dlg = openLoad(day);
        assertEquals("기본 식단", dlg.getName());
        dlg.findViewById(R.id.tv_cancel).performClick();
        assertTrue(dlg.isFinishing());
        // Cancel finishes the dialog with RESULT_CANCELED and leaves the menu's type at its seeded
        // "01".
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dlg).getResultCode());
        assertEquals("01", menu(0).get("RM_TYPE").getAsString());
    }
}
