package kr.talmeno.kindergarten;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import kr.talmeno.kindergarten.activity.common.SplashACT;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the replacement server on the seed or -Dstart.data, then SplashACT, the
 * manifest's launcher, followed through the activities it starts until the screen settles; prints the
 * activity shown and writes target/start.png. Only the host's part, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server has to start before SplashACT, so the app reads settings that point at it.
        AppHost.server(System.getProperty("start.data", "stubs/stubserver/seed.json"));
        Activity shown = Robolectric.buildActivity(SplashACT.class).setup().get();
        // Stops once no activity starts within next's 10 s wait.
        for (Activity next; (next = AppHost.next(shown)) != null; ) {
            shown = next; // the splash's delay, the server's answers, the next screen
        }
        AppHost.settle(1500);
        System.out.println("Shown: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));

        View root = shown.getWindow().getDecorView();
        // createBitmap throws for a zero width or height; the window gets its size from the Config
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder has to exist already.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }
}
