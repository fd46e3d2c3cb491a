/*
 * Bean of three strings (token, company_id, user_id) with getters and setters. The underscore
 * names carry into the getter and setter names, so bean-based JSON mapping uses company_id and
 * user_id as keys.
 */
package com.jw.iworker.hybrid.config;

import java.io.Serializable;

/**
 * The signed-in user's credentials handed to web pages.
 */
public class WebViewOauthModel implements Serializable {
    private String token;
    private String company_id;
    private String user_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
