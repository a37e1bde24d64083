/*
 * Extends KidsInfo with three more string fields, each read through CommonHelper.chkNullString.
 * The parcel puts the superclass data in front of this class's own, so one parcel holds both
 * layers.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class ParentsInfo extends KidsInfo implements Parcelable {
	String ME_NUM;
	String ME_NAME;
	String ME_TEL;

	public ParentsInfo() {
	}

	public String getME_NUM() {
		return CommonHelper.chkNullString(ME_NUM);
	}

	public void setME_NUM(String ME_NUM) {
		this.ME_NUM = ME_NUM;
	}

	public String getME_NAME() {
		return CommonHelper.chkNullString(ME_NAME);
	}

	public void setME_NAME(String ME_NAME) {
		this.ME_NAME = ME_NAME;
	}

	public String getME_TEL() {
		return CommonHelper.chkNullString(ME_TEL);
	}

	public void setME_TEL(String ME_TEL) {
		this.ME_TEL = ME_TEL;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass writes first, and the Parcel constructor calls super(in) first for the
		// same reason. The three strings that follow must keep this order on both sides.
		super.writeToParcel(dest, flags);
		dest.writeString(ME_NUM);
		dest.writeString(ME_NAME);
		dest.writeString(ME_TEL);
	}

	protected ParentsInfo(Parcel in) {
		super(in);
		ME_NUM = in.readString();
		ME_NAME = in.readString();
		ME_TEL = in.readString();
	}

	/**
	 * This field hides any CREATOR inherited from KidsInfo, so unparceling through this class
	 * builds a ParentsInfo and reads its three extra strings.
	 */
	public static final Creator<ParentsInfo> CREATOR = new Creator<ParentsInfo>() {
		@Override
		public ParentsInfo createFromParcel(Parcel in) {
			return new ParentsInfo(in);
		}

		@Override
		public ParentsInfo[] newArray(int size) {
			return new ParentsInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

}
