/*
 * FoodInfo is a parcelable group of three strings and a list of FoodList entries. The string
 * getters route through CommonHelper.chkNullString, while the list getter returns the stored list
 * object itself. A parcel stores the strings in order and then the list, and the Parcel
 * constructor reads them back the same way.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class FoodInfo implements Parcelable {


    String RM_TYPE_TITLE;
    String RM_TYPE;
    String EXT_MEAL_YN;
    /**
     * The list starts empty for objects made with the no-arg constructor; the Parcel constructor
     * replaces it with whatever createTypedArrayList returns.
     */
    List<FoodList> DIET_LIST = new ArrayList<>();

    public FoodInfo() {

    }

    protected FoodInfo(Parcel in) {
        RM_TYPE_TITLE = in.readString();
        RM_TYPE = in.readString();
        EXT_MEAL_YN = in.readString();
        // The list is read after the three strings because writeToParcel writes it last.
        DIET_LIST = in.createTypedArrayList(FoodList.CREATOR);
    }

    public static final Creator<FoodInfo> CREATOR = new Creator<FoodInfo>() {
        @Override
        public FoodInfo createFromParcel(Parcel in) {
            return new FoodInfo(in);
        }

        @Override
        public FoodInfo[] newArray(int size) {
            return new FoodInfo[size];
        }
    };

    public String getRM_TYPE_TITLE() {
        return CommonHelper.chkNullString(RM_TYPE_TITLE);
    }

    public void setRM_TYPE_TITLE(String RM_TYPE_TITLE) {
        this.RM_TYPE_TITLE = RM_TYPE_TITLE;
    }

    public String getRM_TYPE() {
        return CommonHelper.chkNullString(RM_TYPE);
    }

    public void setRM_TYPE(String RM_TYPE) {
        this.RM_TYPE = RM_TYPE;
    }

    /**
     * The DIN_YN getter and setter read and write the EXT_MEAL_YN field; no field of that name
     * exists.
     */
    public String getDIN_YN() {
        return CommonHelper.chkNullString(EXT_MEAL_YN);
    }

    public void setDIN_YN(String EXT_MEAL_YN) {
        this.EXT_MEAL_YN = EXT_MEAL_YN;
    }

    public List<FoodList> getDIET_LIST() {
        return DIET_LIST;
    }

    /**
     * The caller's list is stored as given, so later changes the caller makes to that list show
     * through this object.
     */
    public void setDIET_LIST(List<FoodList> DIET_LIST) {
        this.DIET_LIST = DIET_LIST;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RM_TYPE_TITLE);
        dest.writeString(RM_TYPE);
        dest.writeString(EXT_MEAL_YN);
        dest.writeTypedList(DIET_LIST);
    }
}
