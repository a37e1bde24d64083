/*
 * Carries one notice's text fields, an attached image list and a read flag, and can be passed
 * between Android components as a Parcelable. The getters pass the text fields through
 * CommonHelper.chkNullString, except the date, which goes through CommonHelper.getDate, so the
 * stored values remain exactly as set. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: eight strings, then the read flag as one byte, then the image list.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class Notice implements Parcelable {
    private String NO_NUM;
    private String NO_TITLE;
    private String NO_CONTENT;
    private String COMMENT_CNT;
    private String NO_DATE;
    private String NO_TYPE;
    private String NO_YOUTUBE;
    private String NO_URL;
    private List<images> images = new ArrayList<>();
    private boolean isRead;

    public Notice() {
    }


    protected Notice(Parcel in) {
        NO_NUM = in.readString();
        NO_TITLE = in.readString();
        NO_CONTENT = in.readString();
        COMMENT_CNT = in.readString();
        NO_DATE = in.readString();
        NO_TYPE = in.readString();
        NO_YOUTUBE = in.readString();
        NO_URL = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true, matching the 1
        // or 0 written in writeToParcel.
        isRead = in.readByte() != 0;
        // A fresh list is assigned inside the call so readList can fill it, and the class loader
        // of images is passed so the elements can be resolved.
        in.readList(images = new ArrayList(), images.class.getClassLoader());
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };

    public List<images> getImages() {
        // A null or empty list yields a new empty ArrayList, so callers never get null, but
        // changes to that fresh list are not kept. A non-empty result is the stored list itself.
        if (images != null && images.size() > 0) {
            return images;
        }
        return new ArrayList<>();
    }

    public String getCOMMENT_CNT() {
        return CommonHelper.chkNullString(COMMENT_CNT);
    }

    public void setCOMMENT_CNT(String COMMENT_CNT) {
        this.COMMENT_CNT = COMMENT_CNT;
    }

    /**
     * Stores the reference as given, including null, and getImages still returns a list in that
     * case.
     */
    public void setImages(List<images> images) {
        this.images = images;
    }


    public String getNO_YOUTUBE() {
        return CommonHelper.chkNullString(NO_YOUTUBE);
    }

    public void setNO_YOUTUBE(String NO_YOUTUBE) {
        this.NO_YOUTUBE = NO_YOUTUBE;
    }

    public String getNO_URL() {
        return CommonHelper.chkNullString(NO_URL);
    }

    public void setNO_URL(String NO_URL) {
        this.NO_URL = NO_URL;
    }

    public String getNO_NUM() {
        return CommonHelper.chkNullString(NO_NUM);
    }

    public void setNO_NUM(String NO_NUM) {
        this.NO_NUM = NO_NUM;
    }

    public String getNO_TITLE() {
        return CommonHelper.chkNullString(NO_TITLE);
    }

    public void setNO_TITLE(String NO_TITLE) {
        this.NO_TITLE = NO_TITLE;
    }

    public String getNO_CONTENT() {
        return CommonHelper.chkNullString(NO_CONTENT);
    }

    public void setNO_CONTENT(String NO_CONTENT) {
        this.NO_CONTENT = NO_CONTENT;
    }

    public String getNO_DATE() {
        // Returns the stored text run through CommonHelper.getDate, not the raw value that was
        // set.
        return CommonHelper.getDate(NO_DATE);
    }

    public void setNO_DATE(String NO_DATE) {
        this.NO_DATE = NO_DATE;
    }

    public String getNO_TYPE() {
        return CommonHelper.chkNullString(NO_TYPE);
    }

    public void setNO_TYPE(String NO_TYPE) {
        this.NO_TYPE = NO_TYPE;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NO_NUM);
        dest.writeString(NO_TITLE);
        dest.writeString(NO_CONTENT);
        dest.writeString(COMMENT_CNT);
        dest.writeString(NO_DATE);
        dest.writeString(NO_TYPE);
        dest.writeString(NO_YOUTUBE);
        dest.writeString(NO_URL);
        // The byte is written before the list to match the read order in the Parcel constructor.
        // Moving either line breaks the decoding of every field after it.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing Notice. writeList writes
     * each element as a Serializable value.
     */
    public class images implements Serializable {
        private static final long serialVersionUID = 1L;

        private String NO_FILE = "";

        @Override
        public String toString() {
            return "images{" +
                    "NO_FILE='" + NO_FILE + '\'' +
                    '}';
        }

        public String getNO_FILE() {
            return CommonHelper.chkNullString(NO_FILE);
        }

        public void setNO_FILE(String NO_FILE) {
            this.NO_FILE = NO_FILE;
        }
    }

}
