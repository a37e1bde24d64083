/*
 * FoodList is a parcelable day entry: date strings, three pairs of CAL and PRO values, a title,
 * RM_CODE, RM_ETC and a list of FoodRecipeList entries. Most string getters pass through
 * CommonHelper.chkNullString, but the CAL2, PRO2, CAL3 and PRO3 getters return the raw field. The
 * Parcel constructor and writeToParcel must keep the same order: eleven strings, then the recipe
 * list.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class FoodList implements Parcelable {


    String RM_DATE;
    String RM_DATE_NM;
    String RM_CAL;
    String RM_PRO;

    String RM_CAL2;
    String RM_PRO2;

    String RM_CAL3;
    String RM_PRO3;


    String RM_SP_TITLE;

    String RM_CODE;
    String RM_ETC;

    public FoodList() {
    }

    /**
     * The read order is RM_DATE, RM_DATE_NM, the three CAL/PRO pairs, RM_SP_TITLE, RM_CODE, RM_ETC
     * and then the list, which mirrors writeToParcel exactly; reorder both methods together or not
     * at all.
     */
    protected FoodList(Parcel in) {
        RM_DATE = in.readString();
        RM_DATE_NM = in.readString();
        RM_CAL = in.readString();
        RM_PRO = in.readString();
        RM_CAL2 = in.readString();
        RM_PRO2 = in.readString();
        RM_CAL3 = in.readString();
        RM_PRO3 = in.readString();
        RM_SP_TITLE = in.readString();
        RM_CODE = in.readString();
        RM_ETC = in.readString();
        RECIPE_LIST = in.createTypedArrayList(FoodRecipeList.CREATOR);
    }

    public static final Creator<FoodList> CREATOR = new Creator<FoodList>() {
        @Override
        public FoodList createFromParcel(Parcel in) {
            return new FoodList(in);
        }

        @Override
        public FoodList[] newArray(int size) {
            return new FoodList[size];
        }
    };

    /**
     * Although it is declared below the constructors, this initializer runs before any constructor
     * body, so the Parcel constructor and the six-argument constructor both overwrite the empty
     * list.
     */
    List<FoodRecipeList> RECIPE_LIST = new ArrayList<>();


    /**
     * Only six fields are set here. RM_CAL2, RM_PRO2, RM_CAL3, RM_PRO3, RM_CODE and RM_ETC stay
     * null, and the caller's list reference is stored directly.
     */
    public FoodList(String RM_DATE, String RM_DATE_NM, String RM_CAL, String RM_PRO, String RM_SP_TITLE, List<FoodRecipeList> RECIPE_LIST) {
        this.RM_DATE = RM_DATE;
        this.RM_DATE_NM = RM_DATE_NM;
        this.RM_CAL = RM_CAL;
        this.RM_PRO = RM_PRO;
        this.RM_SP_TITLE = RM_SP_TITLE;
        this.RECIPE_LIST = RECIPE_LIST;
    }

    public String getRM_CODE() {
        return CommonHelper.chkNullString(RM_CODE);
    }

    public void setRM_CODE(String RM_CODE) {
        this.RM_CODE = RM_CODE;
    }

    public String getRM_DATE() {
        return CommonHelper.chkNullString(RM_DATE);
    }

    public void setRM_DATE(String RM_DATE) {
        this.RM_DATE = RM_DATE;
    }

    /**
     * The DIS getter and its setter below map onto the RM_DATE_NM field.
     */
    public String getRM_DATE_DIS() {
        return CommonHelper.chkNullString(RM_DATE_NM);
    }

    public void setRM_ETC(String RM_ETC) {
        this.RM_ETC = RM_ETC;
    }

    public String getRM_ETC() {
        return CommonHelper.chkNullString(RM_ETC);

    }

    public void setRM_DATE_DIS(String RM_DATE_DIS) {
        this.RM_DATE_NM = RM_DATE_DIS;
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

    public String getRM_SP_TITLE() {
        return CommonHelper.chkNullString(RM_SP_TITLE);
    }

    public void setRM_SP_TITLE(String RM_SP_TITLE) {
        this.RM_SP_TITLE = RM_SP_TITLE;
    }

    public List<FoodRecipeList> getRECIPE_LIST() {
        return RECIPE_LIST;
    }

    public void setRECIPE_LIST(List<FoodRecipeList> RECIPE_LIST) {
        this.RECIPE_LIST = RECIPE_LIST;
    }

    /**
     * Unlike the getters above, these four return the field unchanged, so they yield null when the
     * value was never set, for example after the six-argument constructor.
     */
    public String getRM_CAL2() {
        return RM_CAL2;
    }

    public void setRM_CAL2(String RM_CAL2) {
        this.RM_CAL2 = RM_CAL2;
    }

    public String getRM_PRO2() {
        return RM_PRO2;
    }

    public void setRM_PRO2(String RM_PRO2) {
        this.RM_PRO2 = RM_PRO2;
    }

    public String getRM_CAL3() {
        return RM_CAL3;
    }

    public void setRM_CAL3(String RM_CAL3) {
        this.RM_CAL3 = RM_CAL3;
    }

    public String getRM_PRO3() {
        return RM_PRO3;
    }

    public void setRM_PRO3(String RM_PRO3) {
        this.RM_PRO3 = RM_PRO3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RM_DATE);
        dest.writeString(RM_DATE_NM);
        dest.writeString(RM_CAL);
        dest.writeString(RM_PRO);
        dest.writeString(RM_CAL2);
        dest.writeString(RM_PRO2);
        dest.writeString(RM_CAL3);
        dest.writeString(RM_PRO3);
        dest.writeString(RM_SP_TITLE);
        dest.writeString(RM_CODE);
        dest.writeString(RM_ETC);
        // The recipe list goes last and uses FoodRecipeList's own writeToParcel for each element.
        dest.writeTypedList(RECIPE_LIST);
    }
}
