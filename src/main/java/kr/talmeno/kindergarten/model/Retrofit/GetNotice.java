/*
 * Retrofit body that carries BaseModel's status fields plus one NoticeList in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.NoticeList;

// 공지사항
public class GetNotice extends BaseModel {
    public NoticeList data;
}
