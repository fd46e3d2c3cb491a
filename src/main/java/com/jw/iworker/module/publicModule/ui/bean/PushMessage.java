/*
 * Turns a push notification's JSON text into a bean of string fields through the static build
 * method; the rest is plain getters and setters. build copies only the keys it knows and stores
 * each value as text. Fields for missing keys stay null. The alert is passed through
 * EncryptDecryptDES.decryptBasedDes with a fixed key before it is stored, so getAlert returns the
 * decrypted text, not the raw value.
 */
package com.jw.iworker.module.publicModule.ui.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commons.EncryptDecryptDES;

/**
 * @description 推送消息
 */
public class PushMessage {
	
	public static final String TYPE_NOTIFICATION = "notifications";
	
	private String post_id;
	private String module;
	private String alert;

	private String sound;

	public String getConsumer_key() {
		return consumer_key;
	}

	public void setConsumer_key(String consumer_key) {
		this.consumer_key = consumer_key;
	}

	private String consumer_key;
	private String company_id;
	private String badges;
	private String app_names;
	private String device_tokens;
	private String user_id;
	
	/**
	 * Null content gives null. Any other content must be JSON object text, because it goes
	 * straight to fastjson's parseObject and then to containsKey.
	 */
	public static PushMessage build(String content){
		if(content != null){
			PushMessage pushMessage = new PushMessage();
			JSONObject jsonObj = JSON.parseObject(content);
			// The JSON key is the singular badge, while the field is badges.
			if(jsonObj.containsKey("badge")){
				pushMessage.setBadges(jsonObj.getString("badge"));
			}
			// A key is copied only when present, so a missing key leaves its field null rather
			// than empty. getString also turns numbers into text; for example, a company_id of 42
			// becomes "42".
			if(jsonObj.containsKey("consumer_key")){
				pushMessage.setConsumer_key(jsonObj.getString("consumer_key"));
			}
			if(jsonObj.containsKey("company_id")){
				pushMessage.setCompany_id(jsonObj.getString("company_id"));
			}
			if(jsonObj.containsKey("module")){
				pushMessage.setModule(jsonObj.getString("module"));
			}
			if(jsonObj.containsKey("post_id")){
				pushMessage.setPost_id(jsonObj.getString("post_id"));
			}
			if(jsonObj.containsKey("user_id")){
				pushMessage.setUser_id(jsonObj.getString("user_id"));
			}
			if(jsonObj.containsKey("alert")){
				// Only the alert is decrypted, and the decrypted result replaces the raw value.
				// Any exception from decryptBasedDes is not caught here and leaves build.
				String alertMessage = EncryptDecryptDES.decryptBasedDes(jsonObj.getString("alert"), "PUSH_MESSAGE_KEY_PLACEHOLDER");
				pushMessage.setAlert(alertMessage);
			}
			if(jsonObj.containsKey("app_names")){
				String apps = jsonObj.getString("app_names");
				pushMessage.setApp_names(apps);
			}
			if(jsonObj.containsKey("device_tokens")){
				pushMessage.setDevice_tokens(jsonObj.getString("device_tokens"));
			}
			if(jsonObj.containsKey("sound")){
				pushMessage.setSound(jsonObj.getString("sound"));
			}
			return pushMessage;
		}
		return null;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getApp_names() {
		return app_names;
	}

	public void setApp_names(String app_names) {
		this.app_names = app_names;
	}

	public String getBadges() {
		return badges;
	}

	public void setBadges(String badges) {
		this.badges = badges;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getDevice_tokens() {
		return device_tokens;
	}

	public void setDevice_tokens(String device_tokens) {
		this.device_tokens = device_tokens;
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}
}
