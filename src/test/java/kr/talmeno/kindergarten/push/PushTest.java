/*
 * Drives MyFirebaseMessagingService directly with data-only messages while teacher 501 is signed
 * in. It then checks, through Robolectric shadows, the notification the service posts, the stored
 * id list, any broadcasts to WidgetHome and the screen the notification's tap intent opens. The
 * push helper builds a fresh service for each message, so only what the app itself stores carries
 * over from one message to the next. In these tests a gubun of 1 posts under notification id 1 and
 * a gubun of 2 under id 2, so a second notice replaces the first rather than adding one.
 */
package kr.talmeno.kindergarten.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.setting.NoticeDetailACT;
import kr.talmeno.kindergarten.service.MyFirebaseMessagingService;
import kr.talmeno.kindergarten.utils.FileSaveUtil;
import kr.talmeno.kindergarten.widget.WidgetHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages (MyFirebaseMessagingService) for the signed-in teacher: notification, unread mark, tap. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        AppHost.resetRecords();
        // Taken once per test before any push, so every getNotification call below sees what the
        // service posted during this test.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Teacher 501 is the signed-in user: pushes carrying TC_NUM 501 are meant for this phone,
        // and those carrying 502 are not.
        AppHost.startSignedIn("501");
    }

    /** The host's part: a message with the data keys the service reads, delivered to the service. */
    private static void push(String... keyValues) {
        // Arguments come in key, value pairs: an odd count throws at keyValues[i + 1], and a
        // repeated key keeps its last value because HashMap.put overwrites.
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        // The service is created through its lifecycle, and onMessageReceived is then called on it
        // by hand, the way the messaging host would deliver the message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private static Intent tap(Notification n) {
        // The intent saved in the notification's PendingIntent, which is what tapping the
        // notification would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private List<String> unread() throws Exception {
        return FileSaveUtil.undoSerializable(app).getListNotiId();
    }

    private int widgetBroadcasts() {
        int n = 0;
        // Counts every broadcast the app sent during the test, sign-in included, that was
        // addressed to WidgetHome; broadcasts without a component are skipped, which also avoids a
        // null dereference.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(WidgetHome.class.getName())) n++;
        return n;
    }

    private static String title(NoticeDetailACT detail) {
        return ((TextView) detail.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void noticePushOpensThatNotice() throws Exception {
        push("gubun", "1", "TC_NUM", "501", "NO_NUM", "3", "title", "새 공지", "NO_CONTENT", "감염병 예방 수칙을 확인해 주세요.");
        Notification n = notifications.getNotification(1);
        assertEquals(app.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertTrue(notifications.getNotificationChannels().stream().anyMatch(c -> c.getId().equals(n.getChannelId())));
        assertEquals("새 공지", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("감염병 예방 수칙을 확인해 주세요.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Receiving the notice records its NO_NUM in the stored list, and opening it below takes
        // the id out again.
        assertTrue(unread().contains("3"));
        // A notice push (gubun 1) must not trigger a widget refresh.
        assertEquals(0, widgetBroadcasts());

        ActivityController<NoticeDetailACT> open = Robolectric.buildActivity(NoticeDetailACT.class, tap(n)).setup();
        // The expected title differs from the push's own title, so this only passes if the detail
        // screen fills in its title from somewhere other than the notification extras.
        assertTrue(AppHost.until(() -> title(open.get()).equals("겨울철 감염병 예방 수칙")));
        assertFalse(unread().contains("3"));

        // a second notice while the detail is on top: singleTop, so it comes to onNewIntent
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, NoticeDetailACT.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        push("gubun", "1", "TC_NUM", "501", "NO_NUM", "5");
        // This message has no title key, so the notification falls back to the app name; it reuses
        // id 1 and so replaces the earlier notice.
        assertEquals(app.getString(R.string.app_name), notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Delivers the new tap intent to the existing activity instance, as a singleTop start
        // would, instead of building a second one.
        open.newIntent(tap(notifications.getNotification(1)));
        assertTrue(AppHost.until(() -> title(open.get()).equals("원아 알레르기 정보 확인 요청")));
    }

    @Test
    public void otherPushOpensMainAndRefreshesWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(WidgetHome.class, R.layout.widget_bg);
        // Waiting for the old count first ensures that the later change to 3 can only come from a
        // refresh after the push.
        assertTrue(AppHost.until(() -> "2건".equals(((TextView) widgets.getViewFor(widget).findViewById(R.id.tv_feed)).getText().toString())));
        JsonObject f = new JsonObject();
        f.addProperty("KF_NUM", "9001");
        f.addProperty("KD_NUM", "303");
        f.addProperty("FEED_YN", "Y");
        // Adding to the server's feed data after the first draw gives the widget one more feed to
        // find on its next fetch.
        AppHost.server().data().getAsJsonArray("feeds").add(f);

        push("gubun", "2", "TC_NUM", "501", "RM_RECOMENT", "오늘 식단에 답글이 달렸습니다.");
        Notification n = notifications.getNotification(2);
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("오늘 식단에 답글이 달렸습니다.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A non-notice push opens the main screen, and unlike a notice it triggers a widget
        // refresh, seen as the count rising from 2 to 3.
        assertEquals(MainACT.class.getName(), tap(n).getComponent().getClassName());
        assertTrue(AppHost.until(() -> "3건".equals(((TextView) widgets.getViewFor(widget).findViewById(R.id.tv_feed)).getText().toString())));
    }

    @Test
    public void pushForAnotherTeacherOrWithoutNoticeIdIsNotANotice() throws Exception {
        push("gubun", "1", "TC_NUM", "502", "NO_NUM", "3", "title", "다른 선생님 공지");
        push("gubun", "2", "TC_NUM", "502");
        // Pushes for another teacher post nothing at all, neither a notice nor the gubun 2 kind.
        assertEquals(0, notifications.size());
        assertEquals(0, widgetBroadcasts());

        push("gubun", "1", "TC_NUM", "501", "NO_NUM", "");
        // Even with an empty NO_NUM, a notice for this teacher still posts under id 1; with no
        // notice to show, its tap opens MainACT instead of the detail screen.
        assertEquals(MainACT.class.getName(), tap(notifications.getNotification(1)).getComponent().getClassName());
        assertEquals(0, widgetBroadcasts()); // still a notice: the widget is left alone
    }
}
