/*
 * Retrofit body that carries BaseModel's status fields plus a list of ReplyInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.ReplyInfo;

//댓글  리스트 조회
public class GetReply extends BaseModel {
    public List<ReplyInfo> data;
}
