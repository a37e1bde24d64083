/*
 * Plain holder of three photo strings. Unlike most models here, its getters return the fields as
 * stored, so a null field comes back as null.
 */
package kr.talmeno.kindergarten.model;

public class Photo {
	String PIC_ID;
	String PIC_URL;
	String COMMENT;

	public String getPIC_ID() {
		return PIC_ID;
	}

	public void setPIC_ID(String PIC_ID) {
		this.PIC_ID = PIC_ID;
	}

	public String getPIC_URL() {
		return PIC_URL;
	}

	public void setPIC_URL(String PIC_URL) {
		this.PIC_URL = PIC_URL;
	}

	public String getCOMMENT() {
		return COMMENT;
	}

	public void setCOMMENT(String COMMENT) {
		this.COMMENT = COMMENT;
	}

}
