/*
 * Tests drive the app's main screen under Robolectric against the local test server reached
 * through AppHost, whose JSON data the tests edit before or between steps to set up each case.
 * setUp clears recorded state and the static poison cache so every test starts like a fresh
 * process. The helpers switch tabs, click views, wait for asynchronous loads with AppHost.until
 * and read back texts, list rows, shown dialogs and the colour of the poison panel. The cases
 * cover the tab and toolbar switching, saving the push token, the exit dialog, the dashboard's
 * contents, the poison bands, the meal-group arrows and the recipe screen.
 */
package kr.talmeno.kindergarten.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.common.SplashACT;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.diet.DietChangeListACT;
import kr.talmeno.kindergarten.activity.diet.OriginACT;
import kr.talmeno.kindergarten.activity.diet.RecipeACT;
import kr.talmeno.kindergarten.activity.setting.NoticeACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.dialog.ConditionDLG;
import kr.talmeno.kindergarten.dialog.GuideDLG;
import kr.talmeno.kindergarten.fragment.DashBoardFRG;
import kr.talmeno.kindergarten.fragment.DietFRG;
import kr.talmeno.kindergarten.fragment.IntakeFRG;
import kr.talmeno.kindergarten.fragment.ParentsFRG;
import kr.talmeno.kindergarten.fragment.SettingFRG;
import kr.talmeno.kindergarten.model.Poison.item;
import kr.talmeno.kindergarten.model.UserInfo;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main shell, dashboard and recipe, through SplashACT/MainACT against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {

    /**
     * Must equal the tip text of today's seeded menu; several tests wait for it as the sign that
     * the dashboard has finished loading.
     */
    private static final String COMMENT = "오늘은 어묵국이 나와요. 따뜻할 때 먹여주세요.";
    /** desh_poisoning_panel, panel2..panel5 (their solid colours). */
    private static final int[] PANELS = {0x4CAF50, 0xFFC107, 0xFF7043, 0xD32F2F, 0x9E9E9E};

    /**
     * currentPoisonInfo is static and so outlives a test in the same JVM; an empty item makes the
     * dashboard fetch the index again instead of reusing one from an earlier test.
     */
    @Before
    public void setUp() {
        AppHost.resetRecords();
        KApplication.currentPoisonInfo = new item(); // a fresh process: nothing cached
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject db() {
        // The server's live data object, so an edit made through it is what the next request of
        // the app reads.
        return AppHost.server().data();
    }

    /** Today's menu of school 1001 gets the type and rows. */
    private static void todayMenu(String type, String rows) {
        // The menu is found by matching RM_DATE to the seed's "today" value and changed in place,
        // so the change shows only when the dashboard loads again (the tests reselect its tab for
        // that); each row of ROWS is a pair of meal code and recipe number, e.g. ['02','101'].
        JsonObject menu = AppHost.server().find("menus", "RM_DATE", db().get("today").getAsString());
        menu.addProperty("RM_TYPE", type);
        menu.add("ROWS", JsonParser.parseString(rows));
    }

    /**
     * Idling the main looper lets the fragment switch and toolbar update run before the caller
     * asserts on them.
     */
    private static void select(MainACT main, int tab) {
        ((BottomNavigationView) main.findViewById(R.id.nv_main)).setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null for a view that is not shown (isShown also checks its parents), so assertNull
     * here means hidden rather than empty text.
     */
    private static String text(Activity act, int id) {
        TextView v = act.findViewById(id);
        return v.isShown() ? v.getText().toString() : null;
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debouncer take the next click
    }

    /** Waits until the menu heading shows the group (and so the menu is loaded). */
    private static void heading(Activity act, String group) {
        // until only waits; the assertEquals afterwards turns a timeout into a message naming the
        // heading actually shown.
        AppHost.until(() -> group.equals(text(act, R.id.tv_menu)));
        assertEquals(group, text(act, R.id.tv_menu));
    }

    /**
     * Each row's view is built from the adapter rather than read from the screen, so rows outside
     * the visible area count too; names are joined by commas, e.g. "현미밥,어묵국".
     */
    private static String rowNames(MainACT main) {
        ListView lv = main.findViewById(R.id.lv_menu);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            b.append(i == 0 ? "" : ",").append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_menu)).getText());
        return b.toString();
    }

    /**
     * Scans every dialog shown during the test and returns the first of the class still showing,
     * so a dialog that was closed gives null.
     */
    private static <T extends Dialog> T shown(Class<T> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (cls.isInstance(d) && d.isShowing()) return cls.cast(d);
        return null;
    }

    /** Which band panel (1..5) an image view shows, by its colour. */
    private static int panel(ImageView iv) {
        // Nearest colour by the summed channel distance; a strict < keeps the lower index on a
        // tie. A centre pixel of 0xFFC107 is at distance 0 from index 1, so best is 1 and the
        // panel is 2.
        int c = pixel(iv), best = 0;
        for (int i = 1; i < PANELS.length; i++) if (distance(c, PANELS[i]) < distance(c, PANELS[best])) best = i;
        return best + 1;
    }

    private static int pixel(ImageView iv) {
        // The drawable must be a BitmapDrawable or the cast throws; NATIVE graphics mode gives
        // real pixel values to read.
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static int distance(int a, int b) {
        // Sum of absolute red, green and blue differences; for 0x4CAF50 against 0xFFC107 that is
        // 179 + 18 + 73 = 270.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /**
     * Goes through the splash with a user holding only TC_NUM 501 and returns the controller, not
     * the activity, so a test can pause and resume MainACT itself.
     */
    private static ActivityController<MainACT> startMain() {
        UserInfo user = new UserInfo();
        user.setTC_NUM("501");
        KApplication.setCurrentUserInfo(user);
        Activity splash = Robolectric.buildActivity(SplashACT.class).setup().get();
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is kept the moment it
        // is found.
        assertTrue(AppHost.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(MainACT.class, next[0]).setup();
    }

    // ------------------------------------------------------------------ main shell

    @Test
    public void mainShellTabsToolbarsTokenAndBack() {
        MainACT main = AppHost.startSignedIn("501");
        // The app is expected to copy this token into the current user and into the server's
        // teacher record.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(AppHost.until(() -> token.equals(KApplication.currentUserInfo.getTC_TOCKEN())));
        assertEquals(token, AppHost.server().find("teachers", "TC_NUM", "501").get("TC_TOCKEN").getAsString());

        // The dashboard is the starting tab: it shows the logo image, no title, no left link and
        // the notice link on the right.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.lt_content) instanceof DashBoardFRG);
        assertTrue(main.findViewById(R.id.iv_title).isShown());
        assertNull(text(main, R.id.tv_title));
        assertNull(text(main, R.id.tv_leftsub));
        assertEquals("공지사항", text(main, R.id.tv_sub));
        click(main, R.id.tv_sub);
        // Each getNextStartedActivity call consumes one intent, so each check sees the activity
        // started by the click just before it.
        assertEquals(NoticeACT.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The diet tab replaces the logo with a title and shows both side links, each opening its
        // own activity.
        select(main, R.id.nav_diet);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.lt_content) instanceof DietFRG);
        assertFalse(main.findViewById(R.id.iv_title).isShown());
        assertEquals("식단", text(main, R.id.tv_title));
        assertEquals(main.getString(R.string.menu_origin), text(main, R.id.tv_leftsub));
        assertEquals("감수신청요청", text(main, R.id.tv_sub));
        click(main, R.id.tv_sub);
        assertEquals(DietChangeListACT.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_leftsub);
        assertEquals(OriginACT.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Each row holds a tab id, the fragment class it must show and its title; these tabs show
        // neither side link nor logo.
        Object[][] tabs = {{R.id.nav_intake, IntakeFRG.class, "섭취량 관리"}, {R.id.nav_parents, ParentsFRG.class, "학부모"},
                {R.id.nav_setting, SettingFRG.class, "설정"}};
        for (Object[] tab : tabs) {
            select(main, (Integer) tab[0]);
            assertTrue(((Class<?>) tab[1]).isInstance(main.getFragmentManager().findFragmentById(R.id.lt_content)));
            assertEquals(tab[2], text(main, R.id.tv_title));
            assertNull(text(main, R.id.tv_sub));
            assertNull(text(main, R.id.tv_leftsub));
            assertFalse(main.findViewById(R.id.iv_title).isShown());
        }
        // Returning to the dashboard restores the logo and the notice link.
        select(main, R.id.nav_dashboard);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.lt_content) instanceof DashBoardFRG);
        assertTrue(main.findViewById(R.id.iv_title).isShown());
        assertEquals("공지사항", text(main, R.id.tv_sub));

        // Back on the main screen asks for confirmation; OK in that dialog finishes the activity.
        main.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.ask_exit), ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backCancelKeepsTheApp() {
        MainACT main = AppHost.startSignedIn("501");
        main.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the activity running.
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tokenIsNotSentWhenStoredAndKeptWhenRefused() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // The server holds "old" while the local user already carries the current token, so the
        // app must not send it and the server keeps "old".
        AppHost.server().find("teachers", "TC_NUM", "501").addProperty("TC_TOCKEN", "old");
        UserInfo same = new Gson().fromJson("{TC_NUM:'501',SH_NUM:'1001',CS_NUM:'11',TC_TOCKEN:'" + token + "'}", UserInfo.class);
        KApplication.setCurrentUserInfo(same);
        Robolectric.buildActivity(MainACT.class).setup();
        // A fixed wait gives any request time to run before checking that none changed the record.
        AppHost.settle(1500);
        assertEquals("old", AppHost.server().find("teachers", "TC_NUM", "501").get("TC_TOCKEN").getAsString());

        // A save the server refuses (an unknown teacher) leaves the stored token for the next launch.
        KApplication.setCurrentUserInfo(new Gson().fromJson("{TC_NUM:'999',TC_TOCKEN:'old'}", UserInfo.class));
        // Teacher 999 is unknown to the server, so the save is refused and the local user must
        // still hold "old" rather than the new token.
        Robolectric.buildActivity(MainACT.class).setup();
        AppHost.settle(1500);
        assertEquals("old", KApplication.currentUserInfo.getTC_TOCKEN());
    }

    // ------------------------------------------------------------------ dashboard

    @Test
    public void dashboardShowsTodayPoisonKidsMenuAndComment() {
        MainACT main = AppHost.startSignedIn("501");
        // Today is taken in the Seoul zone; month and day are printed with two digits, so the 5th
        // shows as "05".
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Seoul"));
        assertEquals(today.getYear() + main.getString(R.string.dashboard_year), text(main, R.id.tv_year));
        assertEquals(String.format("%02d%s%02d%s", today.getMonthValue(), main.getString(R.string.dashboard_month),
                today.getDayOfMonth(), main.getString(R.string.dashboard_day)), text(main, R.id.tv_date));

        // The tip arrives with the day's data, so waiting for it waits for the dashboard to load.
        assertTrue(AppHost.until(() -> COMMENT.equals(text(main, R.id.tv_tip))));
        // The seeded index 62 lies in the 55..70 band, which shows panel 2.
        assertEquals("62", text(main, R.id.tv_poison));
        assertTrue(AppHost.until(() -> panel(main.findViewById(R.id.iv_poison)) == 2));

        ListView kids = main.findViewById(R.id.lv_kids);
        // The class's kids in list order with their allergy text; null means the allergy view is
        // not visible for that kid.
        String[][] rows = {{"김하준", "우유"}, {"이서윤", "난류"}, {"박도윤", null}, {"최지우", "밀, 대두"}};
        assertEquals(rows.length, kids.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = kids.getAdapter().getView(i, null, kids);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            TextView allergy = row.findViewById(R.id.tv_unlike);
            assertEquals(rows[i][1], allergy.getVisibility() == View.VISIBLE ? allergy.getText().toString() : null);
        }
        // Clicking position 0 opens the condition note the first kid's parent left.
        kids.performItemClick(null, 0, 0);
        ConditionDLG note = shown(ConditionDLG.class);
        assertEquals("어젯밤 열이 조금 있었어요. 점심은 조금만 먹여주세요.", ((TextView) note.findViewById(R.id.tv_condition)).getText().toString());
        note.findViewById(R.id.tv_ok).performClick();
        assertNull(shown(ConditionDLG.class));

        // The first meal group is the morning snack; tv_cal shows energy and protein.
        heading(main, "오전간식");
        assertEquals("꿀떡", rowNames(main));
        assertEquals("열량 : 635Kcal / 단백질 : 27g", text(main, R.id.tv_cal));
        // The right arrow moves on to lunch.
        click(main, R.id.iv_right);
        heading(main, "점심");
        assertEquals("현미밥,어묵국,고등어구이,달걀말이,배추김치", rowNames(main));

        // The tip opens the guide dialog, which repeats the same comment.
        click(main, R.id.tv_tip);
        GuideDLG guide = shown(GuideDLG.class);
        assertTrue(AppHost.until(() -> COMMENT.equals(((TextView) guide.findViewById(R.id.tv_content)).getText().toString())));
        guide.findViewById(R.id.tv_ok).performClick();

        ListView menu = main.findViewById(R.id.lv_menu);
        // The second laid-out lunch row; its recipe number 115 is passed to RecipeACT as the "cd"
        // extra.
        menu.getChildAt(1).findViewById(R.id.lt_menu).performClick();
        Intent recipe = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeACT.class.getName(), recipe.getComponent().getClassName());
        assertEquals("115", recipe.getStringExtra("cd"));
    }

    @Test
    public void poisonPanelFollowsTheBandsAndIsKeptForTheDay() {
        MainACT main = AppHost.startSignedIn("501");
        // The first poison record; its "today" value is changed for each band.
        JsonObject poison = db().getAsJsonArray("poison").get(0).getAsJsonObject();
        // Each pair is an index and its expected panel: 54→1, 55→2, 70→2, 71→3, 85→3, 86→4, which
        // checks both edges of every band.
        int[][] bands = {{54, 1}, {55, 2}, {70, 2}, {71, 3}, {85, 3}, {86, 4}};
        for (int[] band : bands) {
            poison.addProperty("today", band[0]);
            // yesterday's index is asked again
            KApplication.currentPoisonInfo = new Gson().fromJson("{date:'2000010106',today:1}", item.class);
            // Reselecting reloads the dashboard, and the cache holding an older date makes it
            // fetch the index again.
            select(main, R.id.nav_dashboard);
            assertTrue(AppHost.until(() -> String.valueOf(band[0]).equals(text(main, R.id.tv_poison))));
            // The index is the failure message, so a failing assertion names the band.
            assertTrue(band[0] + "", AppHost.until(() -> panel(main.findViewById(R.id.iv_poison)) == band[1]));
        }
        // The cache is not reset this time and holds the 86 fetched in the last loop, so the
        // server's 20 is never read: the text stays 86 and the panel stays 4.
        poison.addProperty("today", 20);
        select(main, R.id.nav_dashboard);
        assertTrue(AppHost.until(() -> COMMENT.equals(text(main, R.id.tv_tip))));
        assertEquals("86", text(main, R.id.tv_poison));
        assertTrue(AppHost.until(() -> panel(main.findViewById(R.id.iv_poison)) == 4));

        // No index for the area: the neutral panel, no number.
        db().add("poison", new JsonArray());
        // An empty poison list with an empty cache hides the label and number and shows the grey
        // panel 5.
        KApplication.currentPoisonInfo = new item();
        select(main, R.id.nav_dashboard);
        assertTrue(AppHost.until(() -> !main.findViewById(R.id.tv_text_poison).isShown()));
        assertNull(text(main, R.id.tv_poison));
        assertEquals(5, panel(main.findViewById(R.id.iv_poison)));
    }

    @Test
    public void onlyKidsWithANoteOpenIt() {
        MainACT main = AppHost.startSignedIn("501");
        assertTrue(AppHost.until(() -> COMMENT.equals(text(main, R.id.tv_tip))));
        ListView kids = main.findViewById(R.id.lv_kids);
        // The feedback icon shows for kid 1, whose note is open, and is gone for kid 3, whose note
        // is marked N.
        assertEquals(View.VISIBLE, kids.getAdapter().getView(1, null, kids).findViewById(R.id.iv_feedback).getVisibility());
        assertEquals(View.GONE, kids.getAdapter().getView(3, null, kids).findViewById(R.id.iv_feedback).getVisibility());
        kids.performItemClick(null, 3, 3); // 최지우: a note the parent marked N
        kids.performItemClick(null, 2, 2); // 박도윤: no note
        // Neither kid 3 nor kid 2 opens a dialog; only kid 1 below does.
        assertNull(shown(ConditionDLG.class));
        kids.performItemClick(null, 1, 1);
        assertEquals("아침을 못 먹고 등원했어요.", ((TextView) shown(ConditionDLG.class).findViewById(R.id.tv_condition)).getText().toString());
    }

    @Test
    public void noKidsAndNoMenuShowTheirNotices() {
        JsonArray kids = db().getAsJsonArray("kids");
        // Walking backwards keeps removals from shifting the indexes still to be visited.
        for (int i = kids.size() - 1; i >= 0; i--)
            if (kids.get(i).getAsJsonObject().get("CS_NUM").getAsString().equals("11")) kids.remove(i);
        MainACT main = AppHost.startSignedIn("501");
        // Either heading means the menu loaded; the empty-kids notice shows and the list is
        // hidden.
        assertTrue(AppHost.until(() -> "점심".equals(text(main, R.id.tv_menu)) || "오전간식".equals(text(main, R.id.tv_menu))));
        assertNotNull(text(main, R.id.tv_noshow_kids));
        assertFalse(main.findViewById(R.id.lv_kids).isShown());

        // Without today's menu the no-menu notice shows, the list is hidden and no generic error
        // appears.
        db().getAsJsonArray("menus").remove(AppHost.server().find("menus", "RM_DATE", db().get("today").getAsString()));
        select(main, R.id.nav_dashboard);
        assertTrue(AppHost.until(() -> text(main, R.id.tv_noshow) != null));
        assertFalse(main.findViewById(R.id.lv_menu).isShown());
        assertFalse(AppHost.shows(main, main.getString(R.string.error_common)));
    }

    @Test
    public void arrowsStayWithinTheMealGroupsOfTheMenuType() {
        MainACT main = AppHost.startSignedIn("501");
        heading(main, "오전간식");
        // Left from the first group stays put; three rights from the morning snack reach the
        // afternoon snack, and the third right stays there.
        click(main, R.id.iv_left);
        heading(main, "오전간식");
        for (int i = 0; i < 3; i++) click(main, R.id.iv_right);
        heading(main, "오후간식");
        assertEquals("치즈빵", rowNames(main));

        // Extended care (05): the first row's meal, then all the others.
        todayMenu("05", "[['02','101'],['02','115'],['04','103'],['05','136']]");
        // With type 05 the first heading is lunch, the meal of the first row, which holds both
        // lunch dishes; two rights reach dinner with two rows.
        select(main, R.id.nav_dashboard);
        heading(main, "점심");
        assertEquals("현미밥,어묵국", rowNames(main));
        click(main, R.id.iv_right);
        click(main, R.id.iv_right);
        heading(main, "저녁");
        assertEquals(2, ((ListView) main.findViewById(R.id.lv_menu)).getAdapter().getCount());
    }

    @Test
    public void mealsMissingFromTheMenuAreSkipped() {
        // With no lunch, right from the morning snack skips to the afternoon snack; a further
        // right stays and left goes back.
        todayMenu("01", "[['01','135'],['03','138']]"); // no lunch
        MainACT main = AppHost.startSignedIn("501");
        heading(main, "오전간식");
        click(main, R.id.iv_right);
        heading(main, "오후간식");
        click(main, R.id.iv_right);
        click(main, R.id.iv_left);
        heading(main, "오전간식");

        todayMenu("01", "[['02','101'],['03','138']]"); // no morning snack
        // When the menu has no morning snack the first heading is lunch, and no error is shown.
        select(main, R.id.nav_dashboard);
        heading(main, "점심");
        assertFalse(AppHost.shows(main, main.getString(R.string.error_common)));

        todayMenu("05", "[['02','101'],['02','115']]"); // extended care, lunch only
        // With type 05 and only lunch, right has nowhere to go and lunch stays shown.
        select(main, R.id.nav_dashboard);
        heading(main, "점심");
        click(main, R.id.iv_right);
        heading(main, "점심");
        assertEquals("현미밥,어묵국", rowNames(main));
    }

    @Test
    public void backFromARecipeToAMenuWithFewerMeals() {
        ActivityController<MainACT> controller = startMain();
        MainACT main = controller.get();
        heading(main, "오전간식");
        click(main, R.id.iv_right);
        click(main, R.id.iv_right);
        heading(main, "오후간식");
        ((ListView) main.findViewById(R.id.lv_menu)).getChildAt(0).findViewById(R.id.lt_menu).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());

        // The new menu has no afternoon group, so on resume the dashboard falls back to lunch with
        // one row and a visible list.
        todayMenu("05", "[['02','101'],['04','103']]"); // the day's menu changed meanwhile
        controller.pause().resume();
        heading(main, "점심");
        assertEquals("현미밥", rowNames(main));
        assertTrue(main.findViewById(R.id.lv_menu).isShown());
    }

    // ------------------------------------------------------------------ recipe

    @Test
    public void recipeFromTheDashboard() throws Exception {
        MainACT main = AppHost.startSignedIn("501");
        heading(main, "오전간식");
        click(main, R.id.iv_right);
        heading(main, "점심");
        ((ListView) main.findViewById(R.id.lv_menu)).getChildAt(3).findViewById(R.id.lt_menu).performClick();
        // AppHost.next returns the activity the click started, here the recipe of the fourth lunch
        // row.
        Activity recipe = AppHost.next(main);
        assertTrue(recipe instanceof RecipeACT);
        assertTrue(AppHost.until(() -> "달걀말이".equals(text(recipe, R.id.toolbar_title))));
        assertEquals("난류", text(recipe, R.id.tv_allergy));
        assertEquals("열량 80kcal / 단백질 5.4g", text(recipe, R.id.tv_nutrition));
        assertEquals("달걀, 당근, 파", text(recipe, R.id.tv_made));
        assertEquals("달걀말이 재료(달걀, 당근, 파)를 손질해 아이들이 먹기 좋게 조리합니다.", text(recipe, R.id.lv_recipe));
        int served;
        // The same image is fetched straight from the server to learn its centre colour.
        try (InputStream in = new URL(AppHost.server().url() + "/img/recipe/123.png").openStream()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            served = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
        // The screen's image must be a bitmap whose centre lies within 12 (summed channels) of the
        // served one, which allows small changes from decoding and scaling.
        assertTrue(AppHost.until(() -> recipe.findViewById(R.id.iv_menu) != null
                && ((ImageView) recipe.findViewById(R.id.iv_menu)).getDrawable() instanceof BitmapDrawable
                && distance(pixel(recipe.findViewById(R.id.iv_menu)), served) < 12));
    }

    @Test
    public void recipeGoneOrNotNamed() {
        MainACT main = AppHost.startSignedIn("501");
        heading(main, "오전간식");
        // Recipe 135 is removed before its row is opened, so the screen loads nothing: allergy and
        // nutrition stay empty, no error shows and it stays open.
        db().getAsJsonArray("recipes").remove(AppHost.server().find("recipes", "RC_NUM", "135"));
        ((ListView) main.findViewById(R.id.lv_menu)).getChildAt(0).findViewById(R.id.lt_menu).performClick();
        Activity gone = AppHost.next(main);
        AppHost.settle(1000);
        assertEquals("", text(gone, R.id.tv_allergy));
        assertEquals("", text(gone, R.id.tv_nutrition));
        assertFalse(AppHost.shows(gone, gone.getString(R.string.error_common)));
        assertFalse(gone.isFinishing());

        // Started with no recipe extra, the screen shows the generic error and finishes.
        Activity none = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), RecipeACT.class));
        assertTrue(AppHost.until(() -> AppHost.shows(none, none.getString(R.string.error_common))));
        assertTrue(AppHost.until(none::isFinishing));
    }
}
