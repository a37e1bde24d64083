/*
 * Retrofit body that carries BaseModel's status fields plus a list of KidsInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.KidsInfo;

public class GetKidsInfo extends BaseModel {
    public List<KidsInfo> data;
}
