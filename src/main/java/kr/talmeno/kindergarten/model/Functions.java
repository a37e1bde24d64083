/*
 * Holds three flag strings whose names end in _YN and moves them between Android components as a
 * Parcelable. A new instance starts with each flag at "N", while one rebuilt from a Parcel takes
 * exactly the strings that were written, null included. Each getter passes its field through
 * CommonHelper.chkNullString before returning it, and the setters store their argument unchanged.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class Functions implements Parcelable {

    String SH_CONDITION_YN;
    String SH_MENUFAV_YN;
    String SH_MENUPIC_YN;

    public String getSH_CONDITION_YN() {
        return CommonHelper.chkNullString(SH_CONDITION_YN);
    }

    public void setSH_CONDITION_YN(String SH_CONDITION_YN) {
        this.SH_CONDITION_YN = SH_CONDITION_YN;
    }

    public String getSH_MENUFAV_YN() {
        return CommonHelper.chkNullString(SH_MENUFAV_YN);
    }

    public void setSH_MENUFAV_YN(String SH_MENUFAV_YN) {
        this.SH_MENUFAV_YN = SH_MENUFAV_YN;
    }

    public String getSH_MENUPIC_YN() {
        return CommonHelper.chkNullString(SH_MENUPIC_YN);
    }

    public void setSH_MENUPIC_YN(String SH_MENUPIC_YN) {
        this.SH_MENUPIC_YN = SH_MENUPIC_YN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SH_CONDITION_YN);
        dest.writeString(this.SH_MENUFAV_YN);
        dest.writeString(this.SH_MENUPIC_YN);
    }

    /**
     * Sets every flag to "N", so a freshly made object reports "N" for each until a setter changes
     * it.
     */
    public Functions() {
        this.SH_CONDITION_YN = "N";
        this.SH_MENUFAV_YN = "N";
        this.SH_MENUPIC_YN = "N";
    }

    protected Functions(Parcel in) {
        this.SH_CONDITION_YN = in.readString();
        this.SH_MENUFAV_YN = in.readString();
        this.SH_MENUPIC_YN = in.readString();
    }

    public static final Parcelable.Creator<Functions> CREATOR = new Parcelable.Creator<Functions>() {
        @Override
        public Functions createFromParcel(Parcel source) {
            return new Functions(source);
        }

        @Override
        public Functions[] newArray(int size) {
            return new Functions[size];
        }
    };
}
