/*
 * Retrofit body that carries BaseModel's status fields plus one MainMenu in data.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.model.MainMenu;

// 메인 메뉴 조회
public class GetMainMenu extends BaseModel {
    public MainMenu data;
}
