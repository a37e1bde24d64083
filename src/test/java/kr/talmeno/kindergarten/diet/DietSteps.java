package kr.talmeno.kindergarten.diet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.application.KApplication;

import static kr.talmeno.kindergarten.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

/** Steps a person takes on the diet tab, shared by the diet tests. */
final class DietSteps {

    private DietSteps() {
    }

    /** Teacher 501 signed in, the dashboard loaded, then the diet tab chosen and its month shown. */
    static MainACT dietTab() {
        MainACT main = AppHost.startSignedIn("501");
        // The school's flags arrive with the dashboard; the diet rows need SH_MENUPIC_YN to decide
        // the photo link.
        AppHost.until(() -> !KApplication.currentFunction.getSH_MENUPIC_YN().isEmpty());
        ((BottomNavigationView) main.findViewById(R.id.nv_main)).setSelectedItemId(R.id.nav_diet);
        // The month is loaded once it has cards or shows its empty notice.
        AppHost.until(() -> cards(main) != null && (cards(main).getChildCount() > 0
                || main.findViewById(R.id.tv_noshow).isShown()));
        return main;
    }

    static RecyclerView cards(Activity main) {
        return main.findViewById(R.id.rv_diet);
    }

    /** The month's i-th day card, scrolled into view. */
    static View card(Activity main, int i) {
        RecyclerView rv = cards(main);
        rv.scrollToPosition(i);
        // A view holder exists only after the scroll has been laid out.
        AppHost.until(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the i-th card and brings up the day it opens. */
    static <T extends Activity> T openDay(Activity main, int i) {
        card(main, i).performClick();
        // The caller picks the type; a wrong one fails at the caller's assignment.
        @SuppressWarnings("unchecked") T day = (T) AppHost.next(main);
        return day;
    }

    /** A tap on the activity's view, then the main looper idles (ButterKnife lets one click through a frame). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown row of the day's list holding the text (header or dish). */
    static View row(Activity day, String text) {
        ViewGroup lv = day.findViewById(R.id.lv_menu);
        // Only laid-out children are searched, so a row scrolled off screen gives null.
        for (int i = 0; i < lv.getChildCount(); i++)
            if (AppHost.find(lv.getChildAt(i), text) != null) return lv.getChildAt(i);
        return null;
    }

    /** Hands the finished activity's result to the one that started it, as the system would. */
    static void returnResult(Activity from, Activity started) {
        // The started activity's own intent stands in for the request intent.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** The server's record of the month's i-th menu day (the seed keeps them in date order). */
    static JsonObject menu(int i) {
        // Index i matches the i-th card only because the seed keeps the days in date order.
        return AppHost.server().data().getAsJsonArray("menus").get(i).getAsJsonObject();
    }

    static void set(JsonObject o, String key, String json) {
        o.add(key, JsonParser.parseString(json));
    }
}
