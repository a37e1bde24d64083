/*
 * Static helpers that build a message with String.format and pass it to the Logger library at
 * error or debug level.
 */
package kr.talmeno.kindergarten.utils;

import com.orhanobut.logger.Logger;

public class Log4a {

    public static final String TAG = "test";
    private static boolean isUnitTest = true;

    /**
     * The format string must match its arguments; a mismatch throws from String.format before
     * anything is logged.
     */
    public static void e(Exception tr, String format, Object... args) {
        Logger.e(String.format(format, args), tr);
    }

    public static void e(Throwable tr, String format, Object... args) {
        Logger.e(String.format(format, args));
    }

    public static void d(String format, Object... args) {
        Logger.d(String.format(format, args));
    }

    public boolean isUnitTest() {
        return isUnitTest;
    }


    public void setUnitTest(boolean isUnitTest) {
        Log4a.isUnitTest = isUnitTest;
    }

}
