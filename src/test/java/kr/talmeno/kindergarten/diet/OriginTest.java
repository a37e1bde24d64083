/*
 * Tests drive the month's food-origin list, OriginACT, and its add, edit and delete screen,
 * OriginDetailACT, against AppHost's in-memory server. The list's ActivityController is kept in a
 * field so helpers can read its ListView and pause and resume it after a detail screen closes. The
 * list is expected to reload when it resumes. Lookups read the adapter's Origin items, not the
 * drawn text. The tests cover entries with an ID, edited or deleted by that ID, and centre entries
 * without one, which are overridden or hidden.
 */
package kr.talmeno.kindergarten.diet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.diet.OriginACT;
import kr.talmeno.kindergarten.activity.diet.OriginDetailACT;
import kr.talmeno.kindergarten.model.Origin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, job 2: the month's food origins listed, added, edited and deleted, against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OriginTest {

    /**
     * Set by openOrigins or built directly in a test; rows, origin, open and done all read it, so
     * it must be set first.
     */
    private ActivityController<OriginACT> list;

    @Before
    public void setUp() {
        AppHost.resetRecords();
    }

    /** The diet tab's origin link. */
    private OriginACT openOrigins() {
        MainACT main = DietSteps.dietTab();
        main.findViewById(R.id.tv_leftsub).performClick();
        // The tab's click only records the started intent under Robolectric, so the list activity
        // is built from that same intent to keep whatever extras the tab put in it.
        Intent started = shadowOf(main).getNextStartedActivity();
        list = Robolectric.buildActivity(OriginACT.class, started).setup();
        // Rice is in the seeded month, so its row appearing marks the end of the list's first
        // load.
        AppHost.until(() -> origin("쌀") != null);
        return list.get();
    }

    private ListView rows() {
        return list.get().findViewById(R.id.lv_origin);
    }

    /** The origin shown for the food, or null when it is not listed. */
    private String origin(String name) {
        // The first item with a matching RS_NAME wins; the list is re-read on every call, so a
        // reload is picked up.
        for (int i = 0; i < rows().getCount(); i++) {
            Origin o = (Origin) rows().getItemAtPosition(i);
            if (o.getRS_NAME().equals(name)) return o.getOrigin();
        }
        return null;
    }

    private OriginDetailACT open(String name) {
        ListView lv = rows();
        for (int i = 0; i < lv.getCount(); i++)
            if (((Origin) lv.getItemAtPosition(i)).getRS_NAME().equals(name)) lv.performItemClick(lv.getChildAt(i), i, i);
        return (OriginDetailACT) AppHost.next(list.get());
    }

    private static void type(OriginDetailACT d, String name, String origin) {
        ((EditText) d.findViewById(R.id.edit_name)).setText(name);
        ((EditText) d.findViewById(R.id.edit_origin)).setText(origin);
    }

    /** Shows the message, closes, and the list reloads as it comes back. */
    private void done(OriginDetailACT d, String message) {
        // Waiting for the message and then for finishing confirms the server call succeeded. The
        // pause and resume then bring the list back to the front.
        assertTrue(AppHost.until(() -> AppHost.shows(d, message)));
        assertTrue(AppHost.until(d::isFinishing));
        list.pause().resume();
    }

    private void save(OriginDetailACT d, String message) {
        d.findViewById(R.id.tv_leave).performClick();
        done(d, message);
    }

    private void delete(OriginDetailACT d) {
        d.findViewById(R.id.btn_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_ok).performClick();
        done(d, "원산지가 삭제되었습니다.");
    }

    @Test
    public void monthsOriginsAreListedAndAdded() {
        OriginACT origins = openOrigins();
        // The seeded month has six origins for the signed-in school.
        assertEquals(6, rows().getCount());
        assertTrue(AppHost.shows(origins, "호주산") && AppHost.shows(origins, "노르웨이산"));
        origins.findViewById(R.id.tv_leave).performClick();
        OriginDetailACT add = (OriginDetailACT) AppHost.next(origins);
        type(add, "연어", "칠레산");
        save(add, "원산지가 등록되었습니다.");
        assertTrue(AppHost.until(() -> "칠레산".equals(origin("연어"))));
        // A new entry takes the same RS_CODE as the month's existing entries. It belongs to school
        // 1001, the signed-in teacher's.
        assertEquals(AppHost.server().find("origins", "RS_NAME", "쌀").get("RS_CODE"), AppHost.server().find("origins", "RS_NAME", "연어").get("RS_CODE"));
        assertEquals("1001", AppHost.server().find("origins", "RS_NAME", "연어").get("SH_NUM").getAsString());
    }

    @Test
    public void anotherMonthsListAddsToThatMonth() {
        MainACT main = AppHost.startSignedIn("501");
        // The "date" extra picks the month "202001", which has no entries, so the list starts
        // empty.
        list = Robolectric.buildActivity(OriginACT.class, new Intent(main, OriginACT.class).putExtra("date", "202001")).setup();
        // Both conditions are needed, because an empty list alone is also what a list that hasn't
        // loaded yet would show.
        AppHost.until(() -> !list.get().isFinishing() && rows().getCount() == 0);
        list.get().findViewById(R.id.tv_leave).performClick();
        OriginDetailACT add = (OriginDetailACT) AppHost.next(list.get());
        type(add, "연어", "칠레산");
        save(add, "원산지가 등록되었습니다.");
        assertTrue(AppHost.until(() -> "칠레산".equals(origin("연어"))));
        // The stored RS_CODE is the yyyyMM value passed as "date", so entries are filed under the
        // month the list shows.
        assertEquals("202001", AppHost.server().find("origins", "RS_NAME", "연어").get("RS_CODE").getAsString());
    }

    @Test
    public void editGoesByIdOrOverridesTheCentresEntry() {
        openOrigins();
        OriginDetailACT own = open("닭고기");
        type(own, "닭고기", "국내산(충북)");
        save(own, "원산지가 수정되었습니다.");
        assertTrue(AppHost.until(() -> "국내산(충북)".equals(origin("닭고기"))));
        // An entry with an ID is updated in place: record ID 1 gets the new RS_LOC.
        assertEquals("국내산(충북)", AppHost.server().find("origins", "ID", "1").get("RS_LOC").getAsString());

        OriginDetailACT centre = open("쇠고기"); // a centre entry: no ID
        type(centre, "쇠고기", "국내산(한우)");
        save(centre, "원산지가 수정되었습니다.");
        assertTrue(AppHost.until(() -> "국내산(한우)".equals(origin("쇠고기"))));
        // Overriding a centre entry replaces what the list shows for that food, so the count stays
        // at six rather than gaining a row.
        assertEquals(6, rows().getCount());
    }

    @Test
    public void deleteGoesByIdOrHidesTheCentresEntry() {
        openOrigins();
        delete(open("고등어"));
        assertTrue(AppHost.until(() -> origin("고등어") == null));
        // An entry with an ID is removed from the server records.
        assertNull(AppHost.server().find("origins", "ID", "2"));

        delete(open("쌀"));
        assertTrue(AppHost.until(() -> origin("쌀") == null));
        // Six minus the two deleted foods; the hidden centre entry disappears from the list as
        // well.
        assertEquals(4, rows().getCount());
    }

    @Test
    public void addWithoutANameIsRefused() {
        OriginACT origins = openOrigins();
        origins.findViewById(R.id.tv_leave).performClick();
        OriginDetailACT add = (OriginDetailACT) AppHost.next(origins);
        type(add, "", "국내산");
        add.findViewById(R.id.tv_leave).performClick();
        assertTrue(AppHost.until(() -> AppHost.shows(add, "식재료명과 원산지를 입력해 주세요.")));
        assertFalse(add.isFinishing());
        // The server's origins array still holds its six seeded records, so nothing reached the
        // server.
        assertEquals(6, AppHost.server().data().getAsJsonArray("origins").size());
    }
}
