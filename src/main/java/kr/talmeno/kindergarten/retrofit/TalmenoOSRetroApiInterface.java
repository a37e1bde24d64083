/*
 * Declares the server endpoints the app calls, as a Retrofit service. Retrofit builds the
 * implementation, and each method returns a Call that sends nothing until it is executed or
 * enqueued; the configured converter turns the reply into the named model class. @Query values go
 * into the URL, @Field values into a form-encoded body, @Body as a serialized object, and @PartMap
 * entries as multipart parts named by the map keys. Paths that start with a slash resolve from the
 * host root of the base URL and drop any base path. The food-poisoning path has no leading slash,
 * so it resolves relative to the base URL.
 */
package kr.talmeno.kindergarten.retrofit;

import java.util.Map;

import kr.talmeno.kindergarten.model.JoinInfo;
import kr.talmeno.kindergarten.model.Poison.GetPoisonInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.model.Retrofit.GetFoodInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetFunctionInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetKidsClassList;
import kr.talmeno.kindergarten.model.Retrofit.GetKidsInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetKindergarten;
import kr.talmeno.kindergarten.model.Retrofit.GetMainKids;
import kr.talmeno.kindergarten.model.Retrofit.GetMainMenu;
import kr.talmeno.kindergarten.model.Retrofit.GetMenuChangeInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetMenuList;
import kr.talmeno.kindergarten.model.Retrofit.GetNotice;
import kr.talmeno.kindergarten.model.Retrofit.GetNoticeDetail;
import kr.talmeno.kindergarten.model.Retrofit.GetOrigin;
import kr.talmeno.kindergarten.model.Retrofit.GetParentsInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetPhoto;
import kr.talmeno.kindergarten.model.Retrofit.GetRecipe;
import kr.talmeno.kindergarten.model.Retrofit.GetReply;
import kr.talmeno.kindergarten.model.Retrofit.GetStringModel;
import kr.talmeno.kindergarten.model.Retrofit.GetUserInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetUserInfoJoin;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface TalmenoOSRetroApiInterface {

    //api/set/updateProfile 프로필 수정
    @FormUrlEncoded
    @POST("/api/set/updateProfile")
    Call<GetUserInfoJoin> postUpdateUserInfo(
            @Field("TC_NUM") String tcNum,
            @Field("SH_NUM") String shNum,
            @Field("CS_NUM") String csNum,
            @Field("TC_MAIL") String tcMail,
            @Field("TC_NAME") String tcName,
            @Field("TC_TEL") String tcTel,
            @Field("TC_PASSWORD") String tcPassword
    );

    //api/teacher/tockenUpdate //tocken 저장
    @FormUrlEncoded
    @POST("/api/teacher/tockenUpdate")
    Call<GetBaseModel> postSaveToken(
            @Field("TC_NUM") String tcNum,
            @Field("TC_TOCKEN") String tcTocken
    );

    //api/set/exitService 탈퇴하기
    @GET("/api/set/exitService")
    Call<GetBaseModel> getExitService(
            @Query("TC_NUM") String tcNum
    );

    //api/set/functionInfo 기능별 사용여부 확인
    @GET("/api/set/functionInfo")
    Call<GetFunctionInfo> getFunctions(
            @Query("SH_NUM") String shNum
    );

    //api/teacher/schoolList 유치원 검색하기
    @GET("/api/teacher/schoolList")
    Call<GetKindergarten> getSchoolList(
            @Query("SH_NAME_KEYWORD") String schoolName
    );

    //api/teacher/teacherInfoByNum 사용자 정보 가져오기
    @GET("/api/teacher/teacherInfoByNum")
    Call<GetUserInfo> getUserInfo(
            @Query("TC_NUM") String tcNum
    );

    //api/teacher/teacherInfoByKakao2 snsid로 사용자 정보 가져오기
    @GET("/api/teacher/teacherInfoByKakao2")
    Call<GetUserInfo> getUserInfoSNS(
            @Query("TC_KAKAOID") String snsid
    );

    //api/teacher/teacherNew 회원가입하기
    @POST("/api/teacher/teacherNew")
    Call<GetUserInfoJoin> postJoinInfo(
            @Body JoinInfo joinInfo
    );

    //api/dash/dsKidList 담임반 아이들 가져오기
    @GET("/api/dash/dsKidList")
    Call<GetMainKids> getDashKidsList(
            @Query("CS_NUM") String csNum
    );

    //api/teacher/classList 선생님의 유치원 반 리스트 가져오기
    @GET("/api/teacher/classList")
    Call<GetKidsClassList> getKidsClassList(
            @Query("SH_NUM") String shNum
    );

    //api/eat/kidFoodList 아이들 식사하기()
    @GET("/api/eat/kidFoodList")
    Call<GetKidsInfo> getKidsFoodList(
            @Query("CS_NUM") String csNum,
            @Query("RM_CODE") String rmCode
    );

    //api/teacher/getTodayDiet 오늘의 식단 가져오기
    @GET("/api/teacher/getTodayDiet")
    Call<GetMainMenu> getTodayDiet(
            @Query("TC_NUM") String tcNum
    );

    //api/teacher/getTodayReComment 오늘의 식단 코멘트 가져오기
    @GET("/api/teacher/getTodayReComment")
    Call<GetStringModel> getTodayComment(
            @Query("TC_NUM") String tcNum
    );

    //    api/notice/noticeList 공지사항 리스트 가져오기
    @GET("/api/notice/noticeList")
    Call<GetNotice> getNoticeList(
            @Query("NO_TARGET") String NO_TARGET,
            @Query("PAGE") int PAGE
    );

    //    api/notice/noticeInfo 공지사항 디테일 내용 가져오기
    @GET("/api/notice/noticeInfo")
    Call<GetNoticeDetail> getNoticeDetail(
            @Query("NO_NUM") String NO_NUM
    );

    //    api/notice/noticeCommentList 공지사항 댓글 가져오기
    @GET("/api/notice/noticeCommentList")
    Call<GetReply> getReplyList(
            @Query("NO_NUM") String NO_NUM,
            @Query("GUBUN") String GUBUN
    );

    //    api/notice/noticeCommentDel 공지사항 댓글 지우기
    @GET("/api/notice/noticeCommentDel")
    Call<GetBaseModel> deleteReply(
            @Query("ID") String ID
    );

    //    api/notice/saveNotiComment 공지사항 댓글 저장하기
    @FormUrlEncoded
    @POST("/api/notice/saveNotiComment")
    Call<GetBaseModel> saveNoticeReply(
            @Field("NO_NUM") String NO_NUM,
            @Field("TC_NUM") String TC_NUM,
            @Field("COMMENT") String COMMENT,
            @Field("ID") String ID
    );

    //    api/notice/saveNotiComment 공지사항 댓글 새로 쓰기
    @FormUrlEncoded
    @POST("/api/notice/saveNotiComment")
    Call<GetBaseModel> saveNoticeReplyNew(
            @Field("NO_NUM") String NO_NUM,
            @Field("TC_NUM") String TC_NUM,
            @Field("COMMENT") String COMMENT
    );

    //api/food/foodListMonth 년/월 기준으로 식단 한달치 가져오기
    @GET("/api/food/foodListMonth")
    Call<GetFoodInfo> getFoodListMonth(
            @Query("RM_YEAR") String rmYear,
            @Query("RM_MONTH") String rmMonth,
            @Query("TC_NUM") String tcNum,
            @Query("EXT_MEAL_YN") String extMealYn
    );

    //api/food/foodListMonth/(유치원식단) 식단 한달치 가져오기
    @GET("/api/food/foodListMonth")
    Call<GetFoodInfo> getFoodListMonth(
            @Query("SH_NUM") String shNum,
            @Query("CS_NUM") String csNum,
            @Query("TC_NUM") String tcNum,
            @Query("YM_DATE") String ymDate,
            @Query("ET_YN") String etYn
    );

    //    api/food/getPreChangeDietList/(유치원식단) 이전식단 변경할 식단 한달치 가져오기
    @GET("/api/food/getPreChangeDietList")
    Call<GetMenuList> getPreSearch(
            @Query("RM_YEAR") String RM_YEAR,
            @Query("RM_MONTH") String RM_MONTH,
            @Query("RM_DAY") String RM_DAY,
            @Query("TC_NUM") String TC_NUM
    );

    //    api/food/getChangeRecipeList 변경버튼 누렀을 때 들어오는 API
    @GET("/api/food/getChangeRecipeList")
    Call<GetMenuChangeInfo> getChangeRecipeList(
            @Query("SH_NUM") String SH_NUM,
            @Query("RM_YEAR") String RM_YEAR,
            @Query("RM_MONTH") String RM_MONTH
    );

    //    api/food/getRecipeDetail 개별 레시피 정보 가져오기
    @GET("/api/food/getRecipeDetail")
    Call<GetRecipe> getRecipeDetail(
            @Query("RC_NUM") String RC_NUM
    );

    //    api/food/getRecipeList 레시피 검색하기
    @GET("/api/food/getRecipeList")
    Call<GetMenuList> getRecipeSearch(
            @Query("RC_GUBUN") String RC_GUBUN,
            @Query("KEYWORD") String KEYWORD
    );

    //    api/food/getChangeAvailability 식단변경가능여부 확인
    @GET("/api/food/getChangeAvailability")
    Call<GetBaseModel> getChangeAvailable(
            @Query("SH_NUM") String SH_NUM,
            @Query("RM_YEAR") String RM_YEAR,
            @Query("RM_MONTH") String RM_MONTH
    );

    //    api/food/saveChangeDiet 식단변경 실행하기
    @FormUrlEncoded
    @POST("/api/food/saveChangeDiet")
    Call<GetMenuList> postSaveDiet(
            @Field("SH_NUM") String SH_NUM,
            @Field("RM_YEAR") String RM_YEAR,
            @Field("RM_MONTH") String RM_MONTH,
            @Field("RM_DAY") String RM_DAY,
            @Field("RM_TYPE_OLD") String RM_TYPE_OLD,
            @Field("RM_TYPE") String RM_TYPE
    );

    //    api/food/getDayRecipeList 날짜가져와서 리스트 가져오기
    @GET("/api/food/getDayRecipeList")
    Call<GetMenuList> getRecipeList(
            @Query("RM_YEAR") String RM_YEAR,
            @Query("RM_MONTH") String RM_MONTH,
            @Query("RM_DAY") String RM_DAY,
            @Query("TC_NUM") String TC_NUM
    );

    //   api/food/saveChangeRecipe 레시피 변경하기
    @FormUrlEncoded
    @POST("/api/food/saveChangeRecipe")
    Call<GetBaseModel> postSaveChangeRecipe(
            @Field("SH_NUM") String SH_NUM,
            @Field("TC_NUM") String TC_NUM,
            @Field("RM_CODE") String RM_CODE,
            @Field("RC_NUM_OLD") String RC_NUM_OLD,
            @Field("RC_NUM") String RC_NUM,
            @Field("CR_REASON") String CR_REASON,
            @Field("REPLACE_ABLE") String REPLACE_ABLE
    );

    //   api/eat/kidFoodSave 아이 식사하기 업데이트하자
    @FormUrlEncoded
    @POST("/api/eat/kidFoodSave")
    Call<GetBaseModel> postSaveKidsFood(
            @Field("KD_NUM") String KD_NUM,
            @Field("RM_CODE") String RM_CODE,
            @Field("KE_EATS") String KE_EATS
    );

    //   api/teacher/feedSave 오늘의 식단 피드백 보내기
    @FormUrlEncoded
    @POST("/api/teacher/feedSave")
    Call<GetBaseModel> postSaveFeedback(
            @Field("KF_NUM") String KF_NUM
    );

    //   api/food/getDietPic 오늘의 식단 사진을 가져오자
    @GET("/api/food/getDietPic")
    Call<GetPhoto> getPhoto(
            @Query("SH_NUM") String SH_NUM,
            @Query("RM_CODE") String RM_CODE,
            @Query("RI_TM_GB") String RI_TM_GB,
            @Query("RM_DATE") String RM_DATE
    );

    //   api/food/uploadDietImg 오늘의 식단 사진 업로드
    @Multipart
    @POST("/api/food/uploadDietImg")
    Call<GetStringModel> updatePhoto(
            @PartMap Map<String, RequestBody> descriptions
    );

    //   api/food/delDietPic 오늘의 식단 사진을 지우자
    @DELETE("/api/food/delDietPic")
    Call<GetStringModel> deletePhoto(
            @Query("PIC_ID") String id
    );

    //   api/food/sourceList 리스트 가져오기
    @GET("/api/food/sourceList")
    Call<GetOrigin> getOrigin(
            @Query("RS_CODE") String code,
            @Query("SH_NUM") String num
    );

    //   api/food/sourceNew 생성하기
    @FormUrlEncoded
    @POST("/api/food/sourceNew")
    Call<GetBaseModel> postOrigin(
            @Field("RS_CODE") String code,
            @Field("SH_NUM") String num,
            @Field("RS_NAME") String name,
            @Field("RS_LOC") String loc,
            @Field("USE_YN") String use
    );

    //   api/food/sourceUpdate 수정하기
    @FormUrlEncoded
    @POST("/api/food/sourceUpdate")
    Call<GetBaseModel> postUpdateOrigin(
            @Field("ID") String id,
            @Field("RS_NAME") String name,
            @Field("RS_LOC") String loc
    );

    //   api/food/sourceUpdate 수정하기
    @FormUrlEncoded
    @POST("/api/food/sourceUpdate")
    Call<GetBaseModel> deleteOrigin(
            @Field("ID") String id,
            @Field("RS_NAME") String name,
            @Field("RS_LOC") String loc,
            @Field("USE_YN") String use
    );

    //   api/food/sourceNew 없앨 때 쓰기
    @FormUrlEncoded
    @POST("/api/food/sourceNew")
    Call<GetBaseModel> postDeleteOrigin(
            @Field("RS_CODE") String code,
            @Field("SH_NUM") String num,
            @Field("RS_NAME") String name,
            @Field("RS_LOC") String loc,
            @Field("USE_YN") String use
    );


    //학부모
//    api/parent/parentDetail 학부모 상세 정보 가져오기
    @GET("/api/parent/parentDetail")
    Call<GetParentsInfo> getParentDetail(
            @Query("ME_NUM") String meNum
    );

    //    api/parent/parentList 반 학부모 리스트 가져오기
    @GET("/api/parent/parentList")
    Call<GetParentsInfo> getParentList(
            @Query("CS_NUM") String csNum
    );

    //각종
    //식중독 지수 API
    @GET("1360000/HealthWthrIdxServiceV2/getFoodPoisoningIdxV2?serviceKey=YOUR_SERVICE_KEY")
    Call<GetPoisonInfo> getPoisonInfo(
            @Query("pageNo") String pageNo,
            @Query("numOfRows") String numOfRows,
            @Query("dataType") String dataType,
            @Query("areaNo") String areaNo,
            @Query("time") String time
    );
}
