/*
 * Serializable holder for a list of notice id strings, reachable both through the public field and
 * through the getter and setter.
 */
package kr.talmeno.kindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotiReadInfo implements Serializable {
    /**
     * Changing this value makes forms serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 2L;
    public List<String> listNotiId = new ArrayList<>();

    public NotiReadInfo() {

    }
    public NotiReadInfo(List<String> listNotiId) {
        this.listNotiId = listNotiId;
    }

    public List<String> getListNotiId() {
        return listNotiId;
    }

    public void setListNotiId(List<String> listNotiId) {
        this.listNotiId = listNotiId;
    }
}
