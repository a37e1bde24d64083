/*
 * Exercises the notice screens reached from the dashboard: the paged list with unread marks, the
 * detail with its image banner, video and link, and the image popup. Unread state comes from ids
 * saved with FileSaveUtil before the list opens, and opening a detail removes its id from that
 * set. openNotices signs in and waits for the first page of ten, openDetail taps a row and waits
 * for the title, and notice hands back a record of the server data to edit in place before the
 * next request.
 */
package kr.talmeno.kindergarten.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.setting.NoticeACT;
import kr.talmeno.kindergarten.activity.setting.NoticeDetailACT;
import kr.talmeno.kindergarten.dialog.NoticeImageDLG;
import kr.talmeno.kindergarten.utils.FileSaveUtil;

import static kr.talmeno.kindergarten.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices: the list (noticeList, pages, unread marks), the detail (noticeInfo) and the image popup. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() {
        // Each test starts with fresh AppHost records.
        AppHost.resetRecords();
    }

    /** Signs teacher 501 in, saves the ids as pushes do and opens the dashboard's notice link. */
    static NoticeACT openNotices(String... unread) {
        // Teacher 501 is signed in directly, without the login screen.
        MainACT main = AppHost.startSignedIn("501");
        // The ids are saved before the list opens, so they are in place when it builds its rows.
        for (String id : unread) FileSaveUtil.saveNotiId(main, id);
        // tv_sub on the dashboard is the link into the notice list.
        main.findViewById(R.id.tv_sub).performClick();
        NoticeACT list = (NoticeACT) AppHost.next(main);
        // The first page holds ten rows; reaching that count shows the list request came back.
        assertTrue(AppHost.until(() -> list(list).getCount() == 10));
        return list;
    }

    static ListView list(Activity act) {
        return act.findViewById(R.id.lv_notice);
    }

    /** The row the list shows at the position. */
    static View row(Activity act, int position) {
        ListView lv = list(act);
        // Asks the adapter for a new view with no view to reuse, so the row reflects current data
        // even if it is not on screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    static boolean badge(Activity act, int position) {
        // A row counts as unread only when iv_badge is VISIBLE; GONE or INVISIBLE both count as
        // read.
        return row(act, position).findViewById(R.id.iv_badge).getVisibility() == View.VISIBLE;
    }

    /** Taps the row and waits for the detail to show the notice. */
    static NoticeDetailACT openDetail(NoticeACT list, int position) {
        // Fires the list's item-click listener with the row and its position, passing the position
        // as the id too.
        list(list).performItemClick(row(list, position), position, position);
        NoticeDetailACT detail = (NoticeDetailACT) AppHost.next(list);
        // The list finishes when the detail opens, so going back builds a new list.
        assertTrue(list.isFinishing());
        // A non-empty title shows the notice's data has been applied.
        assertTrue(AppHost.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_title).length() > 0));
        return detail;
    }

    static JsonObject notice(String no) {
        // Returns the record of that NO_NUM from AppHost's server data, so a property added to it
        // changes what later requests return.
        return AppHost.server().find("notices", "NO_NUM", no);
    }

    @Test
    public void listShowsTenNewestWithUnreadMarksAndPagesAtItsEnd() {
        // With 12 and 3 saved as unread, row 0 (notice 13) has no mark and row 1 does.
        NoticeACT list = openNotices("12", "3");
        assertEquals("2027년 신입 원아 모집 안내", text(row(list, 0), R.id.tv_title));
        // The expected date is built from the current month, so the check holds whenever it runs.
        assertEquals(YearMonth.now() + "-08", text(row(list, 0), R.id.tv_date));
        assertEquals("식중독 예방 교육 영상", text(row(list, 9), R.id.tv_title));
        assertFalse(badge(list, 0));
        assertTrue(badge(list, 1));

        // Selecting the last loaded row reaches the end of the list, which loads the next page:
        // three more rows take the count from 10 to 13.
        list(list).setSelection(9);
        assertTrue(AppHost.until(() -> list(list).getCount() == 13));
        assertEquals("겨울철 감염병 예방 수칙", text(row(list, 10), R.id.tv_title));
        assertEquals("11월 원 운영 안내", text(row(list, 12), R.id.tv_title));
        // Row 10, notice 3, is marked on the second page, and row 1 keeps its mark after the list
        // grows.
        assertTrue(badge(list, 10));
        assertTrue(badge(list, 1));
        assertFalse(badge(list, 11));
    }

    @Test
    public void detailShowsNoticeImagesAndRepliesAndMarksItRead() throws Exception {
        // Only 13 is unread, so the top row starts marked and must lose the mark after its detail
        // is opened.
        NoticeACT list = openNotices("13");
        assertTrue(badge(list, 0));
        NoticeDetailACT detail = openDetail(list, 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("2027년 신입 원아 모집 안내", text(screen, R.id.tv_title));
        assertEquals("2027년 신입 원아 모집 안내입니다. 자세한 내용은 원으로 문의해 주세요.", text(screen, R.id.tv_content));
        assertEquals(YearMonth.now() + "-08", text(screen, R.id.tv_date));
        // The reply count is shown as the number with a counter suffix; notice 13 has two replies.
        assertEquals("2개", text(screen, R.id.tv_review));
        assertEquals(View.GONE, detail.findViewById(R.id.lt_url).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.view_youtube).getVisibility());
        // The id is dropped from the saved unread set as soon as the detail loads, before going
        // back.
        assertFalse(FileSaveUtil.undoSerializable(detail).getListNotiId().contains("13"));

        // The banner shows the two images; swiped to the second, a tap opens the popup at it.
        ConvenientBanner<?> banner = detail.findViewById(R.id.convenientBanner);
        assertTrue(banner.isShown());
        assertEquals(0, banner.getCurrentItem());
        // Jumps to page 1 without animation, then settles so the pager has scrolled before the
        // click.
        banner.setCurrentItem(1, false);
        AppHost.settle(200);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        // The page on screen is the child whose left edge equals the pager's scroll offset; only
        // that one is clicked.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        Intent popup = shadowOf(detail).getNextStartedActivity();
        assertEquals(NoticeImageDLG.class.getName(), popup.getComponent().getClassName());
        // The popup gets every image address in the noti extra; the second ends with the notice's
        // second image.
        assertTrue(popup.getStringArrayListExtra("noti").get(1).endsWith("/img/notice/13_2.png"));
        Activity images = AppHost.launch(popup);
        // The popup opens at the image that was tapped, index 1.
        assertEquals(1, ((ConvenientBanner<?>) images.findViewById(R.id.convenientBanner)).getCurrentItem());
        images.findViewById(R.id.tv_noticeOk).performClick();
        assertTrue(images.isFinishing());

        // Back returns to the list, where the notice is read now.
        detail.findViewById(R.id.lt_back).performClick();
        // Back from the detail starts a new list, which reloads its first page and reads the
        // updated unread set.
        NoticeACT again = (NoticeACT) AppHost.next(detail);
        assertTrue(AppHost.until(() -> list(again).getCount() == 10));
        assertFalse(badge(again, 0));
    }

    @Test
    public void videoIsCuedAndLinkOpensTheBrowser() {
        // Row 9, the last of the first page, is notice 4, whose video id the player cues.
        NoticeDetailACT detail = openDetail(openNotices(), 9);
        YouTubePlayerView player = detail.findViewById(R.id.view_youtube);
        assertTrue(player.isShown());
        // Cueing happens asynchronously, so the cued id is polled.
        assertTrue(AppHost.until(() -> "aBcDeFgHiJk".equals(player.getPlayer().getCuedVideoId())));
        assertEquals(View.GONE, detail.findViewById(R.id.lt_url).getVisibility());

        // A watch address: the id after "v=". A link that is not YouTube's: no player.
        notice("4").addProperty("NO_YOUTUBE", "https://www.youtube.com/watch?v=XyZ12");
        detail = openDetail(openNotices(), 9);
        YouTubePlayerView watch = detail.findViewById(R.id.view_youtube);
        assertTrue(AppHost.until(() -> "XyZ12".equals(watch.getPlayer().getCuedVideoId())));
        // A link to another site leaves the player hidden.
        notice("4").addProperty("NO_YOUTUBE", "https://vimeo.com/123");
        detail = openDetail(openNotices(), 9);
        assertEquals(View.GONE, detail.findViewById(R.id.view_youtube).getVisibility());

        // Notice 10's link opens the browser's intent; one without a scheme gets http://.
        detail = openDetail(openNotices(), 3);
        TextView url = detail.findViewById(R.id.tv_url);
        assertTrue(url.isShown());
        assertEquals("https://www.example.com/kinder/app-update", url.getText().toString());
        url.performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/kinder/app-update", browser.getDataString());
        notice("10").addProperty("NO_URL", "www.example.com/kinder");
        detail = openDetail(openNotices(), 3);
        detail.findViewById(R.id.tv_url).performClick();
        assertEquals("http://www.example.com/kinder", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void noticeGoneFromServerShowsNothingAndNoReplies() {
        NoticeACT list = openNotices();
        // Notice 13 is removed after the list showed it, so the detail's request finds nothing.
        AppHost.server().data().getAsJsonArray("notices").remove(notice("13"));
        list(list).performItemClick(row(list, 0), 0, 0);
        NoticeDetailACT detail = (NoticeDetailACT) AppHost.next(list);
        // A fixed wait rather than until, because the expected outcome is that nothing appears.
        AppHost.settle(1500);
        View screen = detail.getWindow().getDecorView();
        assertEquals("", text(screen, R.id.tv_title));
        assertEquals("", text(screen, R.id.tv_review));
        detail.findViewById(R.id.lt_reply).performClick();
        // With no notice loaded, the reply link starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
