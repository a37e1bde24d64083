/*
 * Allergy is a Gson-mapped allergy entry: a KS_NUM and a KS_NAME plus a local selection flag. It
 * can be passed through a Parcel, which keeps all three values in a fixed order.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Allergy implements Parcelable{

    @SerializedName("KS_NUM")
    public String KS_NUM;

    @SerializedName("KS_NAME")
    public String KS_NAME;

    public boolean KS_SELECT_YN = false; //선택여부


    public Allergy() {
    }

    /**
     * The fields are read back in the exact order writeToParcel writes them: two strings, then one
     * byte. Changing one method without the other misaligns every field after the change.
     */
    protected Allergy(Parcel in) {
        KS_NUM = in.readString();
        KS_NAME = in.readString();
        KS_SELECT_YN = in.readByte() != 0;
    }

    public static final Creator<Allergy> CREATOR = new Creator<Allergy>() {
        @Override
        public Allergy createFromParcel(Parcel in) {
            return new Allergy(in);
        }

        @Override
        public Allergy[] newArray(int size) {
            return new Allergy[size];
        }
    };

    public String getKS_NUM() {
        return KS_NUM;
    }

    public void setKS_NUM(String KS_NUM) {
        this.KS_NUM = KS_NUM;
    }

    public String getKS_NAME() {
        return KS_NAME;
    }

    public void setKS_NAME(String KS_NAME) {
        this.KS_NAME = KS_NAME;
    }

    public boolean isKS_SELECT_YN() {
        return KS_SELECT_YN;
    }

    public void setKS_SELECT_YN(boolean KS_SELECT_YN) {
        this.KS_SELECT_YN = KS_SELECT_YN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(KS_NUM);
        dest.writeString(KS_NAME);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (KS_SELECT_YN ? 1 : 0));
    }
}
