/*
 * Parses the server's version-check JSON into a serializable value object through the static parse
 * method. parse copies the version, link and content strings and the is_force flag onto a new
 * instance. Every other member is a plain getter or setter.
 */
package com.jw.iworker.io.parse;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The newest app version the server offers (version check answer).
 */
public class Version implements Serializable {
    private static final long serialVersionUID = 1L;

    private String version;
    private String link;
    private String content;
    private boolean isForce;

    /**
     * A null object yields an empty Version rather than null: the strings stay null and isForce
     * stays false, so callers need no null check on the result.
     */
    public static Version parse(JSONObject jsonObject) {
        Version version = new Version();
        if (jsonObject == null) {
            return version;
        }
        version.setVersion(jsonObject.getString("version"));
        version.setLink(jsonObject.getString("link"));
        version.setContent(jsonObject.getString("content"));
        // fastjson's getBooleanValue returns false when "is_force" is missing or null, so an
        // answer without the key is treated as not forced.
        version.setIsForce(jsonObject.getBooleanValue("is_force"));
        return version;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }
}
