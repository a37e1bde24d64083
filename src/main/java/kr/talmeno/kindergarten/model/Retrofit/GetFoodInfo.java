/*
 * Retrofit body that carries BaseModel's status fields plus one FoodInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.FoodInfo;

// food info 상세보기
public class GetFoodInfo extends BaseModel {
    public FoodInfo data;
}
