/*
 * Retrofit body that carries BaseModel's status fields plus one Recipe in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.Recipe;

// recipe info 레시피 상세보기
public class GetRecipe extends BaseModel {
    public Recipe data;
}
