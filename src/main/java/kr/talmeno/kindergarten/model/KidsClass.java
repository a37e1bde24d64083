/*
 * Pairs a class number with a class name; the constructor takes the number first, so new
 * KidsClass("3", "A") gives getId() "3" and getName() "A", each returned through
 * CommonHelper.chkNullString.
 */
package kr.talmeno.kindergarten.model;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class KidsClass {

    String CS_NAME;
    String CS_NUM;

    public KidsClass(String id, String name){
        this.CS_NAME = name;
        this.CS_NUM = id;
    }

    public String getName() {
        return CommonHelper.chkNullString(CS_NAME);
    }

    public void setName(String CS_NAME) {
        this.CS_NAME = CS_NAME;
    }

    public String getId() {
        return CommonHelper.chkNullString(CS_NUM);
    }

    public void setId(String CS_NUM) {
        this.CS_NUM = CS_NUM;
    }
}
