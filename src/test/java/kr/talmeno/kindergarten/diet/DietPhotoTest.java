/*
 * Tests the meal photo screen reached from a day's lunch row on the diet tab: showing the server's
 * photo, capturing through the camera intent, saving with a comment and deleting, with each result
 * checked on the server's records. setUp clears records and prepares device storage through
 * AppHost before each test. openPhoto walks from the diet tab to a day and then to its lunch photo
 * link, and camera answers the capture intent by writing a PNG of a chosen size into the file
 * behind the output URI. Because each picture has its own width and height, shape can tell which
 * one the screen shows from its aspect ratio.
 */
package kr.talmeno.kindergarten.diet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import kr.talmeno.kindergarten.AppHost;
import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.diet.DietDetailACT;
import kr.talmeno.kindergarten.activity.diet.DietPhotoACT;

import static kr.talmeno.kindergarten.diet.DietSteps.dietTab;
import static kr.talmeno.kindergarten.diet.DietSteps.menu;
import static kr.talmeno.kindergarten.diet.DietSteps.openDay;
import static kr.talmeno.kindergarten.diet.DietSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, job 1: a meal's photo seen, taken, saved and deleted, against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DietPhotoTest {

    /**
     * Capture needs all three; the tests either grant them up front or check that the screen asks
     * for them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        AppHost.resetRecords();
        AppHost.deviceStorage();
    }

    /** The lunch photo link of the month's i-th day. */
    private static DietPhotoACT openPhoto(int i) {
        // i is the position of the day card within the month.
        DietDetailACT day = openDay(dietTab(), i);
        AppHost.until(() -> row(day, "점심") != null);
        row(day, "점심").findViewById(R.id.tv_header2).performClick();
        DietPhotoACT photo = (DietPhotoACT) AppHost.next(day);
        // The save button turns enabled only once the screen has loaded, so the caller starts from
        // a loaded state.
        AppHost.until(() -> photo.findViewById(R.id.tv_leave).isEnabled());
        return photo;
    }

    /** Width over height of the photo shown (the placeholder is 4:3). */
    private static float shape(Activity photo) {
        Drawable d = ((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable();
        // 0 when nothing is shown; a 30×10 picture gives 3.0 and a square one 1.0.
        return d == null ? 0 : (float) d.getIntrinsicWidth() / d.getIntrinsicHeight();
    }

    /** The camera, as the host answers it: a w×h picture written to the given output file. */
    private static File camera(DietPhotoACT photo, int w, int h) throws Exception {
        ShadowActivity.IntentForResult cam = shadowOf(photo).getNextStartedActivityForResult();
        // Intents started for a result that are not the capture, such as the permission request,
        // are skipped.
        while (cam != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(cam.intent.getAction()))
            cam = shadowOf(photo).getNextStartedActivityForResult(); // the permission request
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("kr.talmeno.kindergarten.provider", out.getAuthority());
        // the provider's "external" root (file_paths.xml) is the storage folder
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
        // A black PNG of w×h; its size later tells it apart from the seed's photo.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        // Data is null because the picture has already been written to the output file.
        shadowOf(photo).receiveResult(cam.intent, Activity.RESULT_OK, null);
        return file;
    }

    private static void save(DietPhotoACT photo, String comment, String message) {
        ((EditText) photo.findViewById(R.id.edit_photo)).setText(comment);
        photo.findViewById(R.id.tv_leave).performClick();
        assertTrue(AppHost.until(() -> AppHost.shows(photo, message)));
    }

    @Test
    public void photoIsShownReplacedAndDeleted() throws Exception {
        DietPhotoACT photo = openPhoto(4); // the seed's photo: the 7th's lunch
        assertTrue(AppHost.shows(photo, "오늘 점심 배식 사진입니다."));
        // The seed's photo is square, so its shape is about 1.
        assertTrue(AppHost.until(() -> Math.abs(shape(photo) - 1) < 0.05));

        DietSteps.tap(photo, R.id.iv_add);
        // The first tap must request the permissions; granting them and answering the callback
        // with zeros (PERMISSION_GRANTED) then lets the capture start.
        ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(PERMISSIONS)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        photo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        camera(photo, 30, 10);
        save(photo, "새 배식 사진", "사진이 수정되었습니다.");
        // The existing record keeps PIC_ID 1 but now holds the new comment and a new URL.
        JsonObject pic = AppHost.server().find("photos", "PIC_ID", "1");
        assertEquals("새 배식 사진", pic.get("COMMENT").getAsString());
        assertNotEquals("/img/pic/1.png", pic.get("PIC_URL").getAsString());
        // reloaded from the server (the preview from the provider URI does not load under Robolectric)
        assertTrue(AppHost.until(() -> Math.abs(shape(photo) - 3) < 0.05));

        // Delete asks first; OK removes the record, shows the message and closes the screen.
        DietSteps.tap(photo, R.id.btn_delete);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHost.until(() -> AppHost.shows(photo, "사진이 삭제되었습니다.")));
        assertTrue(AppHost.until(photo::isFinishing));
        assertNull(AppHost.server().find("photos", "PIC_ID", "1"));
    }

    @Test
    public void mealWithoutPhotoTakesANewOneOnlyWithAPicture() throws Exception {
        DietPhotoACT photo = openPhoto(0);
        // A day with no photo hides delete, and saving before any capture is refused, so the
        // server still holds only the seed's one photo.
        assertFalse(photo.findViewById(R.id.btn_delete).isShown());
        save(photo, "", "사진을 먼저 촬영해 주세요.");
        assertEquals(1, AppHost.server().data().getAsJsonArray("photos").size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        DietSteps.tap(photo, R.id.iv_add);
        // The file's length is what matches it to the path handed to the media scanner.
        long size = camera(photo, 10, 30).length();
        // the media scanner is given the picture's file
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().stream().anyMatch(p -> new File(p).length() == size));
        save(photo, "", "사진이 등록되었습니다.");
        // The new record is keyed by day 0's RM_CODE with time code 02; an empty comment is stored
        // as a single space.
        JsonObject pic = AppHost.server().find("photos", "RM_CODE", menu(0).get("RM_CODE").getAsString());
        assertEquals("02", pic.get("RI_TM_GB").getAsString());
        assertEquals(" ", pic.get("COMMENT").getAsString());
        assertTrue(AppHost.until(() -> photo.findViewById(R.id.btn_delete).isShown()));
    }

    @Test
    public void cancelledCaptureIsNotSavedAndEachCaptureKeepsItsFile() throws Exception {
        DietPhotoACT photo = openPhoto(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        DietSteps.tap(photo, R.id.iv_add);
        // A cancelled capture leaves no picture, so saving is still refused.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        save(photo, "", "사진을 먼저 촬영해 주세요.");
        assertEquals(1, AppHost.server().data().getAsJsonArray("photos").size());

        DietSteps.tap(photo, R.id.iv_add);
        File first = camera(photo, 10, 30);
        DietSteps.tap(photo, R.id.iv_add);
        File second = camera(photo, 30, 10);
        // Every capture gets its own file, and the earlier one is not removed by the later one.
        assertNotEquals(first, second);
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void noPhotoLinkUnlessTheSchoolShowsPhotos() {
        // With the school's flag set to N the lunch row hides its photo link.
        AppHost.server().find("schools", "SH_NUM", "1001").addProperty("SH_MENUPIC_YN", "N");
        DietDetailACT day = openDay(dietTab(), 0);
        assertTrue(AppHost.until(() -> row(day, "점심") != null));
        assertFalse(row(day, "점심").findViewById(R.id.tv_header2).isShown());
    }
}
