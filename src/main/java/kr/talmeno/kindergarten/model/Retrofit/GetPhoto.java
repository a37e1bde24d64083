/*
 * Retrofit body that carries BaseModel's status fields plus a list of Photo entries in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.Photo;

// 사진리스트 조회
public class GetPhoto extends BaseModel {
    public List<Photo> data;
}
