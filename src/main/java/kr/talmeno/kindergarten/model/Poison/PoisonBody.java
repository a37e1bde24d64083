/*
 * Binds the body element of the XML Response through Simple XML: optional xsi and type attributes,
 * required paging values, and an optional list of item entries named items.
 */
package kr.talmeno.kindergarten.model.Poison;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class PoisonBody {
    @Attribute(required = false)
    private String xsi;
    @Attribute(required = false)
    private String type;
    /**
     * The pageNo, dataType, numOfRows and totalCount elements are required by default, so a body
     * missing any of them fails to parse.
     */
    @Element(name = "pageNo")
    private int PageNo;
    @Element(name = "dataType")
    private String DataType;
    @Element(name = "numOfRows")
    private int NumOfRows;
    @Element(name = "totalCount")
    private int TotalCount;
    @ElementList(entry="items", required = false)
    public List<item> items;
}
