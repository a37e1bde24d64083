/*
 * Retrofit body that carries BaseModel's status fields plus a list of Origin entries in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.Origin;

// origin info 원산지정보 상세보기
public class GetOrigin extends BaseModel {
    public List<Origin> data;
}
