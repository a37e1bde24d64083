/*
 * Retrofit body that carries BaseModel's status fields plus a list of ParentsInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.ParentsInfo;

// 부모정보 조회
public class GetParentsInfo extends BaseModel {
    public List<ParentsInfo> data;
}
