/*
 * Holds one recipe's string fields with no parceling or serialization. Each getter passes its
 * field through CommonHelper.chkNullString, and each setter stores its argument unchanged.
 */
package kr.talmeno.kindergarten.model;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class Recipe {
	String RC_CONTENT;
	String RF_TITLES;
	String RC_NUM;
	String RC_NAME;
	String RC_IMAGE;
	String RC_NUTRITION;
	String KS_NAMES;

	public String getRC_CONTENT() {
		return CommonHelper.chkNullString(RC_CONTENT);
	}
	/**
	 * Several setters assign without this. because their parameter starts with a lower-case letter
	 * and so does not hide the field. setRC_NUM uses this. because its parameter name matches the
	 * field exactly.
	 */
	public void setRC_CONTENT(String rC_CONTENT) {
		RC_CONTENT = rC_CONTENT;
	}
	public String getRF_TITLES() {
		return CommonHelper.chkNullString(RF_TITLES);
	}
	public void setRF_TITLES(String rF_TITLES) {
		RF_TITLES = rF_TITLES;
	}
	public String getRC_NUM() {
		return CommonHelper.chkNullString(RC_NUM);
	}
	public void setRC_NUM(String RC_NUM) {
		this.RC_NUM = RC_NUM;
	}

	public String getRC_NAME() {
		return CommonHelper.chkNullString(RC_NAME);
	}
	public void setRC_NAME(String rC_NAME) {
		RC_NAME = rC_NAME;
	}
	public String getRC_IMAGE() {
		return CommonHelper.chkNullString(RC_IMAGE);
	}
	public void setRC_IMAGE(String rC_IMAGE) {
		RC_IMAGE = rC_IMAGE;
	}
	public String getRC_NUTRITION() {
		return CommonHelper.chkNullString(RC_NUTRITION);
	}
	public void setRC_NUTRITION(String rC_NUTRITION) {
		RC_NUTRITION = rC_NUTRITION;
	}
	public String getKS_NAMES() {
		return CommonHelper.chkNullString(KS_NAMES);
	}
	public void setKS_NAMES(String kS_NAMES) {
		KS_NAMES = kS_NAMES;
	}
}
