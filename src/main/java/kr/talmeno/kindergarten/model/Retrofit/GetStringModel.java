/*
 * Retrofit body whose data is a StringModel that holds one string field, exposed through
 * RM_COMMENT accessors that pass the stored value through CommonHelper.chkNullString.
 */
package kr.talmeno.kindergarten.model.Retrofit;

import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.utils.CommonHelper;

public class GetStringModel extends BaseModel {
    public StringModel data;

    /**
     * StringModel is a non-static inner class, so each instance needs an enclosing GetStringModel.
     */
    public class StringModel{
        String RM_RECOMENT;

        public String getRM_COMMENT() {
            return CommonHelper.chkNullString(RM_RECOMENT);
        }

        public void setRM_COMMENT(String RM_COMMENT) {
            this.RM_RECOMENT = RM_COMMENT;
        }
    }
}
