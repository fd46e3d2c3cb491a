/*
 * Serializable upload limits for a form attachment field: the allowed upload types as one string
 * and the maximum upload size as an int, which is 0 until set.
 */
package com.jw.iworker.commonModule.form.model;

import java.io.Serializable;

public class FormAttachUploadModel implements Serializable{

	private String allow_upload_type;
	private int max_upload_size;

	public String getAllow_upload_type() {
		return allow_upload_type;
	}

	public void setAllow_upload_type(String allow_upload_type) {
		this.allow_upload_type = allow_upload_type;
	}

	public int getMax_upload_size() {
		return max_upload_size;
	}

	public void setMax_upload_size(int max_upload_size) {
		this.max_upload_size = max_upload_size;
	}
}
