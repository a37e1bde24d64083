package kr.talmeno.kindergarten;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.YearMonth;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kr.talmeno.kindergarten.activity.common.SplashACT;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.model.UserInfo;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the start: the replacement server with the settings pointing at
 * it, Retrofit's main-thread callbacks, and the main looper driven while requests are answered.
 */
public final class AppHost {

    private static StubServer server;
    private static String records;
    private static java.nio.file.Path storage;

    private AppHost() {
    }

    /**
     * Starts the server once, on the data file's records moved to the current month, and points the
     * app at it. Must run before the app's classes read the settings.
     */
    public static synchronized StubServer server(String dataFile) {
        if (server == null) {
            // Retrofit posts its callbacks to the main looper only on "Dalvik", as on a device.
            System.setProperty("java.vm.name", "Dalvik");
            try {
                // Kept as the shifted text, so resetRecords brings back the same current-month
                // records each time.
                records = toCurrentMonth(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Port 0 takes any free port; offline reads it back from the URL to restart on the
            // same one.
            server = StubServer.start(0, records);
            System.setProperty("kindergarten.base_url", server.url());
            // Retrofit needs a base URL that ends in "/", so this one gets a trailing slash.
            System.setProperty("kindergarten.poison_url", server.url() + "/");
        }
        return server;
    }

    public static StubServer server() {
        return server("stubs/stubserver/seed.json");
    }

    /**
     * A teacher the server knows, signed in before: the app starts (SplashACT, as the manifest
     * launches it), refreshes the stored user and shows MainACT.
     */
    public static MainACT startSignedIn(String tcNum) {
        UserInfo user = new UserInfo();
        user.setTC_NUM(tcNum);
        // Stored before SplashACT is built, so the splash finds a signed-in user.
        KApplication.setCurrentUserInfo(user);
        Activity main = next(Robolectric.buildActivity(SplashACT.class).setup().get());
        if (!(main instanceof MainACT)) throw new IllegalStateException("not signed in: " + main);
        return (MainACT) main;
    }

    /** Runs the step with the server unreachable, then starts it again on its port and records. */
    public static void offline(Runnable step) {
        int port = Integer.parseInt(server().url().replaceAll(".*:", ""));
        server.stop();
        try {
            step.run();
        } finally {
            // Restarts even when the step throws, on the same port the app already points at, with
            // the records as they stood when it stopped.
            server = StubServer.start(port, server.data().toString());
        }
    }

    /** Puts the server's records back to the data file's. */
    public static void resetRecords() {
        JsonObject db = server().data();
        // Keys are copied to an array first, because removing while iterating the live key set
        // would throw ConcurrentModificationException.
        for (String key : db.keySet().toArray(new String[0])) db.remove(key);
        // Each reset parses the text again, so a test's edits to these elements never reach the
        // kept records.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(records).getAsJsonObject().entrySet())
            db.add(e.getKey(), e.getValue());
        // ButterKnife's click debouncer reopens on a main-looper post, which an earlier test may
        // have ended before: open it, as in a fresh process.
        try {
            java.lang.reflect.Field open = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            open.setAccessible(true);
            open.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed's month (2026-12) becomes this month; days this month lacks are dropped. */
    static String toCurrentMonth(String json) {
        YearMonth now = YearMonth.now(java.time.ZoneId.of("Asia/Seoul")); // the app's own zone
        // Both the yyyyMM form and the yyyy-MM- form take this year and zero-padded month; the day
        // digits stay.
        String text = json.replace("\"202612", "\"" + String.format("%d%02d", now.getYear(), now.getMonthValue()))
                .replace("\"2026-12-", "\"" + now + "-");
        JsonObject db = JsonParser.parseString(text).getAsJsonObject();
        JsonArray menus = db.getAsJsonArray("menus");
        if (menus != null) {
            // Walks backwards so that removing an entry does not skip the one after it.
            for (int i = menus.size() - 1; i >= 0; i--) {
                // RM_DATE is yyyyMMdd, so substring(6) is the day.
                int day = Integer.parseInt(menus.get(i).getAsJsonObject().get("RM_DATE").getAsString().substring(6));
                // Days 40 and above mark month-level menus and stay in every month; only real days
                // past the month's end go, such as 31 in a 30-day month.
                if (day > now.lengthOfMonth() && day < 40) menus.remove(i);
            }
        }
        return db.toString();
    }

    /**
     * External storage laid out as on a device, public folders (DCIM) inside it, in one folder per
     * JVM (FileProvider keeps the roots it has seen). Call in @Before where files are shared.
     */
    public static void deviceStorage() {
        try {
            // Created once per JVM, because FileProvider keeps the roots it has already seen.
            if (storage == null) storage = Files.createTempDirectory("storage");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /** Runs the main looper, in steps of simulated time, until the condition holds (or 10 s real time). */
    public static boolean until(BooleanSupplier condition) {
        // The limit is real time, because answers come from the server's thread, which the
        // simulated clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Moves the simulated clock on, so delayed posts such as the splash's delay fall due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            // Gives the server and the network threads time to post their answers.
            sleep(10);
        }
        return false;
    }

    /**
     * Runs the main looper's due tasks while answers may still arrive, for about the given real
     * time; the simulated clock stands, so a message shown meanwhile is still shown after.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs only the tasks already due; the clock does not move.
            ShadowLooper.idleMainLooper();
            sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity to start another and brings that one up, as the system would. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is read once into the
        // holder; null after 10 s with nothing started.
        if (!until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null)) return null;
        return launch(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            // Needs an explicit component; an intent without one fails here.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the text view with the id, under the view or in the activity's window. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Whether the activity's window shows a text view holding the text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown text view holding the text, under the view. */
    public static TextView find(View view, String text) {
        // Only shown views count, and the text only has to be contained, so "승인" also matches
        // longer text around it.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text))
            return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the image view draws a loaded picture, not the placeholder (needs NATIVE graphics). */
    public static boolean showsPhoto(ImageView view, int placeholder) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap blank = BitmapFactory.decodeResource(view.getResources(), placeholder);
        // Compares only the centre pixel, so a photo whose centre matches the placeholder counts
        // as not shown.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) != blank.getPixel(blank.getWidth() / 2, blank.getHeight() / 2);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
