/*
 * Retrofit body that carries BaseModel's status fields plus a list of Kindergarten entries in
 * data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.Kindergarten;

//유치원검색
public class GetKindergarten extends BaseModel {
    public List<Kindergarten> data;
}
