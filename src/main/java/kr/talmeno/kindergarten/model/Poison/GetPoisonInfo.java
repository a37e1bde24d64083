package kr.talmeno.kindergarten.model.Poison;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Root element of the response; header is required, so parsing fails if it is absent.
 */
@Root(name = "Response")
public class GetPoisonInfo {

    @Element(name = "header")
    public Header header;
    @Element(name = "body", required = false)
    public PoisonBody body;  // XML 응답의 body 엘리먼트를 PoisonBody 객체로 파싱합니다.
}
