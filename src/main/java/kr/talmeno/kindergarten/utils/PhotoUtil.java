/*
 * Builds a path for a new JPEG in the public DCIM directory, named from the current local time,
 * through a lazily created shared instance.
 */
package kr.talmeno.kindergarten.utils;

import android.os.Environment;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class PhotoUtil {
    private static PhotoUtil current;

    public static PhotoUtil getInstance() {
        if(current==null) current = new PhotoUtil();
        return current;
    }

    /**
     * Drops the shared instance; the next getInstance call creates a new one.
     */
    public static void freeInstance() {
        current = null;
    }

    public String getNewPhotoPath() {

        Calendar calendar = Calendar.getInstance();
        int pYear         = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is 0 and is written as 01.
        int pMon          = calendar.get(Calendar.MONTH) + 1;
        int pDay          = calendar.get(Calendar.DAY_OF_MONTH);

        int pHour         = calendar.get(Calendar.HOUR_OF_DAY);
        int pMin          = calendar.get(Calendar.MINUTE);
        int pSec          = calendar.get(Calendar.SECOND);

        // The parts are zero-padded (yyyyMMddHHmmss), and a name already taken by a photo of the
        // same second gets a number, so no earlier photo is overwritten.
        String fileName = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d", pYear, pMon, pDay, pHour, pMin, pSec);

        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // mkdirs also creates any missing parent folders.
        if (!f.exists()) {
            f.mkdirs();
        }

        File photo = new File(f, fileName + ".jpg");
        // If the base name is taken, this tries _1, then _2 and so on. Only a path is returned; no
        // file is created here.
        for (int n = 1; photo.exists(); n++) photo = new File(f, fileName + "_" + n + ".jpg");
        return photo.getAbsolutePath();
    }
}
