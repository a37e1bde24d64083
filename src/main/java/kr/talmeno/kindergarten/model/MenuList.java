/*
 * Wraps a list of FoodRecipeList so the whole list can travel as one Parcelable. writeToParcel and
 * the Parcel constructor mirror each other through the typed-list calls built on
 * FoodRecipeList.CREATOR.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MenuList implements Parcelable {
    List<FoodRecipeList> list = new ArrayList<>();

    public MenuList() {
    }

    /**
     * Replaces the default empty list with the one rebuilt from the parcel, so it must read
     * exactly what writeToParcel wrote.
     */
    protected MenuList(Parcel in) {
        list = in.createTypedArrayList(FoodRecipeList.CREATOR);
    }

    public static final Creator<MenuList> CREATOR = new Creator<MenuList>() {
        @Override
        public MenuList createFromParcel(Parcel in) {
            return new MenuList(in);
        }

        @Override
        public MenuList[] newArray(int size) {
            return new MenuList[size];
        }
    };

    /**
     * Keeps the caller's list reference, so later changes made through that reference show up in
     * getList.
     */
    public MenuList(List<FoodRecipeList> list) {
        this.list = list;
    }

    public List<FoodRecipeList> getList() {
        return list;
    }

    public void setList(List<FoodRecipeList> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
