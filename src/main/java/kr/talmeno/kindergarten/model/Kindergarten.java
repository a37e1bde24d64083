/*
 * Holds SH_NUM, SH_ADDR and SH_NAME as strings and passes them through a Parcel in the order
 * number, address, name. Each getter routes its field through CommonHelper.chkNullString.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class Kindergarten implements Parcelable {

    String SH_NUM;
    String SH_ADDR;// 유치원명, 주소, 유치원번호
    String SH_NAME;
    /**
     * Takes the name first and the id last, the reverse of the two-argument form, so moving a call
     * between constructors without reordering its arguments puts the id into SH_NAME.
     */
    public Kindergarten(String name, String add, String id){
        this.SH_NAME = name;
        this.SH_ADDR = add;
        this.SH_NUM = id;
    }
    /**
     * Leaves SH_NAME null; getName then returns whatever chkNullString yields for that null.
     */
    public Kindergarten(String id, String add){//<SH_NUM>, <SH_ADDR>
        this.SH_NUM = id;
        this.SH_ADDR = add;
    }

    public String getId() {
        return CommonHelper.chkNullString(SH_NUM);
    }

    public void setId(String SH_NUM) {
        this.SH_NUM = SH_NUM;
    }

    public String getName() {
        return CommonHelper.chkNullString(SH_NAME);
    }

    public void setName(String SH_NAME) {
        this.SH_NAME = SH_NAME;
    }

    public String getAdd() {
        return CommonHelper.chkNullString(SH_ADDR);
    }

    public void setAdd(String SH_ADDR) {
        this.SH_ADDR = SH_ADDR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SH_NUM);
        dest.writeString(this.SH_ADDR);
        dest.writeString(this.SH_NAME);
    }

    /**
     * Reads SH_NUM, SH_ADDR, SH_NAME in the same order writeToParcel writes them.
     */
    protected Kindergarten(Parcel in) {
        this.SH_NUM = in.readString();
        this.SH_ADDR = in.readString();
        this.SH_NAME = in.readString();
    }

    public static final Parcelable.Creator<Kindergarten> CREATOR = new Parcelable.Creator<Kindergarten>() {
        @Override
        public Kindergarten createFromParcel(Parcel source) {
            return new Kindergarten(source);
        }

        @Override
        public Kindergarten[] newArray(int size) {
            return new Kindergarten[size];
        }
    };
}
