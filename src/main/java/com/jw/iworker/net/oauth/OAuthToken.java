package com.jw.iworker.net.oauth;

/**
 * The older network classes' name for the user's token; the same token as io.oauth.OAuthToken.
 */
public class OAuthToken extends com.jw.iworker.io.oauth.OAuthToken {

    public OAuthToken(String token, String tokenSecret) {
        super(token, tokenSecret);
    }
}
