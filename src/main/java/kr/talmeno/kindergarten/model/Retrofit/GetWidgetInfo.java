/*
 * Retrofit body that carries BaseModel's status fields plus a list of WidgetInfo in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import java.util.List;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.WidgetInfo;

public class GetWidgetInfo extends BaseModel {
    public List<WidgetInfo> data;
}
