/*
 * Holds two strings for a widget. Each is read through CommonHelper.chkNullString and stored
 * unchanged by its setter.
 */
package kr.talmeno.kindergarten.model;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class WidgetInfo {
	String KIDSFEED;
	String KIDSSICKS;

	public String getKIDSFEED() {
		return CommonHelper.chkNullString(KIDSFEED);
	}

	public void setKIDSFEED(String KIDSFEED) {
		this.KIDSFEED = KIDSFEED;
	}

	public String getKIDSSICKS() {
		return CommonHelper.chkNullString(KIDSSICKS);
	}

	public void setKIDSSICKS(String KIDSSICKS) {
		this.KIDSSICKS = KIDSSICKS;
	}

}
