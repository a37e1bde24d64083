/*
 * Holds the header of the XML Response, bound by Simple XML through private fields: a required
 * integer resultCode, a required resultMsg and an optional ErrMsg.
 */
package kr.talmeno.kindergarten.model.Poison;

import org.simpleframework.xml.Element;

public class Header {
    /**
     * The resultCode text must parse as an int, or the whole Response fails to deserialize.
     */
    @Element(name = "resultCode")
    private int ResultCode;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }

    @Element(name = "resultMsg")
    private String ResultMsg;
    @Element(required = false) //ErrMsg 엘리먼트는 없을 수 있으므로 필수항목이 아니다는것을 명시합니다.
    private String ErrMsg;
}
