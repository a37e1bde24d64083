package kr.talmeno.kindergarten.model.Poison;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One entry of the food-poisoning index response. Plain fields, so Gson can save and restore it
 * as it is; elements other than these are ignored (strict = false).
 */
@Root(name = "item", strict = false)
public class item {

    @Element(name = "code", required = false)
    private String code;
    @Element(name = "areaNo", required = false)
    private String areaNo;
    /**
     * Time of the forecast as yyyyMMddHH, e.g. "2024030506".
     */
    @Element(name = "date")
    private String date;
    /**
     * Index value for today; the dashboard picks its panel from it.
     */
    @Element(name = "today")
    private int today;
    /**
     * Unlike date and today, which Simple XML requires, the forecasts for the next two days are
     * optional and kept as text, so a missing one stays null.
     */
    @Element(name = "tomorrow", required = false)
    private String tomorrow;
    @Element(name = "theDayAfterTomorrow", required = false)
    private String theDayAfterTomorrow;

    /**
     * Simple XML builds each item through this no-argument constructor before filling the fields.
     */
    public item() {
    }

    public String getDate() {
        return date;
    }

    public int getToday() {
        return today;
    }
}
