/*
 * Holds one meal entry: its RM_TYPE, an EXT_MEAL_YN flag, three RM_CAL/RM_PRO string pairs and a
 * list of FoodRecipeList items. The fields are public, so callers can read them directly and skip
 * the getters. The string getters pass values through CommonHelper.chkNullString, and a direct
 * field read does not.
 */
package kr.talmeno.kindergarten.model;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class MainMenu {
    /*<RM_TYPE>M(중식) / L(석식)</RM_TYPE>
    <EXT_MEAL_YN>중식, 불린다.</EXT_MEAL_YN>
    <RECIPE_LIST>
    <RC_NAME>닭잡채</RC_NAME>
    <TYPE>요리구분(찌개, 탕 등</TYPE>
    <FAV_YN>Y</FAV_YN>*/

    public String RM_TYPE;
    public String EXT_MEAL_YN;
    /**
     * Each RM_CAL has a matching RM_PRO with the same suffix, giving three independent pairs (no
     * suffix, 2 and 3), each with its own getters and setters.
     */
    public String RM_CAL3;// 황치모드 열량
    public String RM_PRO3; //알러지 모드
    public String RM_CAL2;
    public String RM_PRO2;
    public String RM_CAL; // 일반
    public String RM_PRO;// 일반
    /**
     * Starts as an empty ArrayList, but setRECIPE_LIST stores whatever reference it is given, null
     * included, and getRECIPE_LIST returns it as is.
     */
    public List<FoodRecipeList> RECIPE_LIST = new ArrayList<>();

    public String getRM_TYPE() {
        return CommonHelper.chkNullString(RM_TYPE);
    }

    public void setRM_TYPE(String RM_TYPE) {
        this.RM_TYPE = RM_TYPE;
    }

    public String getEXT_MEAL_YN() {
        return CommonHelper.chkNullString(EXT_MEAL_YN);
    }

    public void setEXT_MEAL_YN(String EXT_MEAL_YN) {
        this.EXT_MEAL_YN = EXT_MEAL_YN;
    }

    public List<FoodRecipeList> getRECIPE_LIST() {
        return RECIPE_LIST;
    }

    public void setRECIPE_LIST(List<FoodRecipeList> RECIPE_LIST) {
        this.RECIPE_LIST = RECIPE_LIST;
    }

    public String getRM_CAL() {
        return CommonHelper.chkNullString(RM_CAL);
    }

    public void setRM_CAL(String RM_CAL) {
        this.RM_CAL = RM_CAL;
    }

    public String getRM_PRO() {
        return CommonHelper.chkNullString(RM_PRO);
    }

    public void setRM_PRO(String RM_PRO) {
        this.RM_PRO = RM_PRO;
    }

    public String getRM_CAL2() {
        return CommonHelper.chkNullString(RM_CAL2);
    }

    public void setRM_CAL2(String RM_CAL2) {
        this.RM_CAL2 = RM_CAL2;
    }

    public String getRM_PRO2() {
        return CommonHelper.chkNullString(RM_PRO2);
    }

    public void setRM_PRO2(String RM_PRO2) {
        this.RM_PRO2 = RM_PRO2;
    }

    public String getRM_CAL3() {
        return CommonHelper.chkNullString(RM_CAL3);
    }

    public void setRM_CAL3(String RM_CAL3) {
        this.RM_CAL3 = RM_CAL3;
    }

    public String getRM_PRO3() {
        return CommonHelper.chkNullString(RM_PRO3);
    }

    public void setRM_PRO3(String RM_PRO3) {
        this.RM_PRO3 = RM_PRO3;
    }
}
