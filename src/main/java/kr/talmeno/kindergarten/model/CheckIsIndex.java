/*
 * CheckIsIndex is a plain holder that pairs a GUBUN string with an isFirst flag; the constructor
 * sets both and setters can change them later.
 */
package kr.talmeno.kindergarten.model;

public class CheckIsIndex {

    String GUBUN;
    boolean isFirst;

    public CheckIsIndex(String GUBUN, boolean isFirst) {
        this.GUBUN = GUBUN;
        this.isFirst = isFirst;
    }

    public String getGUBUN() {
        return GUBUN;
    }

    public void setGUBUN(String GUBUN) {
        this.GUBUN = GUBUN;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }


}
