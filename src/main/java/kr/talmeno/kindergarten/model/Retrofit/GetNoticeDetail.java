/*
 * Retrofit body that carries BaseModel's status fields plus one Notice in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.Notice;

public class GetNoticeDetail extends BaseModel {
    public Notice data;
}
