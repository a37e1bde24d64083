package kr.talmeno.kindergarten.utils;

/**
 * 상수 정의
 *
 **/
public class Const {

    /**
     * This is the platform's standard widget update action, so WidgetHome receives it like a
     * system refresh.
     */
    public static final String ACTION_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";
    public static final String ACTION_CLICK = "kr.talmeno.kindergarten.widget.WidgetHome.ACTION_CLICK";
    public static final String ACTION_MAIN_CALL = "kr.talmeno.kindergarten.widget.WidgetHome.ACTION_MAIN_CALL";
    public static final String ACTION_CALL_ACTIVITY = "kr.talmeno.kindergarten.widget.WidgetHome.ACTION_CALL_ACTIVITY";


    //Splash Display Time
    public static final int SPLASH_DISPLAY_LENGTH = 3000;
    public static final int SUCCESS_DISPLAY_LENGTH = 2000;


    /**
     * Every relative path below starting with "/" is appended to this base.
     */
    public static final String BASE_URL = System.getProperty("kindergarten.base_url", "https://app-server.example");// 운영서버 적용할경우

    /**
     * The poisoning-index API uses a separate host. GET_POISON_SERVICEKEY is relative to it and
     * has no leading "/".
     */
    public static final String BASE_API_POISON = System.getProperty("kindergarten.poison_url", "http://apis.data.go.kr/"); // 식중독 지수

    /**
     * These are hash-route paths for web pages on BASE_URL, not API endpoints.
     */
    public static final String GET_PRIVACY = "/#!/privacy"; //개인정보처리방침
    public static final String GET_USER_TERMS = "/#!/terms"; //이용약관

    // 레시피
    public static final String GET_RECIPE_LIST = "/api/food/getDayRecipeList"; //레시피 리스트
    public static final String GET_RECIPE = "/api/food/getRecipeDetail"; // 레시피 상세
    public static final String GET_RECIPE_SEARCH = "/api/food/getRecipeList"; // 레시피 구분으로 리스트
    public static final String GET_CHANGE_RECIPE_LIST = "/api/food/getChangeRecipeList"; //대체 리스트
    public static final String GET_RECIPE_PRE_SEARCH = "/api/food/getPreChangeDietList"; //대체 리스트
    public static final String POST_SAVE_CHANGE_RECIPE = "/api/food/saveChangeRecipe"; //대체 레시피 저장
    public static final String GET_CHANGE_AVAILABLE = "/api/food/getChangeAvailability"; //대체 가능 여부


    public static final String GET_FOOD_LIST_MONTH = "/api/food/foodListMonth"; // 월별 식단 리스트
    public static final String GET_ORIGIN = "/api/food/sourceList"; // 식재사 입고 리스트
    public static final String POST_ORIGIN = "/api/food/sourceNew"; // 식재사 원산지 사진 저장
    public static final String POST_UPDATE_ORIGIN = "/api/food/sourceUpdate"; // 식재사 원산지 사진 수정
    public static final String DELETE_ORIGIN = "/api/food/sourceDelete"; // 식재사 원산지 사진 삭제

    public static final String POST_KIDS_FOOD = "/api/eat/kidFoodSave"; // 아이들 식사 시간
    public static final String GET_KIDS_FOOD_LIST = "/api/eat/kidFoodList"; // 아이들 식사 시간

    public static final String GET_WIDGET = "/api/teacher/classWidgetInfo"; // 위젯 내 정보
    public static final String POST_SAVE_FEEDBACK = "/api/teacher/feedSave"; // 선생님 평가 저장
    public static final String GET_TODAY_COMMENT = "/api/teacher/getTodayReComment"; // 오늘 날짜 피드백 답글 가져오기
    public static final String GET_TODAY_DIET = "/api/teacher/getTodayDiet"; // 오늘 날짜 반찬 가져오기
    /**
     * "tockenUpdate" is the server's path and must stay spelled this way to match it.
     */
    public static final String POST_SAVE_TOKEN = "/api/teacher/tockenUpdate"; // FCM 토큰 등록

    public static final String GET_INFO_ID = "/api/teacher/teacherInfoByNum"; //로그인(번호로)
    public static final String GET_INFO_SNS = "/api/teacher/teacherInfoByKakao2"; //로그인(sns)
    public static final String GET_PARENT_LIST = "/api/parent/parentList"; // 학부모 사용자 List
    public static final String GET_PARENT_DETAIL = "/api/parent/parentDetail"; // 학부모 사용자 상세
    public static final String POST_INFO_ID = "/api/teacher/teacherNew";//SNS 계정 등록
    public static final String POST_UPDATE_USERINFO = "/api/set/updateProfile"; //사용자 정보 수정

    public static final String GET_SCHOOL_LIST = "/api/teacher/schoolList"; //학교 리스트
    public static final String GET_CLASS_LIST = "/api/teacher/classList"; //해당하는 학교의 반 리스트

    public static final String GET_NOTICE = "/api/notice/noticeList"; // 공지사항
    public static final String GET_NOTICE_DETAIL = "/api/notice/noticeInfo"; // 공지사항 상세
    public static final String GET_EXIT_SERVICE = "/api/set/exitService"; // 서비스 종료시 FLAG :: Y
    public static final String GET_DASH_KIDS_LIST = "/api/dash/dsKidList"; // 반별  하원 / 미하원 아동 리스트

    // 공지사항 댓글 API
    public static final String POST_SAVE_REPLY = "/api/notice/saveNotiComment"; // 학교 댓글 저장
    public static final String GET_REPLY_LIST = "/api/notice/noticeCommentList"; // 학교 댓글 리스트
    public static final String GET_DELETE_REPLY = "/api/notice/noticeCommentDel"; // 학교 댓글 삭제


    /**
     * Preference 키
     */
    public static final class Preference {
        /**
         * The SharedPreferences file name. Changing it or any key below orphans values already
         * saved.
         */
        public static final String PREFERENCE_NAME = "kr.talmeno.kindergarten";

        public static final String PREFERENCE_KEY_CURRENT_USER_INFO = "pf_current_user_info"; //현재 사용자 정보
        public static final String PREFERENCE_KEY_CURRENT_POISON = "pf_current_poison_info"; //현재 식중독 지수 정보
        public static final String PREFERENCE_KEY_CURRENT_FUNCTION = "pf_function_info"; //부가 기능 정보
    }


    public static final String GET_PHOTO = "/api/food/getDietPic"; // 식단 사진
    public static final String GET_FUNCTIONS = "/api/set/functionInfo"; // 부가 기능
    /**
     * The serviceKey query parameter is part of the path, so callers append further parameters
     * with "&".
     */
    public static final String GET_POISON_SERVICEKEY = "1360000/HealthWthrIdxServiceV2/getFoodPoisoningIdxV2?serviceKey=YOUR_SERVICE_KEY"; // 식중독 지수 INFO
    public static final String DELETE_PHOTO = "/api/food/delDietPic"; //사진 삭제
    public static final String POST_PHOTO = "/api/food/uploadDietImg"; //사진 등록
}
