/*
 * Stores one menu entry as plain strings and does nothing else. Each getter passes its field
 * through CommonHelper.chkNullString instead of returning it raw, and each setter stores its
 * argument unchanged.
 */
package kr.talmeno.kindergarten.model;

import kr.talmeno.kindergarten.utils.CommonHelper;

public class MenuInfo {
	String RC_NUM_OLD;
	String RC_NAME;
	String RC_NUM;
	String RM_CODE;
	String RM_TYPE;
	String RM_TYPE_NM;
	String RC_GUBUN;
	String REPLACE_ABLE;


	/**
	 * The helper runs only when a value is read, so a field set to null stays null in the object
	 * itself.
	 */
	public String getRC_NUM_OLD() {
		return CommonHelper.chkNullString(RC_NUM_OLD);
	}

	public void setRC_NUM_OLD(String RC_NUM_OLD) {
		this.RC_NUM_OLD = RC_NUM_OLD;
	}

	public String getRC_NAME() {
		return CommonHelper.chkNullString(RC_NAME);
	}

	public void setRC_NAME(String RC_Name) {
		this.RC_NAME = RC_Name;
	}

	public String getRC_NUM() {
		return CommonHelper.chkNullString(RC_NUM);
	}

	public void setRC_NUM(String RC_NUM) {
		this.RC_NUM = RC_NUM;
	}

	public String getRM_CODE() {
		return CommonHelper.chkNullString(RM_CODE);
	}

	public void setRM_CODE(String RM_CODE) {
		this.RM_CODE = RM_CODE;
	}

	public String getRM_TYPE() {
		return CommonHelper.chkNullString(RM_TYPE);
	}

	public void setRM_TYPE(String RM_TYPE) {
		this.RM_TYPE = RM_TYPE;
	}

	public String getRM_TYPE_NM() {
		return CommonHelper.chkNullString(RM_TYPE_NM);
	}

	public void setRM_TYPE_NM(String RM_TYPE_NM) {
		this.RM_TYPE_NM = RM_TYPE_NM;
	}

	public String getRC_GUBUN() {
		return CommonHelper.chkNullString(RC_GUBUN);
	}

	public void setRC_GUBUN(String RC_GUBUN) {
		this.RC_GUBUN = RC_GUBUN;
	}

	public String getREPLACE_ABLE() {
		return CommonHelper.chkNullString(REPLACE_ABLE);
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so a bare
	 * assignment works here. A parameter named exactly REPLACE_ABLE would need this. to avoid
	 * assigning the field to itself.
	 */
	public void setREPLACE_ABLE(String rEPLACE_ABLE) {
		REPLACE_ABLE = rEPLACE_ABLE;
	}
}
