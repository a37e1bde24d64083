/*
 * Retrofit body that carries BaseModel's status fields plus one UserInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.UserInfo;

public class GetUserInfoJoin extends BaseModel {
    public UserInfo data;
}
