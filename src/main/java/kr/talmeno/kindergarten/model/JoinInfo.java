/*
 * Carries a record of ten strings (SH_NUM, SH_NAME, CS_NUM, six TC_ values and TC_MO_TYPE) and
 * moves it between components as a Parcelable. Callers build it with one of two public
 * constructors, which differ only in whether TC_PASSWORD is filled; both set TC_MO_TYPE to "ADR".
 * Seven fields have getters and setters that return and store values raw. SH_NAME, TC_MO_TYPE and
 * TC_PASSWORD are reached only through the constructors, the Parcel and toString. writeToParcel
 * and the Parcel constructor share one field order that must stay in step.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinInfo implements Parcelable {

    private String SH_NUM;
    private String CS_NUM;
    private String TC_KAKAOID;
    private String TC_NAME;
    private String TC_TEL;
    private String TC_MAIL;
    private String TC_TOCKEN;
    private String SH_NAME;
    /**
     * The initializer gives "ADR" to every instance, but the Parcel constructor then overwrites it
     * with whatever string was written, so a parcel that carried null here yields null.
     */
    private String TC_MO_TYPE = "ADR";
    private String TC_PASSWORD;

    /**
     * Reads fields in exactly the order writeToParcel writes them: SH_NUM, CS_NUM, the five TC_
     * values from KAKAOID to TOCKEN, SH_NAME, TC_MO_TYPE, TC_PASSWORD.
     */
    protected JoinInfo(Parcel in) {
        this.SH_NUM = in.readString();
        this.CS_NUM = in.readString();
        this.TC_KAKAOID = in.readString();
        this.TC_NAME = in.readString();
        this.TC_TEL = in.readString();
        this.TC_MAIL = in.readString();
        this.TC_TOCKEN = in.readString();
        this.SH_NAME = in.readString();
        this.TC_MO_TYPE = in.readString();
        this.TC_PASSWORD = in.readString();
    }

    @Override
    public String toString() {
        return "JoinInfo{" +
                "SH_NUM='" + SH_NUM + '\'' +
                ", CS_NUM='" + CS_NUM + '\'' +
                ", TC_KAKAOID='" + TC_KAKAOID + '\'' +
                ", TC_NAME='" + TC_NAME + '\'' +
                ", TC_TEL='" + TC_TEL + '\'' +
                ", TC_MAIL='" + TC_MAIL + '\'' +
                ", TC_TOCKEN='" + TC_TOCKEN + '\'' +
                ", SH_NAME='" + SH_NAME + '\'' +
                ", TC_MO_TYPE='" + TC_MO_TYPE + '\'' +
                ", TC_PASSWORD='" + TC_PASSWORD + '\'' +
                '}';
    }

    /**
     * Argument order puts SH_NAME second, whereas in the field and parcel order it comes eighth;
     * TC_PASSWORD stays null with this constructor.
     */
    public JoinInfo(String SH_NUM, String SH_NAME, String CS_NUM, String TC_KAKAOID, String TC_NAME, String TC_TEL, String TC_MAIL, String TC_TOCKEN) {
        this.SH_NUM = SH_NUM;
        this.CS_NUM = CS_NUM;
        this.TC_KAKAOID = TC_KAKAOID;
        this.TC_NAME = TC_NAME;
        this.TC_TEL = TC_TEL;
        this.TC_MAIL = TC_MAIL;
        this.TC_TOCKEN = TC_TOCKEN;
        this.SH_NAME = SH_NAME;
        this.TC_MO_TYPE = "ADR";
    }

    /**
     * Same as the eight-argument form, with TC_PASSWORD added as the last argument.
     */
    public JoinInfo(String SH_NUM, String SH_NAME, String CS_NUM, String TC_KAKAOID, String TC_NAME, String TC_TEL, String TC_MAIL, String TC_TOCKEN, String TC_PASSWORD) {
        this.SH_NUM = SH_NUM;
        this.CS_NUM = CS_NUM;
        this.TC_KAKAOID = TC_KAKAOID;
        this.TC_NAME = TC_NAME;
        this.TC_TEL = TC_TEL;
        this.TC_MAIL = TC_MAIL;
        this.TC_TOCKEN = TC_TOCKEN;
        this.SH_NAME = SH_NAME;
        this.TC_PASSWORD = TC_PASSWORD;
        this.TC_MO_TYPE = "ADR";
    }

    public String getSH_NUM() {
        return SH_NUM;
    }

    public void setSH_NUM(String SH_NUM) {
        this.SH_NUM = SH_NUM;
    }

    public String getCS_NUM() {
        return CS_NUM;
    }

    public void setCS_NUM(String CS_NUM) {
        this.CS_NUM = CS_NUM;
    }

    public String getTC_KAKAOID() {
        return TC_KAKAOID;
    }

    public void setTC_KAKAOID(String TC_KAKAOID) {
        this.TC_KAKAOID = TC_KAKAOID;
    }

    public String getTC_NAME() {
        return TC_NAME;
    }

    public void setTC_NAME(String TC_NAME) {
        this.TC_NAME = TC_NAME;
    }

    public String getTC_TEL() {
        return TC_TEL;
    }

    public void setTC_TEL(String TC_TEL) {
        this.TC_TEL = TC_TEL;
    }

    public String getTC_MAIL() {
        return TC_MAIL;
    }

    public void setTC_MAIL(String TC_MAIL) {
        this.TC_MAIL = TC_MAIL;
    }

    public String getTC_TOCKEN() {
        return TC_TOCKEN;
    }

    public void setTC_TOCKEN(String TC_TOCKEN) {
        this.TC_TOCKEN = TC_TOCKEN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this sequence must be mirrored in the Parcel constructor, or every later field
     * is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SH_NUM);
        dest.writeString(this.CS_NUM);
        dest.writeString(this.TC_KAKAOID);
        dest.writeString(this.TC_NAME);
        dest.writeString(this.TC_TEL);
        dest.writeString(this.TC_MAIL);
        dest.writeString(this.TC_TOCKEN);
        dest.writeString(this.SH_NAME);
        dest.writeString(this.TC_MO_TYPE);
        dest.writeString(this.TC_PASSWORD);
    }

    public static final Parcelable.Creator<JoinInfo> CREATOR = new Parcelable.Creator<JoinInfo>() {
        @Override
        public JoinInfo createFromParcel(Parcel source) {
            return new JoinInfo(source);
        }

        @Override
        public JoinInfo[] newArray(int size) {
            return new JoinInfo[size];
        }
    };
}
