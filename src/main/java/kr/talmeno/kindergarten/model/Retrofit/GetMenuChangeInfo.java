/*
 * Retrofit body that carries BaseModel's status fields plus a list of MenuChangeInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.MenuChangeInfo;

public class GetMenuChangeInfo extends BaseModel {
    public List<MenuChangeInfo> data;
}
