/*
 * Checks the dashboard's parents tab and the two screens below it: the class's parents with their
 * child and feedback mark, one parent's children, and one child's details with the feedback
 * confirmation. A fixed screen size and density are set, and rows are found by searching for a
 * shown text and walking up to the list's direct child. School flags on the server decide whether
 * the mark, the dislikes and the note appear, and server data edited before a screen opens is what
 * its requests see.
 */
package kr.talmeno.kindergarten.parents;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.parents.KidDetailACT;
import kr.talmeno.kindergarten.activity.parents.ParentsDetailACT;
import kr.talmeno.kindergarten.application.KApplication;

import static kr.talmeno.kindergarten.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Parents: ParentsFRG (parentList), ParentsDetailACT (functionInfo, parentDetail), KidDetailACT (feedSave). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class ParentsTest {

    /**
     * The dashboard from openTab, the starting point for opening parents and for checking errors.
     */
    private MainACT main;

    @Before
    public void setUp() {
        AppHost.resetRecords();
    }

    /** Signs in teacher 501 (school 1001, class 11) and opens the parents tab. */
    private ListView openTab() {
        main = AppHost.startSignedIn("501");
        ((BottomNavigationView) main.findViewById(R.id.nv_main)).setSelectedItemId(R.id.nav_parents);
        assertTrue(AppHost.until(() -> main.findViewById(R.id.lv_parents) != null));
        ListView list = main.findViewById(R.id.lv_parents);
        // This wait is not asserted, since an empty class is a valid outcome with its own test.
        AppHost.until(() -> list.getChildCount() > 0);
        return list;
    }

    private static View rowOf(ListView list, String text) {
        // find gives a view showing the text, and climbing parents up to the list's direct child
        // gives the whole row; if the text is absent, v is null and the loop throws.
        View v = AppHost.find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Clicks the list's row showing the text and brings up the activity it starts. */
    private static Activity open(Activity from, ListView list, String text) {
        View row = rowOf(list, text);
        // The position comes from the list itself; the id is passed as 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return AppHost.next(from);
    }

    private static ListView kidsOf(Activity detail) {
        ListView kids = detail.findViewById(R.id.lv_kids);
        // Waits for a laid-out child row, so a screen with no children fails here.
        assertTrue(AppHost.until(() -> kids.getChildCount() > 0));
        return kids;
    }

    private static boolean marked(ListView list, String name) {
        // isShown is true only when the mark and all its ancestors are visible.
        return rowOf(list, name).findViewById(R.id.iv_feedback).isShown();
    }

    @Test
    public void parentsTabListsTheClassParentsWithChildAndFeedbackMark() {
        ListView list = openTab();
        assertEquals(5, list.getCount()); // 706's child is in class 12
        // Each entry is a parent, their child and whether the child is marked; two parents share
        // one child, so that child appears twice.
        String[][] rows = {{"김민수", "김하준", "Y"}, {"이지은", "이서윤", "Y"}, {"박영희", "박도윤", "N"},
                {"최준호", "최지우", "N"}, {"최수진", "최지우", "N"}};
        for (String[] r : rows) {
            assertEquals(r[1], ((TextView) rowOf(list, r[0]).findViewById(R.id.tv_kids)).getText().toString());
            assertEquals(r[0], r[2].equals("Y"), marked(list, r[0]));
        }
        // A parent whose child is in another class is not listed.
        assertNull(AppHost.find(list, "강태민"));
        ImageView photo = rowOf(list, "김민수").findViewById(R.id.iv_kids);
        // The photo loads asynchronously, so it is polled until it shows the small blank image.
        assertTrue(AppHost.until(() -> AppHost.showsPhoto(photo, R.drawable.common_blank_smal)));
    }

    @Test
    public void aClassWithoutParentsShowsAnEmptyListWithoutError() {
        // Every parent gets an empty KIDS array, so none is tied to the class and the list must be
        // empty.
        AppHost.server().data().getAsJsonArray("parents").forEach(p -> p.getAsJsonObject().add("KIDS", new JsonArray()));
        ListView list = openTab();
        // A fixed wait, since the list is empty whether or not loading has finished; no common
        // error may show after it.
        AppHost.settle(1000);
        assertEquals(0, list.getCount());
        assertFalse(AppHost.shows(main, main.getString(R.string.error_common)));
    }

    @Test
    public void aParentShowsTheSchoolFlagsAndTheirChildren() {
        ListView list = openTab();
        Activity detail = open(main, list, "이지은");
        assertTrue(detail instanceof ParentsDetailACT);
        ListView kids = kidsOf(detail);
        assertTrue(AppHost.shows(detail, "이지은"));
        // Opening a parent loads the school's flags into KApplication.currentFunction, with the
        // condition flag on.
        assertEquals("Y", KApplication.currentFunction.getSH_CONDITION_YN());
        assertEquals(2, kids.getCount());
        // Each entry is a child, their age, class name and whether marked.
        String[][] rows = {{"이서윤", "5세", "해바라기반", "Y"}, {"이시우", "4세", "민들레반", "N"}};
        for (String[] r : rows) {
            View row = rowOf(kids, r[0]);
            assertEquals(r[1], ((TextView) row.findViewById(R.id.tv_age)).getText().toString());
            assertEquals(r[2], ((TextView) row.findViewById(R.id.tv_class)).getText().toString());
            assertEquals(r[0], r[3].equals("Y"), marked(kids, r[0]));
        }
        ImageView photo = rowOf(kids, "이서윤").findViewById(R.id.iv_kids);
        assertTrue(AppHost.until(() -> AppHost.showsPhoto(photo, R.drawable.common_blank_smal)));
    }

    @Test
    public void kidDetailShowsTheChildAndConfirmsTheFeedback() {
        ListView list = openTab();
        Activity detail = open(main, list, "김민수");
        // The child screen is opened from the parent screen, so it is the next activity that
        // screen starts.
        Activity kid = open(detail, kidsOf(detail), "김하준");
        assertTrue(kid instanceof KidDetailACT);
        // Name and age are joined in one text.
        assertEquals("김하준 (5세)", text(kid, R.id.tv_kids));
        assertEquals("해바라기반", text(kid, R.id.tv_kids_class));
        assertEquals("우유", text(kid, R.id.tv_allergy));
        assertEquals("시금치나물, 깍두기", text(kid, R.id.tv_unlike));
        assertEquals("어젯밤 열이 조금 있었어요. 점심은 조금만 먹여주세요.", text(kid, R.id.tv_feed));
        assertTrue(AppHost.until(() -> AppHost.showsPhoto(kid.findViewById(R.id.iv_kids), R.drawable.common_blank_big)));

        kid.findViewById(R.id.btn_feed).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The feedback button asks first; the latest dialog must be showing with the save
        // question.
        assertTrue(ask.isShowing() && AppHost.find(ask.getWindow().getDecorView(), kid.getString(R.string.ask_save_feedback)) != null);
        ask.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHost.until(() -> AppHost.shows(kid, kid.getString(R.string.success_save_feedback))));
        // Confirming sets FEED_YN of feed 801 to N on the server.
        assertEquals("N", AppHost.server().find("feeds", "KF_NUM", "801").get("FEED_YN").getAsString());
        // the parent's screen, opened again, no longer marks the child
        assertFalse(marked(kidsOf(open(main, list, "김민수")), "김하준"));
    }

    @Test
    public void schoolFlagsOffHideTheMarkTheDislikesAndTheNote() {
        ListView list = openTab();
        JsonObject school = AppHost.server().find("schools", "SH_NUM", "1001");
        // Both flags are turned off before the parent opens, so its request already sees them.
        school.addProperty("SH_CONDITION_YN", "N");
        school.addProperty("SH_MENUFAV_YN", "N");
        Activity detail = open(main, list, "김민수");
        ListView kids = kidsOf(detail);
        assertFalse(marked(kids, "김하준"));
        Activity kid = open(detail, kids, "김하준");
        assertEquals("우유", text(kid, R.id.tv_allergy));
        // The allergy still shows, while dislikes and the note stay empty.
        assertEquals("", text(kid, R.id.tv_unlike));
        assertEquals("", text(kid, R.id.tv_feed));
    }

    @Test
    public void feedbackWithoutAFeedIsRefusedAndAVanishedFeedFails() {
        ListView list = openTab();
        Activity detail = open(main, list, "박영희");
        Activity kid = open(detail, kidsOf(detail), "박도윤");
        kid.findViewById(R.id.btn_feed).performClick();
        // With no feed for this child, the button shows a message instead of asking.
        assertTrue(AppHost.until(() -> AppHost.shows(kid, kid.getString(R.string.parents_empty_feedback))));
        Dialog last = ShadowDialog.getLatestDialog();
        // Passes if no dialog was shown, the latest is closed, or it does not carry the save
        // question.
        assertTrue(last == null || !last.isShowing()
                || AppHost.find(last.getWindow().getDecorView(), kid.getString(R.string.ask_save_feedback)) == null);

        Activity other = open(main, list, "김민수");
        Activity kid2 = open(other, kidsOf(other), "김하준");
        // Feed 801 is removed after the child screen loaded, so the confirmed save fails with the
        // error message.
        AppHost.server().data().getAsJsonArray("feeds").remove(AppHost.server().find("feeds", "KF_NUM", "801"));
        kid2.findViewById(R.id.btn_feed).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHost.until(() -> AppHost.shows(kid2, kid2.getString(R.string.error_save_feedback))));
    }
}
