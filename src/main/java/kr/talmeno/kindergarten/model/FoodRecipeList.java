/*
 * FoodRecipeList is a parcelable recipe row with eleven strings from the source data, plus two
 * values carried only in code: an isIndex flag and a time_length count, both set through setters.
 * Most getters pass through CommonHelper.chkNullString, but getRM_TYPE and getKS_NAMES return the
 * raw field. The Parcel order runs all strings first, then the flag byte, then the int.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class FoodRecipeList implements Parcelable {


    String RI_TM_GB;
    String RM_CODE;
    String RC_NUM;
    String RI_TM_GB_NM;
    String RC_NAME;
    String RC_SICK_YN;
    String ALLERGY_YN;

    String RI_CAL;
    String RI_PRO;

    String KS_NAMES;
    String RM_TYPE;

    /**
     * isIndex and time_length have no constructor argument; they start as false and 0 until a
     * setter changes them, and they survive parceling.
     */
    boolean isIndex = false;

    /**
     * This getter skips chkNullString, so it returns null when RM_TYPE was never set; getKS_NAMES
     * behaves the same way.
     */
    public String getRM_TYPE() {
        return RM_TYPE;
    }

    public void setRM_TYPE(String RM_TYPE) {
        this.RM_TYPE = RM_TYPE;
    }

    int time_length = 0;

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }

    public String getKS_NAMES() {
        return KS_NAMES;
    }

    public void setKS_NAMES(String KS_NAMES) {
        this.KS_NAMES = KS_NAMES;
    }

    public FoodRecipeList() {
    }

    /**
     * The read order does not follow the declaration order: RM_CODE and RC_NUM come after RI_PRO.
     * It matches writeToParcel, and that match is what matters, so both methods must change
     * together.
     */
    protected FoodRecipeList(Parcel in) {
        RI_TM_GB = in.readString();
        RI_TM_GB_NM = in.readString();
        RC_NAME = in.readString();
        RC_SICK_YN = in.readString();
        ALLERGY_YN = in.readString();
        RI_CAL = in.readString();
        RI_PRO = in.readString();
        RM_CODE = in.readString();
        RC_NUM = in.readString();
        KS_NAMES = in.readString();
        RM_TYPE = in.readString();

        // The two values carried only in code are read last, as one byte for the flag and one int,
        // matching the final two writes.
        isIndex = in.readByte() != 0;
        time_length = in.readInt();

    }

    public static final Creator<FoodRecipeList> CREATOR = new Creator<FoodRecipeList>() {
        @Override
        public FoodRecipeList createFromParcel(Parcel in) {
            return new FoodRecipeList(in);
        }

        @Override
        public FoodRecipeList[] newArray(int size) {
            return new FoodRecipeList[size];
        }
    };

    public String getRC_NUM() {
        return CommonHelper.chkNullString(RC_NUM);
    }

    public void setRC_NUM(String RC_NUM) {
        this.RC_NUM = RC_NUM;
    }


    public String getRM_CODE() {
        return CommonHelper.chkNullString(RM_CODE);
    }

    public void setRM_CODE(String RM_CODE) {
        this.RM_CODE = RM_CODE;
    }

    public String getRI_TM_GB_NM() {
        return CommonHelper.chkNullString(RI_TM_GB_NM);
    }

    public void setRI_TM_GB_NM(String RI_TM_GB_NM) {
        this.RI_TM_GB_NM = RI_TM_GB_NM;
    }

    public String getRI_TM_GB() {
        return CommonHelper.chkNullString(RI_TM_GB);
    }

    public void setRI_TM_GB(String RI_TM_GB) {
        this.RI_TM_GB = RI_TM_GB;
    }

    public String getRC_NAME() {
        return CommonHelper.chkNullString(RC_NAME);
    }

    public void setRC_NAME(String RC_NAME) {
        this.RC_NAME = RC_NAME;
    }

    public String getRC_SICK_YN() {
        return CommonHelper.chkNullString(RC_SICK_YN);
    }

    public void setRC_SICK_YN(String RC_SICK_YN) {
        this.RC_SICK_YN = RC_SICK_YN;
    }

    public String getALLERGY_YN() {
        return CommonHelper.chkNullString(ALLERGY_YN);
    }

    public void setALLERGY_YN(String ALLERGY_YN) {
        this.ALLERGY_YN = ALLERGY_YN;
    }

    public String getRI_CAL() {
        return CommonHelper.chkNullString(RI_CAL);
    }

    public void setRI_CAL(String RI_CAL) {
        this.RI_CAL = RI_CAL;
    }

    public String getRI_PRO() {
        return CommonHelper.chkNullString(RI_PRO);
    }

    public void setRI_PRO(String RI_PRO) {
        this.RI_PRO = RI_PRO;
    }


    public boolean isIndex() {
        return isIndex;
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RI_TM_GB);
        dest.writeString(RI_TM_GB_NM);
        dest.writeString(RC_NAME);
        dest.writeString(RC_SICK_YN);
        dest.writeString(ALLERGY_YN);
        dest.writeString(RI_CAL);
        dest.writeString(RI_PRO);
        dest.writeString(RM_CODE);
        dest.writeString(RC_NUM);
        dest.writeString(KS_NAMES);
        dest.writeString(RM_TYPE);
        // The flag is written as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isIndex ? 1 : 0));
        dest.writeInt(time_length);
    }
}
