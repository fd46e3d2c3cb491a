/*
 * Stores an OAuth token and its token secret together as one Realm object with plain accessors;
 * nothing here checks, encodes or clears either value.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class OauthModel extends RealmObject implements Serializable {
    private String oauth_token;
    private String oauth_token_secret;

    public String getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(String value) {
        this.oauth_token = value;
    }

    public String getOauth_token_secret() {
        return oauth_token_secret;
    }

    public void setOauth_token_secret(String value) {
        this.oauth_token_secret = value;
    }
}
