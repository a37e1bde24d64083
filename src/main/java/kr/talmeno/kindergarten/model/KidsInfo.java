/*
 * Models one child entry as strings plus a list of Allergy records under SICKS, and passes it
 * between components as a Parcelable. The no-argument constructor leaves every field null, and
 * values arrive through setters. Most getters pass their field through CommonHelper.chkNullString,
 * but getKF_NUM, getKF_CONTENT and getSICKS return the raw field. getFEED/setFEED and
 * getKF_CONTENT/setKF_CONTENT read and write the same KF_CONTENT field.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class KidsInfo implements Parcelable {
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
    <NON_FAV_LIST>가지</NON_FAV_LIST><!--비선호-->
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
     * Holds Allergy objects rather than one string; it is the only non-String field and is
     * parcelled as a typed list.
     */
    List<Allergy> SICKS;
    String KS_NAMES;
    String NON_FAV_LIST;

    public KidsInfo(){
    }

    public String getKS_NAMES() {
        return CommonHelper.chkNullString(KS_NAMES);
    }

    public void setKS_NAMES(String KS_NAMES) {
        this.KS_NAMES = KS_NAMES;
    }

    public String getNON_FAV_LIST() {
        return CommonHelper.chkNullString(NON_FAV_LIST);
    }

    public void setNON_FAV_LIST(String NON_FAV_LIST) {
        this.NON_FAV_LIST = NON_FAV_LIST;
    }

    public String getKF_NUM() {
        return KF_NUM;
    }

    public void setKF_NUM(String KF_NUM) {
        this.KF_NUM = KF_NUM;
    }

    /**
     * Returns KF_CONTENT unwrapped, so it can be null, while getFEED reads the same field through
     * chkNullString.
     */
    public String getKF_CONTENT() {
        return KF_CONTENT;
    }

    public void setKF_CONTENT(String KF_CONTENT) {
        this.KF_CONTENT = KF_CONTENT;
    }

    /**
     * Returns the stored list reference itself, which is null until setSICKS is called or a parcel
     * supplies a list.
     */
    public List<Allergy> getSICKS() {
        return SICKS;
    }

    public void setSICKS(List<Allergy> SICKS) {
        this.SICKS = SICKS;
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
     * Alias for KF_CONTENT: a value set through setFEED is what getKF_CONTENT returns, and the
     * reverse.
     */
    public String getFEED() {
        return CommonHelper.chkNullString(KF_CONTENT);
    }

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
     * Must read in writeToParcel's order; SICKS sits tenth, between KE_EATS and KS_NAMES, and is
     * rebuilt with Allergy.CREATOR.
     */
    protected KidsInfo(Parcel in) {
        this.KD_NAME = in.readString();
        this.KD_NUM = in.readString();
        this.KD_IMG = in.readString();
        this.KD_AGE = in.readString();
        this.FEED_YN = in.readString();
        this.KF_CONTENT = in.readString();
        this.KF_NUM = in.readString();
        this.CS_NAME = in.readString();
        this.KE_EATS = in.readString();
        this.SICKS = in.createTypedArrayList(Allergy.CREATOR);
        this.KS_NAMES = in.readString();
        this.NON_FAV_LIST = in.readString();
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
        // writeTypedList marks a null list as absent and createTypedArrayList turns that back into
        // null, so an unset SICKS comes through the round trip as null.
        dest.writeTypedList(this.SICKS);
        dest.writeString(this.KS_NAMES);
        dest.writeString(this.NON_FAV_LIST);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KidsInfo> CREATOR = new Parcelable.Creator<KidsInfo>() {
        @Override
        public KidsInfo createFromParcel(Parcel source) {
            return new KidsInfo(source);
        }

        @Override
        public KidsInfo[] newArray(int size) {
            return new KidsInfo[size];
        }
    };
}
