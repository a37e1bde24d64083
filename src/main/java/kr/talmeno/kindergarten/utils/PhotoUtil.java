package kr.talmeno.kindergarten.utils;

import android.os.Environment;

import java.io.File;
import java.util.Calendar;

public class PhotoUtil {
    private static PhotoUtil current;

    /**
     * Lazily created shared instance; there is no synchronization, so it is meant to be called
     * from one thread.
     */
    public static PhotoUtil getInstance() {
        if(current==null) current = new PhotoUtil();
        return current;
    }

    public static void freeInstance() {
        current = null;
    }

    public String getNewPhotoPath() {

        Calendar calendar = Calendar.getInstance();
        int pYear         = calendar.get(Calendar.YEAR);
        int pMon          = calendar.get(Calendar.MONTH) + 1;
        int pDay          = calendar.get(Calendar.DAY_OF_MONTH);

        int pHour         = calendar.get(Calendar.HOUR_OF_DAY);
        int pMin          = calendar.get(Calendar.MINUTE);
        int pSec          = calendar.get(Calendar.SECOND);

        // The parts are not zero-padded, so names can collide: 2024-1-11 1:0:0 and 2024-11-1 1:0:0
        // both yield "202411110.jpg". Two calls within the same second also give the same name.
        String fileName = String.valueOf(pYear) + String.valueOf(pMon) + String.valueOf(pDay)
                + String.valueOf(pHour) + String.valueOf(pMin) + String.valueOf(pSec) + ".jpg";

        // The result of mkdirs is ignored, so the returned path may point into a directory that
        // does not exist.
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!f.exists()) {
            f.mkdirs();
        }

        return f.getAbsolutePath()+"/"+fileName;
    }
}
