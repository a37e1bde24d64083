/*
 * Declares the widget's one server call, a GET of class widget info keyed by CS_NUM, made through
 * a single shared Retrofit instance that parses JSON with Gson.
 */
package kr.talmeno.kindergarten.widget;

import kr.talmeno.kindergarten.model.Retrofit.GetWidgetInfo;
import kr.talmeno.kindergarten.utils.Const;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit을 사용하여 웹서버와 통신을 한다.
 */
public interface WidgetAPIService {
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Const.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * The leading slash resolves this path against the host root of BASE_URL and drops any path
     * BASE_URL itself carries.
     */
    @GET("/api/teacher/classWidgetInfo")
    Call<GetWidgetInfo> getWidget(@Query("CS_NUM") String CS_NUM);

}
