package com.jw.iworker.net.oauth;

import java.util.ArrayList;
import java.util.List;

/**
 * The older network classes' signer; signs the same header as io.oauth.OAuth, taking the
 * parameters as a PostParameter list.
 */
public class OAuth extends com.jw.iworker.io.oauth.OAuth {

    public OAuth(String consumerKey, String consumerSecret) {
        super(consumerKey, consumerSecret);
    }

    public String generateAuthorizationHeader(String method, String url, List<PostParameter> params, com.jw.iworker.io.oauth.OAuthToken token) {
        List<String[]> requestParams = new ArrayList<String[]>();
        if (params != null) {
            for (PostParameter param : params) {
                requestParams.add(new String[]{param.getName(), param.getValue()});
            }
        }
        return generateHeader(method, url, requestParams, token);
    }
}
