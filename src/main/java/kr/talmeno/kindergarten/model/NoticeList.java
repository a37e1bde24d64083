package kr.talmeno.kindergarten.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the notice list as the server sends it: {"count":…,"list":[…]}. count is the total
 * number of notices, not the size of this page.
 */
public class NoticeList {

    int count;
    /**
     * Starts empty, so a reply that lacks "list" reads as a page with no notices.
     */
    List<Notice> list = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public List<Notice> getList() {
        return list;
    }
}
