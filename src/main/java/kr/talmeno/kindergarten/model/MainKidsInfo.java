/*
 * Models one child entry like KidsInfo, but with SICKS as a single string and no NON_FAV_LIST, so
 * all eleven fields are parcelled as plain strings. The no-argument constructor leaves every field
 * null. getKS_NAMES, getKF_NUM and getKF_CONTENT return raw fields, and the other getters pass
 * through CommonHelper.chkNullString. getFEED/setFEED share KF_CONTENT with
 * getKF_CONTENT/setKF_CONTENT.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class MainKidsInfo implements Parcelable {
    /*<KID>
    <KD_NUM>A1</KD_NUM>
    <KD_NAME></KD_NAME> 이름
    <KD_IMG>/name/ex.jpg</KD_IMG> 사진
    <KD_AGE>6세</KD_AGE>
    <CS_NAME> ACDF반</CS_NAME> 반
    <FEED_YN>Y</FEED_YN> Y, N
    <KF_NUM>D125</KF_NUM> 피드번호
    <KF_CONTENT>오늘이 기억할 수 있는...</KF_CONTENT> 피드 내용
    <KE_EATS>반납</KE_EATS> 반납 혹은 -
    <SICKS> 전염병명</SICKS> 전염병정보
    <KS_NAMES>몸이 쑤시면 기침을 자주하면...</KS_NAMES>알레르기 증상
</KID>
    * */
    String KD_NAME;
    String KD_NUM;
    String KD_IMG;
    String KD_AGE;
    String FEED_YN;
    String KF_CONTENT;
    String KF_NUM;
    String CS_NAME;
    String KE_EATS;
    /**
     * Unlike the List<Allergy> in KidsInfo, this is a String, so the two classes have different
     * parcel layouts from the tenth value on and cannot stand in for each other.
     */
    String SICKS;
    String KS_NAMES;

    public MainKidsInfo(){
    }

    /**
     * Returns KS_NAMES without chkNullString, unlike KidsInfo.getKS_NAMES, so callers may receive
     * null.
     */
    public String getKS_NAMES() {
        return KS_NAMES;
    }

    public void setKS_NAMES(String KS_NAMES) {
        this.KS_NAMES = KS_NAMES;
    }

    /**
     * Wrapped in chkNullString, whereas KidsInfo.getSICKS returns its list untouched.
     */
    public String getSICKS() {
        return CommonHelper.chkNullString(SICKS);
    }

    public void setSICKS(String SICKS) {
        this.SICKS = SICKS;
    }

    public String getKF_NUM() {
        return KF_NUM;
    }

    public void setKF_NUM(String KF_NUM) {
        this.KF_NUM = KF_NUM;
    }

    public String getKF_CONTENT() {
        return KF_CONTENT;
    }

    public void setKF_CONTENT(String KF_CONTENT) {
        this.KF_CONTENT = KF_CONTENT;
    }

    public String getKE_EATS() {
        return CommonHelper.chkNullString(KE_EATS);
    }

    public void setKE_EATS(String KE_EATS) {
        this.KE_EATS = KE_EATS;
    }

    public String getKD_AGE() {
        return CommonHelper.chkNullString(KD_AGE);
    }

    public void setKD_AGE(String KD_AGE) {
        this.KD_AGE = KD_AGE;
    }

    public String getCS_NAME() {
        return CommonHelper.chkNullString(CS_NAME);
    }

    public void setCS_NAME(String CS_NAME) {
        this.CS_NAME = CS_NAME;
    }

    public String getKD_NAME() {
        return CommonHelper.chkNullString(KD_NAME);
    }

    public void setKD_NAME(String KD_NAME) {
        this.KD_NAME = KD_NAME;
    }

    public String getKD_NUM() {
        return CommonHelper.chkNullString(KD_NUM);
    }

    public void setKD_NUM(String KD_NUM) {
        this.KD_NUM = KD_NUM;
    }

    public String getKD_IMG() {
        return CommonHelper.chkNullString(KD_IMG);
    }

    public void setKD_IMG(String KD_IMG) {
        this.KD_IMG = KD_IMG;
    }

    /**
     * Reads KF_CONTENT through chkNullString; getKF_CONTENT reads the same field raw.
     */
    public String getFEED() {
        return CommonHelper.chkNullString(KF_CONTENT);
    }

    /**
     * Writes KF_CONTENT, so it replaces any value from an earlier setKF_CONTENT, and the reverse.
     */
    public void setFEED(String FEED) {
        this.KF_CONTENT = FEED;
    }

    public String getFEED_YN() {
        return CommonHelper.chkNullString(FEED_YN);
    }

    public void setFEED_YN(String FEED_YN) {
        this.FEED_YN = FEED_YN;
    }

    /**
     * Reads the eleven strings in writeToParcel's order; a new field must go into both methods at
     * the same position.
     */
    protected MainKidsInfo(Parcel in) {
        this.KD_NAME = in.readString();
        this.KD_NUM = in.readString();
        this.KD_IMG = in.readString();
        this.KD_AGE = in.readString();
        this.FEED_YN = in.readString();
        this.KF_CONTENT = in.readString();
        this.KF_NUM = in.readString();
        this.CS_NAME = in.readString();
        this.KE_EATS = in.readString();
        this.SICKS = in.readString();
        this.KS_NAMES = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.KD_NAME);
        dest.writeString(this.KD_NUM);
        dest.writeString(this.KD_IMG);
        dest.writeString(this.KD_AGE);
        dest.writeString(this.FEED_YN);
        dest.writeString(this.KF_CONTENT);
        dest.writeString(this.KF_NUM);
        dest.writeString(this.CS_NAME);
        dest.writeString(this.KE_EATS);
        dest.writeString(this.SICKS);
        dest.writeString(this.KS_NAMES);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainKidsInfo> CREATOR = new Creator<MainKidsInfo>() {
        @Override
        public MainKidsInfo createFromParcel(Parcel source) {
            return new MainKidsInfo(source);
        }

        @Override
        public MainKidsInfo[] newArray(int size) {
            return new MainKidsInfo[size];
        }
    };
}
