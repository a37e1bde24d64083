/*
 * Retrofit body that carries BaseModel's status fields plus a list of UserInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.UserInfo;

public class GetUserInfo extends BaseModel {
    public List<UserInfo> data;
}
