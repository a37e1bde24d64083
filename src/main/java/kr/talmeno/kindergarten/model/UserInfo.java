/*
 * Holds a user's account, school and contact strings, and is Parcelable for passing between
 * components. Every getter goes through CommonHelper.chkNullString. writeToParcel and the Parcel
 * constructor list twelve fields in the same order, but TC_ADMISSION_YN is in neither list, so a
 * copy rebuilt from a parcel has that field null.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class UserInfo implements Parcelable {
	private String SH_NUM;
	private String CS_NUM;
	private String TC_NUM;
	private String TC_KAKAOID;
	private String TC_NAME;
	private String TC_TEL;
	private String TC_MAIL;
	private String TC_TOCKEN;
	private String ME_MO_TYPE;
	private String TC_DATE;
	private String SH_NAME;
	private String TC_PASSWORD;
	private String TC_ADMISSION_YN;

	/**
	 * Lists eleven fields and leaves out TC_PASSWORD and TC_ADMISSION_YN, so printing this string
	 * does not show the password.
	 */
	@Override
	public String toString() {
		return "{" +
				"SH_NUM='" + SH_NUM + '\'' +
				", CS_NUM='" + CS_NUM + '\'' +
				", TC_NUM='" + TC_NUM + '\'' +
				", TC_KAKAOID='" + TC_KAKAOID + '\'' +
				", TC_NAME='" + TC_NAME + '\'' +
				", TC_TEL='" + TC_TEL + '\'' +
				", TC_MAIL='" + TC_MAIL + '\'' +
				", TC_TOCKEN='" + TC_TOCKEN + '\'' +
				", ME_MO_TYPE='" + ME_MO_TYPE + '\'' +
				", TC_DATE='" + TC_DATE + '\'' +
				", SH_NAME='" + SH_NAME + '\'' +
				'}';
	}

	/**
	 * This field is not carried through the parcel, so after unparceling the getter gets null to
	 * pass to chkNullString.
	 */
	public String getTC_ADMISSION_YN() {
		return CommonHelper.chkNullString(TC_ADMISSION_YN);
	}

	public void setTC_ADMISSION_YN(String TC_ADMISSION_YN) {
		this.TC_ADMISSION_YN = TC_ADMISSION_YN;
	}

	public String getTC_PASSWORD() {
		return CommonHelper.chkNullString(TC_PASSWORD);
	}

	public void setTC_PASSWORD(String TC_PASSWORD) {
		this.TC_PASSWORD = TC_PASSWORD;
	}

	public String getSH_NAME() {
		return CommonHelper.chkNullString(SH_NAME);
	}

	public void setSH_NAME(String sH_NAME) {
		SH_NAME = sH_NAME;
	}

	public String getME_MO_TYPE() {
		return CommonHelper.chkNullString(ME_MO_TYPE);
	}

	public void setME_MO_TYPE(String ME_MO_TYPE) {
		this.ME_MO_TYPE = ME_MO_TYPE;
	}

	public String getSH_NUM() {
		return CommonHelper.chkNullString(SH_NUM);
	}

	public void setSH_NUM(String SH_NUM) {
		this.SH_NUM = SH_NUM;
	}

	public String getCS_NUM() {
		return CommonHelper.chkNullString(CS_NUM);
	}

	public void setCS_NUM(String CS_NUM) {
		this.CS_NUM = CS_NUM;
	}

	public String getTC_NUM() {
		return CommonHelper.chkNullString(TC_NUM);
	}

	public void setTC_NUM(String TC_NUM) {
		this.TC_NUM = TC_NUM;
	}

	public String getTC_KAKAOID() {
		return CommonHelper.chkNullString(TC_KAKAOID);
	}

	public void setTC_KAKAOID(String TC_KAKAOID) {
		this.TC_KAKAOID = TC_KAKAOID;
	}

	public String getTC_NAME() {
		return CommonHelper.chkNullString(TC_NAME);
	}

	public void setTC_NAME(String TC_NAME) {
		this.TC_NAME = TC_NAME;
	}

	public String getTC_TEL() {
		return CommonHelper.chkNullString(TC_TEL);
	}

	public void setTC_TEL(String TC_TEL) {
		this.TC_TEL = TC_TEL;
	}

	public String getTC_MAIL() {
		return CommonHelper.chkNullString(TC_MAIL);
	}

	public void setTC_MAIL(String TC_MAIL) {
		this.TC_MAIL = TC_MAIL;
	}

	public String getTC_TOCKEN() {
		return CommonHelper.chkNullString(TC_TOCKEN);
	}

	public void setTC_TOCKEN(String TC_TOCKEN) {
		this.TC_TOCKEN = TC_TOCKEN;
	}

	public String getTC_DATE() {
		return CommonHelper.chkNullString(TC_DATE);
	}

	public void setTC_DATE(String TC_DATE) {
		this.TC_DATE = TC_DATE;
	}

	/**
	 * Leaves all fields null, so values arrive only through the setters.
	 */
	public UserInfo() {
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(SH_NUM);
		dest.writeString(CS_NUM);
		dest.writeString(TC_NUM);
		dest.writeString(TC_KAKAOID);
		dest.writeString(TC_NAME);
		dest.writeString(TC_TEL);
		dest.writeString(TC_MAIL);
		dest.writeString(TC_TOCKEN);
		dest.writeString(ME_MO_TYPE);
		dest.writeString(TC_DATE);
		dest.writeString(SH_NAME);
		// TC_PASSWORD is the last string written. A new field belongs after it here and after the
		// matching read in the Parcel constructor.
		dest.writeString(TC_PASSWORD);
	}


	/**
	 * Reads in the write order. Every field is a string, so any mismatch shifts values into the
	 * wrong fields without raising an error.
	 */
	protected UserInfo(Parcel in) {
		SH_NUM = in.readString();
		CS_NUM = in.readString();
		TC_NUM = in.readString();
		TC_KAKAOID = in.readString();
		TC_NAME = in.readString();
		TC_TEL = in.readString();
		TC_MAIL = in.readString();
		TC_TOCKEN = in.readString();
		ME_MO_TYPE = in.readString();
		TC_DATE = in.readString();
		SH_NAME = in.readString();
		TC_PASSWORD = in.readString();
	}

	/**
	 * Android uses this to rebuild a UserInfo from a parcel through the protected constructor.
	 */
	public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel in) {
			return new UserInfo(in);
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

}
