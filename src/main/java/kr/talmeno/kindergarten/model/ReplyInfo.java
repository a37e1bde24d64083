/*
 * Carries one comment and its answer, each with a date, plus teacher fields and an id, and is
 * Parcelable for passing between components. The getters run the text through
 * CommonHelper.chkNullString and the two dates through CommonHelper.getDate, so the raw values
 * stay as stored. Both writeToParcel and the Parcel constructor use the order TC_NUM, TC_NAME,
 * COMMENT_DT, COMMENT, ANSWER_DT, ANSWER, Id.
 */
package kr.talmeno.kindergarten.model;

import android.os.Parcel;
import android.os.Parcelable;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class ReplyInfo implements Parcelable {
    String TC_NUM;
    String TC_NAME;
    String COMMENT_DT;
    String COMMENT;
    String ANSWER_DT;
    String ANSWER;
    String Id;


    /**
     * Arguments follow the field order; Id is not
     * set and stays null until setId.
     */
    public ReplyInfo(String tcNum, String tcName, String commentDt, String comment, String answerDt, String answer) {
        // The assignments here come in a different order from the arguments, but each parameter
        // lands in its own field; for example, commentDt goes to COMMENT_DT, not to COMMENT.
        this.TC_NUM = tcNum;
        this.TC_NAME = tcName;
        this.COMMENT = comment;
        this.COMMENT_DT = commentDt;
        this.ANSWER = answer;
        this.ANSWER_DT = answerDt;
    }

    public String getId() {
        return CommonHelper.chkNullString(Id);
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTC_NAME() {
        return CommonHelper.chkNullString(TC_NAME);
    }

    public void setTC_NAME(String TC_NAME) {
        this.TC_NAME = TC_NAME;
    }

    public String getTC_NUM() {
        return CommonHelper.chkNullString(TC_NUM);
    }

    public void setTC_NUM(String TC_NUM) {
        this.TC_NUM = TC_NUM;
    }

    public String getCOMMENT() {
        return CommonHelper.chkNullString(COMMENT);
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    /**
     * Returns the stored date run through CommonHelper.getDate, not the stored text itself.
     */
    public String getCOMMENT_DT() {
        return CommonHelper.getDate(COMMENT_DT);
    }

    public void setCOMMENT_DT(String COMMENT_DT) {
        this.COMMENT_DT = COMMENT_DT;
    }

    public String getANSWER() {
        return CommonHelper.chkNullString(ANSWER);
    }

    public void setANSWER(String ANSWER) {
        this.ANSWER = ANSWER;
    }

    public String getANSWER_DT() {
        return CommonHelper.getDate(ANSWER_DT);
    }

    public void setANSWER_DT(String ANSWER_DT) {
        this.ANSWER_DT = ANSWER_DT;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public ReplyInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TC_NUM);
        dest.writeString(TC_NAME);
        dest.writeString(COMMENT_DT);
        dest.writeString(COMMENT);
        dest.writeString(ANSWER_DT);
        dest.writeString(ANSWER);
        // Id is written last, so an object built by the six-argument constructor, which has no Id,
        // still writes a null that reads back as null.
        dest.writeString(Id);
    }


    /**
     * Must read the fields in exactly the order writeToParcel wrote them. Every field is a plain
     * string, so a swap silently moves a value into the wrong field.
     */
    protected ReplyInfo(Parcel in) {
        TC_NUM = in.readString();
        TC_NAME = in.readString();
        COMMENT_DT = in.readString();
        COMMENT = in.readString();
        ANSWER_DT = in.readString();
        ANSWER = in.readString();
        Id = in.readString();
    }

    public static final Creator<ReplyInfo> CREATOR = new Creator<ReplyInfo>() {
        @Override
        public ReplyInfo createFromParcel(Parcel in) {
            return new ReplyInfo(in);
        }

        @Override
        public ReplyInfo[] newArray(int size) {
            return new ReplyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
