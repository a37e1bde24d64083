/*
 * Retrofit body that carries BaseModel's status fields plus a list of Functions in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.Functions;

// fnc 기능별 설정값 가져오기
public class GetFunctionInfo extends BaseModel {
    public List<Functions> data;
}
