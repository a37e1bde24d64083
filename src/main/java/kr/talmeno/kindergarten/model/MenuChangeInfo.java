/*
 * Stores the outcome of a menu change as eight strings and passes it between components as a
 * Parcelable. Callers build it with the public no-argument constructor, which leaves every field
 * null, and fill it through setters. The Parcel constructor is used by CREATOR, and it shares one
 * field order with writeToParcel.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

/**
 * Result of a menu change request, with the date split into year, month and day strings as in the
 * sample below; all getters go through chkNullString.
 */
public class MenuChangeInfo implements Parcelable {

    /*< RM_YEAR > 2017 < /RM_YEAR >
    <RM_MONTH>06</RM_MONTH>
    <RM_DAY>21</RM_DAY>
    <RC_NAME1>닭잡채</RC_NAME1>
    <RC_NAME2>삼계탕</RC_NAME2>
    <CR_RESULT> F(실패) / T(성공)</CR_RESULT>
    <CR_REASON>사유반환</CR_REASON>
    <CR_RECOMAND>실패반환</CR_RECOMAND>*/

    String RM_YEAR;
    /**
     * Year, month and day stay strings, so a value such as "06" keeps its leading zero, and no
     * date parsing happens here.
     */
    String RM_MONTH;
    String RM_DAY;
    String RC_NAME1;
    String RC_NAME2;
    /**
     * Kept as an unchecked string; nothing in this class compares it against the "F" or "T" values
     * of the sample.
     */
    String CR_RESULT;
    String CR_REASON;
    String CR_RECOMAND;

    public String getRM_YEAR() {
        return CommonHelper.chkNullString(RM_YEAR);
    }

    public void setRM_YEAR(String RM_YEAR) {
        this.RM_YEAR = RM_YEAR;
    }

    public String getRM_MONTH() {
        return CommonHelper.chkNullString(RM_MONTH);
    }

    public void setRM_MONTH(String RM_MONTH) {
        this.RM_MONTH = RM_MONTH;
    }

    public String getRM_DAY() {
        return CommonHelper.chkNullString(RM_DAY);
    }

    public void setRM_DAY(String RM_DAY) {
        this.RM_DAY = RM_DAY;
    }

    public String getRC_NAME1() {
        return CommonHelper.chkNullString(RC_NAME1);
    }

    public void setRC_NAME1(String RC_NAME1) {
        this.RC_NAME1 = RC_NAME1;
    }

    public String getRC_NAME2() {
        return CommonHelper.chkNullString(RC_NAME2);
    }

    public void setRC_NAME2(String RC_NAME2) {
        this.RC_NAME2 = RC_NAME2;
    }

    public String getCR_RESULT() {
        return CommonHelper.chkNullString(CR_RESULT);
    }

    public void setCR_RESULT(String CR_RESULT) {
        this.CR_RESULT = CR_RESULT;
    }

    public String getCR_REASON() {
        return CommonHelper.chkNullString(CR_REASON);
    }

    public void setCR_REASON(String CR_REASON) {
        this.CR_REASON = CR_REASON;
    }

    public String getCR_RECOMAND() {
        return CommonHelper.chkNullString(CR_RECOMAND);
    }

    public void setCR_RECOMAND(String CR_RECOMAND) {
        this.CR_RECOMAND = CR_RECOMAND;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is year, month, day, RC_NAME1, RC_NAME2, CR_RESULT, CR_REASON, CR_RECOMAND; the Parcel
     * constructor must read the same sequence or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.RM_YEAR);
        dest.writeString(this.RM_MONTH);
        dest.writeString(this.RM_DAY);
        dest.writeString(this.RC_NAME1);
        dest.writeString(this.RC_NAME2);
        dest.writeString(this.CR_RESULT);
        dest.writeString(this.CR_REASON);
        dest.writeString(this.CR_RECOMAND);
    }

    /**
     * The only public constructor; it sets nothing, so getters see null fields until setters run.
     */
    public MenuChangeInfo() {
    }

    /**
     * readString returns null for a field that was written as null, so nulls come through the
     * round trip and reach callers only through the chkNullString getters.
     */
    protected MenuChangeInfo(Parcel in) {
        this.RM_YEAR = in.readString();
        this.RM_MONTH = in.readString();
        this.RM_DAY = in.readString();
        this.RC_NAME1 = in.readString();
        this.RC_NAME2 = in.readString();
        this.CR_RESULT = in.readString();
        this.CR_REASON = in.readString();
        this.CR_RECOMAND = in.readString();
    }

    public static final Parcelable.Creator<MenuChangeInfo> CREATOR = new Parcelable.Creator<MenuChangeInfo>() {
        @Override
        public MenuChangeInfo createFromParcel(Parcel source) {
            return new MenuChangeInfo(source);
        }

        @Override
        public MenuChangeInfo[] newArray(int size) {
            return new MenuChangeInfo[size];
        }
    };
}
