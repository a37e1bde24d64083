/*
 * Holds the fixed string codes used for meal data and turns food-kind and meal-time codes into
 * localized titles. The two lookup methods switch on the code string and read the title from
 * string resources through the given Context. Each falls back to a default title for codes it does
 * not list.
 */
package kr.talmeno.kindergarten.utils;

import android.content.Context;
import android.text.TextUtils;

import kr.talmeno.kindergarten.R;

public class Params {

    /**
     * The two values are distinct, so code comparing a request code against them can tell them
     * apart.
     */
    public static final int DietSearchDLG_REQUEST_CODE = 5002;
    public static final int DietLoadDLG_REQUEST_CODE = 5003;


    public static final class ParamsEat {
        public static final String NONE = "N";
        public static final String EAT_ALL = "F";
        public static final String EAT_NONE = "S";
        public static final String EAT_NORMAL = "M";
    }

    /**
     * Two-digit codes "01" to "10"; returnType maps each of them to its own title.
     */
    public static final class ParamsFoodKind {
        public static final String MENU_KIDS = "01";
        public static final String MENU_KIDS_02 = "02";
        public static final String MENU_KIDS_03 = "03";
        public static final String MENU_KIDS_04 = "04";
        public static final String MENU_KIDS_EXTEND = "05";
        public static final String MENU_KIDS_06 = "06";
        public static final String MENU_KIDS_07 = "07";
        public static final String MENU_KIDS_08 = "08";
        public static final String MENU_BABY_EARLY = "09";
        public static final String MENU_BABY = "10";
    }

    /**
     * Meal-time codes "01" to "08"; returnParamsTM has titles only for "01" to "05".
     */
    public static final class ParamsTMKind {
        public static final String MENU_MORNING = "01";
        public static final String MENU_LUNCH = "02";
        public static final String MENU_AFTER = "03";
        public static final String MENU_DINNER = "04";
        public static final String MENU_DINNER_SNACK = "05";
        public static final String MENU_EARLY_BABY = "06";
        public static final String MENU_MID_BABY = "07";
        public static final String MENU_LATE_BABY = "08";
    }

    public static final String returnType(Context context, String tm) {

        // Null or empty input gives an empty title rather than the default one.
        if(TextUtils.isEmpty(tm)){
            return "";
        }

        // Matching uses String.equals, so a code must be exactly two digits and "1" finds no case.
        // Any other non-empty code, such as "11", falls through to the menu_kids_1 title below,
        // the same result as "01".
        switch (tm){
            case ParamsFoodKind.MENU_KIDS:
                return context.getString(R.string.menu_kids_1);
            case ParamsFoodKind.MENU_KIDS_02:
                return context.getString(R.string.menu_kids_02);
            case ParamsFoodKind.MENU_KIDS_03:
                return context.getString(R.string.menu_kids_03);
            case ParamsFoodKind.MENU_KIDS_04:
                return context.getString(R.string.menu_kids_04);
            case ParamsFoodKind.MENU_KIDS_EXTEND:
                return context.getString(R.string.menu_kids_extend);
            case ParamsFoodKind.MENU_KIDS_06:
                return context.getString(R.string.menu_kids_06);
            case ParamsFoodKind.MENU_KIDS_07:
                return context.getString(R.string.menu_kids_07);
            case ParamsFoodKind.MENU_KIDS_08:
                return context.getString(R.string.menu_kids_08);
            case ParamsFoodKind.MENU_BABY_EARLY:
                return context.getString(R.string.menu_kids_baby_early);
            case ParamsFoodKind.MENU_BABY:
                return context.getString(R.string.menu_kids_baby);
        }

        // 기본값
        return context.getString(R.string.menu_kids_1);
    }

    /**
     * tm must be non-null, since switching on a null String throws NullPointerException. Codes
     * "06" to "08" and unknown codes get the morning title, so "07" reads the same as "01".
     */
    public static final String returnParamsTM(Context context, String tm){
        switch (tm) {


            case ParamsTMKind.MENU_MORNING:
                return context.getString(R.string.menu_title_morning);

            case ParamsTMKind.MENU_LUNCH:
                return context.getString(R.string.menu_title_lunch);

            case ParamsTMKind.MENU_AFTER:
                return context.getString(R.string.menu_title_after);

            case ParamsTMKind.MENU_DINNER:
                return context.getString(R.string.menu_title_dinner);

            case ParamsTMKind.MENU_DINNER_SNACK:
                return context.getString(R.string.menu_title_dinner_snack);

        }

        return context.getString(R.string.menu_title_morning);
    }
}
