package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SNS account a sign-in returned: its id, name and e-mail. Passed to the sign-up screen as the
 * "login" extra, so it is Parcelable only (also being Serializable would make putExtra ambiguous).
 */
public class Login implements Parcelable {

    /**
     * Any field may be null; writeString and readString carry null through a parcel.
     */
    String id;
    String name;
    String email;

    public Login(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        // Zero: the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, email must match the read order in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.email);
    }

    protected Login(Parcel in) {
        // The fields are read in the order writeToParcel wrote them.
        this.id = in.readString();
        this.name = in.readString();
        this.email = in.readString();
    }

    /**
     * Android rebuilds the object through a public static final field named CREATOR; renaming it
     * breaks unparcelling.
     */
    public static final Parcelable.Creator<Login> CREATOR = new Parcelable.Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel source) {
            return new Login(source);
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }
    };
}
