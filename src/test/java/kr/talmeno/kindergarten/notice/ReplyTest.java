/*
 * Covers a notice's replies: listing them in ReplyACT, writing or editing one in ReplyDLG,
 * deleting after a confirm dialog, and the errors when the server refuses or is out of reach. The
 * activity stack is worked by hand: ReplyACT is built from the intent the detail started and kept
 * in an ActivityController, paused while ReplyDLG is up, then given the dialog's result and
 * resumed. The detail likewise receives ReplyACT's result, and its reply count is checked
 * afterward. The fields carry these objects and intents between the helpers within one test.
 */
package kr.talmeno.kindergarten.notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.setting.NoticeDetailACT;
import kr.talmeno.kindergarten.activity.setting.ReplyACT;
import kr.talmeno.kindergarten.dialog.ReplyDLG;

import static kr.talmeno.kindergarten.AppHost.text;
import static kr.talmeno.kindergarten.AppHost.shows;
import static kr.talmeno.kindergarten.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Replies of a notice: ReplyACT (noticeCommentList), ReplyDLG (saveNotiComment), delete (noticeCommentDel). */
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

    /**
     * The notice detail the replies were opened from; it receives their result at the end.
     */
    private NoticeDetailACT detail;
    /**
     * Kept so receiveResult can match the result to the request the detail made.
     */
    private Intent repliesIntent;
    /**
     * The controller is what lets the test pause and resume ReplyACT around the dialog.
     */
    private ActivityController<ReplyACT> replies;
    private ReplyACT rep;
    /**
     * The intent that started the current dialog, needed to route its result back to ReplyACT.
     */
    private Intent dialogIntent;

    @Before
    public void setUp() {
        AppHost.resetRecords();
    }

    /** Dashboard → notices → notice 13 → its reply link. */
    private void openReplies() {
        // Row 0 of the first page is notice 13, whose two replies the list must show.
        detail = NoticeTest.openDetail(NoticeTest.openNotices(), 0);
        detail.findViewById(R.id.lt_reply).performClick();
        repliesIntent = shadowOf(detail).getNextStartedActivity();
        // Built through Robolectric rather than AppHost.next so the controller is kept for pause
        // and resume.
        replies = Robolectric.buildActivity(ReplyACT.class, repliesIntent).setup();
        rep = replies.get();
        // getChildCount counts rows laid out on screen, so two children means both replies are
        // drawn.
        assertTrue(until(() -> list().getChildCount() == 2));
    }

    private ListView list() {
        return rep.findViewById(R.id.lv_reply);
    }

    private View row(int position) {
        // Uses the laid-out child, so positions count from the first visible row, which is row 0
        // while the list is unscrolled.
        return list().getChildAt(position);
    }

    /** A tap that opens ReplyDLG; ReplyACT pauses under it, as on a device. */
    private ReplyDLG openDialog(View button) {
        button.performClick();
        dialogIntent = shadowOf(rep).getNextStartedActivity();
        // ReplyACT is paused as it would be under a new activity, so the resume after the dialog
        // follows the device's path.
        replies.pause();
        return (ReplyDLG) AppHost.launch(dialogIntent);
    }

    private static void type(ReplyDLG dlg, String text) {
        ((TextView) dlg.findViewById(R.id.edit_condition)).setText(text);
        dlg.findViewById(R.id.tv_ok).performClick();
    }

    /** Types, confirms, and hands the closed dialog's result back to ReplyACT, which resumes. */
    private void save(ReplyDLG dlg, String text) {
        type(dlg, text);
        // The dialog finishes only after a successful save, so waiting for it waits for the
        // server.
        assertTrue(until(dlg::isFinishing));
        // The dialog's result code goes back with no data, before resume, the same order Android
        // delivers them in.
        shadowOf(rep).receiveResult(dialogIntent, shadowOf(dlg).getResultCode(), null);
        replies.resume();
    }

    /** Back from the replies: the detail gets the result and reloads the notice. */
    private void backToDetail() {
        rep.findViewById(R.id.lt_back).performClick();
        assertTrue(rep.isFinishing());
        // The detail is handed a canceled result; the tests then check its reply count through it.
        shadowOf(detail).receiveResult(repliesIntent, Activity.RESULT_CANCELED, null);
    }

    private static List<JsonObject> serverReplies() {
        // Replies of notice 13 in the server's stored order.
        return AppHost.server().where("replies", "NO_NUM", "13");
    }

    private static boolean visible(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void addedReplyIsListedAndCounted() {
        openReplies();
        assertEquals("김민지", text(row(0), R.id.tv_title));
        assertEquals("모집 요강 확인했습니다.", text(row(0), R.id.tv_content));
        assertEquals("감사합니다. 문의는 원무실로 해주세요.", text(row(0), R.id.tv_reply));
        // lt_mine, holding edit and delete, shows only on the signed-in teacher's reply; row 1 has
        // no answer, so its lt_reply is hidden too.
        assertTrue(visible(row(0), R.id.lt_mine));
        assertFalse(visible(row(1), R.id.lt_mine));
        assertFalse(visible(row(1), R.id.lt_reply));

        ReplyDLG dlg = openDialog(rep.findViewById(R.id.tv_leave));
        // The leave button opens the dialog empty, while the modify button opens it with the
        // reply's text.
        assertEquals("", text(dlg.getWindow().getDecorView(), R.id.edit_condition));
        save(dlg, "설명회에 참석하겠습니다.");
        List<JsonObject> saved = serverReplies();
        // The new reply is stored third, by teacher 501.
        assertEquals(3, saved.size());
        assertEquals("501", saved.get(2).get("TC_NUM").getAsString());
        assertEquals("설명회에 참석하겠습니다.", saved.get(2).get("COMMENT").getAsString());
        String done = rep.getString(R.string.success_save_reply);
        // Both the success message and the reloaded list of three must appear.
        assertTrue(until(() -> shows(rep, done) && list().getChildCount() == 3));
        assertEquals("설명회에 참석하겠습니다.", text(row(2), R.id.tv_content));
        assertTrue(visible(row(2), R.id.lt_mine));

        backToDetail();
        // Back on the detail, the count goes from 2 to 3.
        assertTrue(until(() -> text(detail.getWindow().getDecorView(), R.id.tv_review).equals("3개")));
    }

    @Test
    public void ownReplyIsModifiedAndDeletedAfterAsking() {
        openReplies();
        ReplyDLG dlg = openDialog(row(0).findViewById(R.id.tv_modify));
        assertEquals("모집 요강 확인했습니다.", text(dlg.getWindow().getDecorView(), R.id.edit_condition));
        // Editing changes the stored comment in place, so the count stays 2.
        save(dlg, "모집 요강을 다시 확인했습니다.");
        assertEquals("모집 요강을 다시 확인했습니다.", serverReplies().get(0).get("COMMENT").getAsString());
        assertEquals(2, serverReplies().size());
        String done = rep.getString(R.string.success_save_reply);
        assertTrue(until(() -> shows(rep, done) && shows(rep, "모집 요강을 다시 확인했습니다.")));

        // Delete asks first: cancel keeps the reply, OK deletes it.
        row(0).findViewById(R.id.tv_delete).performClick();
        // The confirm is a plain Dialog, reached through ShadowDialog as the latest one shown.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(rep.getString(R.string.ask_delete_reply), text(ask.getWindow().getDecorView(), R.id.tv_content));
        ask.findViewById(R.id.tv_cancel).performClick();
        AppHost.settle(500);
        assertEquals(2, serverReplies().size());
        row(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        String deleted = rep.getString(R.string.succss_delete_reply);
        assertTrue(until(() -> shows(rep, deleted) && list().getChildCount() == 1));
        assertEquals(1, serverReplies().size());
        // Reply 901 is gone; 902 remains and moves to row 0.
        assertEquals("902", serverReplies().get(0).get("Id").getAsString());
        assertEquals("설명회 날짜도 알려주세요.", text(row(0), R.id.tv_content));

        backToDetail();
        // Back on the detail, the count drops to one.
        assertTrue(until(() -> text(detail.getWindow().getDecorView(), R.id.tv_review).equals("1개")));
    }

    @Test
    public void emptyReplyAndRefusedSaveOrDeleteShowErrors() {
        openReplies();
        ReplyDLG dlg = openDialog(rep.findViewById(R.id.tv_leave));
        // An empty reply is refused in the dialog: the error shows, the dialog stays open and
        // nothing is stored.
        type(dlg, "");
        String empty = dlg.getString(R.string.error_input_reply);
        assertTrue(until(() -> shows(dlg, empty)));
        assertFalse(dlg.isFinishing());
        assertEquals(2, serverReplies().size());
        dlg.findViewById(R.id.tv_cancel).performClick();
        assertTrue(dlg.isFinishing());
        // Cancel closes the dialog with no result to pass, so ReplyACT is only resumed.
        replies.resume();

        // Reply 901 is removed on the server while still listed: editing and deleting it fail.
        AppHost.server().data().getAsJsonArray("replies").remove(serverReplies().get(0));
        // Row 0 still shows the removed reply, so the edit targets a record the server no longer
        // has.
        ReplyDLG edit = openDialog(row(0).findViewById(R.id.tv_modify));
        type(edit, "수정");
        String notSaved = edit.getString(R.string.error_save_reply);
        assertTrue(until(() -> shows(edit, notSaved)));
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.tv_cancel).performClick();
        replies.resume();
        // Resuming reloads the list, which drops the removed reply.
        assertTrue(until(() -> list().getChildCount() == 1));

        // The remaining reply is removed the same way, so deleting row 0 fails and the server
        // keeps no replies.
        AppHost.server().data().getAsJsonArray("replies").remove(serverReplies().get(0));
        row(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        String notDeleted = rep.getString(R.string.error_delete_reply);
        assertTrue(until(() -> shows(rep, notDeleted)));

        // The server out of reach: the reply stays in its dialog, unsent.
        ReplyDLG unsent = openDialog(rep.findViewById(R.id.tv_leave));
        // offline runs the block with the server unreachable: the dialog stays open and nothing is
        // stored.
        AppHost.offline(() -> {
            type(unsent, "연결 없이 쓴 댓글");
            AppHost.settle(1000);
        });
        assertFalse(unsent.isFinishing());
        assertTrue(serverReplies().isEmpty());
    }
}
