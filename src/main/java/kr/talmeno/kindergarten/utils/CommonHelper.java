/*
 * Stateless static helpers used across the app: a network check, dp and pixel conversion, soft
 * keyboard control, a loose e-mail test, and Joda-Time date formatting fixed to the Asia/Seoul
 * zone. It also holds null-safe string checks, a text/plain OkHttp request body and YouTube id
 * extraction. The date helpers catch every exception and return an empty string, so callers must
 * read "" as a failed parse or format.
 */
package kr.talmeno.kindergarten.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CommonHelper {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }


    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density. At 480 dpi the factor is 3, so 10 dp gives 30 px.
        return dp * (metrics.densityDpi / 160f);
    }
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
        return px / (metrics.densityDpi / 160f);
    }


    public static void hideSoftInput(Context context, IBinder iBinder) {
        // A view not attached to a window has no token, and the null check skips the call then.
        if(null != iBinder) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(Context context, EditText et) {
        // Focus is requested first because the input method attaches to the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isEmailPattern(String email) {
        String regex = "\\w+[@]\\w+\\.\\w+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.find();
    }

    public static String getCurrentDate(String pt) {
        String string_date = "";

        try {
            // An invalid pattern throws IllegalArgumentException, which is caught below, and the
            // method returns "".
            DateTimeZone timeZone = DateTimeZone.forID("Asia/Seoul");
            DateTimeFormatter formatter = DateTimeFormat.forPattern(pt);
            DateTime dateTime = new DateTime(timeZone);
            string_date = formatter.print(dateTime);
        } catch (Exception e) {
            e.getMessage();
        }

        return string_date;
    }

    public static String getFormatDate(String _date, String pt) {
        String string_date = "";

        try {
            DateTimeZone timeZone = DateTimeZone.forID("Asia/Seoul");
            DateTimeFormatter formatter = DateTimeFormat.forPattern(pt);
            // The input is parsed as ISO-8601 in Seoul time, so "2020-03-05" with pattern
            // "yyyy.MM.dd" gives "2020.03.05". Text that is not ISO-8601 yields "".
            DateTime dateTime = new DateTime(_date, timeZone);
            string_date = formatter.print(dateTime);
        } catch (Exception e) {
            e.getMessage();
        }

        return string_date;
    }

    /**
     *  날짜 string 형 변환
     * @param _date
     * @return
     */
    public static String getDate(String _date) {
        String string_date = "";
        try {
            DateTimeZone timeZone = DateTimeZone.forID("Asia/Seoul");
            // Same as getFormatDate with the pattern fixed: "2020-03-05T10:15:00" gives
            // "2020-03-05".
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(timeZone);
            DateTime dateTime = new DateTime(_date, timeZone);
            string_date = formatter.print(dateTime);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return string_date;
    }

    /**
     *  날짜 string 형 변환
     * @param _date
     * @return
     */
    public static String getDayFormatDate(String _date, String pt) {
        String string_date = "";
        try {
            DateTimeZone timeZone = DateTimeZone.forID("Asia/Seoul");

            // The input must be compact yyyyMMdd, such as "20200305". It is parsed at midnight in
            // the device's default zone, then printed in Seoul time with pattern pt.
            DateTimeFormatter _formatter = DateTimeFormat.forPattern("yyyyMMdd");
            DateTime time_temp = _formatter.parseDateTime(_date);

            DateTimeFormatter formatter = DateTimeFormat.forPattern(pt).withZone(timeZone);
            DateTime dateTime = new DateTime(time_temp, timeZone);
            string_date = formatter.print(dateTime);
        } catch (Exception e) {
            e.getMessage();
        }
        return string_date;
    }

    /**
     *  날짜 string 형 변환 + 월 더하기
     * @param _date
     * @return
     */
    public static String dayCalForStr(String _date, int _month) {
        String string_date = "";
        try {
            DateTimeZone timeZone = DateTimeZone.forID("Asia/Seoul");
            // A negative _month moves back in time. The output drops the day and keeps only the
            // resulting year and month.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM").withZone(timeZone);
            // For example, ("2020-01-31", 1) gives
            // "2020-02", because plusMonths clamps to the month's last day.
            DateTime dateTime = new DateTime(_date, timeZone).plusMonths(_month);
            string_date = formatter.print(dateTime);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return string_date;
    }

    /**
     *  날짜 string 형 변환 + 월 더하기
     * @param _date
     * @return
     */
    public static String dayCalForStrDay(String _date, int _month) {
        String string_date = "";
        try {
            DateTimeZone timeZone = DateTimeZone.forID("Asia/Seoul");
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(timeZone);
            // Keeps the day: ("2020-01-31", 1) gives "2020-02-29", since 2020 is a leap year and
            // plusMonths clamps to the last valid day.
            DateTime dateTime = new DateTime(_date, timeZone).plusMonths(_month);
            string_date = formatter.print(dateTime);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return string_date;
    }


    public static boolean chkEditNullString(EditText editText) {
        // True only for an empty field; whitespace-only text counts as not empty.
        return TextUtils.isEmpty(editText.getText().toString());
    }

    public static boolean chkNull(String S) {
        return TextUtils.isEmpty(S);
    }

    public static String chkNullString(String S) {
        // Maps null to "" so the result can be used without a null check.
        return TextUtils.isEmpty(S) ? "" : S;
    }

    /**
     * 4 => 04
     *
     * @param Day
     * @return string
     */
    public static String addZero(String Day) {
        if (!TextUtils.isEmpty(Day)) {
            // "4" gives "04", "12" stays "12", and null or "" gives "00". Text such as "a" throws
            // NumberFormatException, which is not caught here.
            if (Integer.valueOf(Day) < 10) // 10보다 적을때.
                return "0" + Day;
        } else {
            return "00";
        }
        return Day;
    }

    /**
     * String 2 RequestBody
     *
     * @param string
     * @return
     */
    public static RequestBody toRequestBody(String string) {
        // Wraps a plain string as a request body with media type text/plain.
        return RequestBody.create(MediaType.parse("text/plain"), string);
    }

    /**
     * YouTube ID 추출
     *
     * @param videoUrl
     * @return
     */
    public static String extensionYouTubeUrl(String videoUrl) {
        String extensionResult = "";
        if (videoUrl.startsWith("https://www.youtube.com/watch?v") || videoUrl.startsWith("https://m.youtube.com/watch?v")) {
            // split takes a regex, and the greedy "watch?" matches "watch". Splitting leaves
            // "?v=ID..." and substring(3) drops "?v=", returning "ID...". Any trailing
            // parameters are kept.
            extensionResult = videoUrl.split("watch?")[1].substring(3);
        } else if (videoUrl.startsWith("https://www.youtu.be")) {
            extensionResult = videoUrl.substring(21);
        } else if (videoUrl.startsWith("https://youtu.be")) {
            extensionResult = videoUrl.substring(17);
        } else if (videoUrl.startsWith("https://www.youtube.com/embed/")) {
            // Everything after /embed/ is returned, including any query string.
            extensionResult = videoUrl.split("/embed/")[1];
        } else {
            // Other hosts, http links and any other form of link give "".
            extensionResult = "";
        }
        return extensionResult;
    }


}
