/*
 * Retrofit body that carries BaseModel's status fields plus a list of KidsClass entries in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.KidsClass;

// kids class 리스트
public class GetKidsClassList extends BaseModel {
    public List<KidsClass> data;
}
