/*
 * Retrofit body that carries BaseModel's status fields plus a list of MainKidsInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.MainKidsInfo;

// 자녀 가져오기
public class GetMainKids extends BaseModel {
    public List<MainKidsInfo> data;
}
