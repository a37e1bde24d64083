/*
 * Places a WidgetHome widget through Robolectric's AppWidgetManager shadow and checks the counts
 * it shows for the signed-in teacher's class. The counts are checked after adding rows to the test
 * server's data, sending an update broadcast, pressing the refresh button, going offline and
 * assigning a class without kids. Each test signs in after any change to the server record it
 * needs, then polls the widget's view until the expected text appears.
 */
package kr.talmeno.kindergarten.push;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.widget.WidgetHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget (WidgetHome): counts of the teacher's class from classWidgetInfo, refresh, tap. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        AppHost.resetRecords();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** The text a widget's view shows, or null while it is hidden. */
    private String shown(int widget, int id) {
        View v = widgets.getViewFor(widget).findViewById(id);
        // Any visibility other than VISIBLE, whether INVISIBLE or GONE, gives null; the id must
        // name a TextView, or the cast throws.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    private static void add(String table, String... keyValues) {
        JsonObject o = new JsonObject();
        // Same key, value pairing as the keyValues arguments elsewhere: the values are added as
        // JSON string properties.
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        AppHost.server().data().getAsJsonArray(table).add(o);
    }

    @Test
    public void widgetShowsClassCountsRefreshesAndOpensApp() {
        AppHost.startSignedIn("501");
        int widget = widgets.createWidget(WidgetHome.class, R.layout.widget_bg); // placed: APPWIDGET_UPDATE
        assertTrue(AppHost.until(() -> "3명".equals(shown(widget, R.id.tv_allergy))));
        // Once the allergy count has arrived, the feed count is read once with no polling, on the
        // expectation that both come from the same fetch.
        assertEquals("2건", shown(widget, R.id.tv_feed));
        assertEquals(null, shown(widget, R.id.tv_info));

        add("feeds", "KF_NUM", "9001", "KD_NUM", "303", "FEED_YN", "Y");
        // An explicit APPWIDGET_UPDATE naming this widget's id; it must pick up the feed added
        // just before, moving the count from 2 to 3.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetHome.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widget}));
        assertTrue(AppHost.until(() -> "3건".equals(shown(widget, R.id.tv_feed))));

        add("feeds", "KF_NUM", "9002", "KD_NUM", "304", "FEED_YN", "Y");
        // The refresh button has to fetch again on its own: the extra feed takes the count from 3
        // to 4 without any broadcast.
        widgets.getViewFor(widget).findViewById(R.id.btn_refresh).performClick();
        assertTrue(AppHost.until(() -> "4건".equals(shown(widget, R.id.tv_feed))));

        widgets.getViewFor(widget).findViewById(R.id.mLayout).performClick();
        AppHost.until(() -> true);
        // Tapping the widget body starts an activity, which must turn out to be MainACT once
        // launched.
        assertTrue(AppHost.next(AppHost.launch(shadowOf(app).getNextStartedActivity())) instanceof MainACT);
    }

    @Test
    public void widgetPlacedWhileOfflineRefreshesOnceReachable() {
        AppHost.startSignedIn("501");
        // A one-element array, because the lambda can only write to a captured variable through a
        // container.
        int[] widget = new int[1];
        AppHost.offline(() -> {
            widget[0] = widgets.createWidget(WidgetHome.class, R.layout.widget_bg);
            // Placement and the first fetch happen while offline, so nothing can load; the counts
            // are expected only after the refresh click once back online.
            AppHost.settle(1000);
        });
        widgets.getViewFor(widget[0]).findViewById(R.id.btn_refresh).performClick();
        assertTrue(AppHost.until(() -> "3명".equals(shown(widget[0], R.id.tv_allergy))));
    }

    @Test
    public void classWithoutKidsShowsInfoTextUntilKidsJoin() {
        // The class is assigned on the server record before sign-in, so the signed-in teacher
        // already belongs to class 22, which has no kids yet.
        AppHost.server().find("teachers", "TC_NUM", "503").addProperty("CS_NUM", "22");
        AppHost.startSignedIn("503");
        int widget = widgets.createWidget(WidgetHome.class, R.layout.widget_bg);
        assertTrue(AppHost.until(() -> shown(widget, R.id.tv_info) != null));
        // With no kids, the feed field shows a dash instead of a count.
        assertEquals("-", shown(widget, R.id.tv_feed));

        add("kids", "KD_NUM", "390", "CS_NUM", "22", "KD_NAME", "새 원아");
        widgets.getViewFor(widget).findViewById(R.id.btn_refresh).performClick();
        assertTrue(AppHost.until(() -> shown(widget, R.id.tv_info) == null));
        // With one kid and no allergy or feed rows, the counts read zero rather than a dash, and
        // the info text is hidden again.
        assertEquals("0명", shown(widget, R.id.tv_allergy));
        assertEquals("0건", shown(widget, R.id.tv_feed));
    }
}
