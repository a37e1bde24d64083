/*
 * Wraps a list of MenuList entries so the whole list can travel in one Parcel; the entries are
 * written with writeTypedList and rebuilt with MenuList.CREATOR.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetMenuList implements Parcelable {

    /**
     * Starts empty for the no-argument constructor; the list constructor replaces it with the
     * caller's own reference rather than a copy.
     */
    public List<MenuList> list = new ArrayList<>();

    public GetMenuList() {
    }

    public GetMenuList(List<MenuList> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    /**
     * createTypedArrayList gives null when a null list was written, so list can be null after
     * unparceling.
     */
    protected GetMenuList(Parcel in) {
        this.list = in.createTypedArrayList(MenuList.CREATOR);
    }

    public static final Parcelable.Creator<GetMenuList> CREATOR = new Parcelable.Creator<GetMenuList>() {
        @Override
        public GetMenuList createFromParcel(Parcel source) {
            return new GetMenuList(source);
        }

        @Override
        public GetMenuList[] newArray(int size) {
            return new GetMenuList[size];
        }
    };
}
