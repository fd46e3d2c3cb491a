package com.jw.iworker.io.oauth;

import java.io.Serializable;

/**
 * The user's access token and its secret, as returned by the log-in
 * (oauth_token / oauth_token_secret); used to sign requests.
 */
public class OAuthToken implements Serializable {
    private static final long serialVersionUID = 1L;

    private String token;
    private String tokenSecret;

    public OAuthToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }
}
