/*
 * Holds a name, a location and an id, and is Parcelable so it can be passed between components.
 * The location field RS_LOC is reached through getOrigin and setOrigin rather than through
 * accessors named after it.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class Origin implements Parcelable {
    private String ID;
    private String RS_NAME;
    private String RS_LOC;

    /**
     * Neither public constructor sets ID, which stays null until setId is called, and the class
     * has no no-argument constructor.
     */
    public Origin(String name) {
        RS_NAME = name;
    }

    public Origin(String name, String LOC) {
        RS_NAME = name;
        RS_LOC = LOC;
    }

    /**
     * Reads ID, RS_NAME and RS_LOC in the same order that writeToParcel writes them.
     */
    protected Origin(Parcel in) {
        ID = in.readString();
        RS_NAME = in.readString();
        RS_LOC = in.readString();
    }

    public static final Creator<Origin> CREATOR = new Creator<Origin>() {
        @Override
        public Origin createFromParcel(Parcel in) {
            return new Origin(in);
        }

        @Override
        public Origin[] newArray(int size) {
            return new Origin[size];
        }
    };

    public String getId() {
        return CommonHelper.chkNullString(ID);
    }

    public void setId(String id) {
        ID = id;
    }

    public String getRS_NAME() {
        return CommonHelper.chkNullString(RS_NAME);
    }

    public void setRS_NAME(String RS_NAME) {
        this.RS_NAME = RS_NAME;
    }

    public String getOrigin() {
        return CommonHelper.chkNullString(RS_LOC);
    }

    public void setOrigin(String origin) {
        RS_LOC = origin;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID is written even when it is null, because Parcel.writeString accepts null and
        // readString returns it as null.
        dest.writeString(ID);
        dest.writeString(RS_NAME);
        dest.writeString(RS_LOC);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
