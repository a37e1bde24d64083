package kr.talmeno.kindergarten.model.Retrofit;

import kr.talmeno.kindergarten.base.BaseModel;

/**
 * For responses whose data is a single string.
 */
public class GetBaseModel extends BaseModel {
    //기본적인 setData model의 경우 data만 한번 감싼 String을 작성 하여주시면 됩니다.
    public String data;
}
