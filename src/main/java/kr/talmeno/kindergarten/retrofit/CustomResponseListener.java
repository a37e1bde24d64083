package kr.talmeno.kindergarten.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds custom success and failure callbacks on top of Retrofit's Callback.
 */
public interface CustomResponseListener<T> extends Callback<T> {


    /**
     * 커스텀 응답코드를 받았을 경우에 발생하는 콜백입니다.
     */
    void onCustomFailed(Call<T> call, Response<T> response);


    /**
     * 커스텀 응답코드를 받지 않았을 경우, 즉 success 케이스에해당하는 콜백입니다.
     */
    void onCustomSuccess(Call<T> call, Response<T> response);

    @Override
    void onFailure(Call<T> call, Throwable t);

    @Override
    void onResponse(Call<T> call, Response<T> response);
}
