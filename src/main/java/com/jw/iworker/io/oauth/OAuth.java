/*
 * Computes an OAuth 1.0 HMAC-SHA1 Authorization header per call. generateAuthorizationHeader turns
 * the parameter map into name/value pairs. generateHeader adds the protocol parameters and the
 * URL's own query pairs, builds the base string through normalize, and signs it with sign. encode
 * percent-encodes both the base string parts and the header values. The only state shared across
 * calls is the random generator used for nonces.
 */
package com.jw.iworker.io.oauth;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the OAuth 1.0 (HMAC-SHA1) Authorization header that signs every request with the app's
 * consumer key/secret and, once logged in, the user's token.
 */
public class OAuth {
    private static final String HMAC_SHA1 = "HmacSHA1";
    /**
     * Shared by all instances, only for nonces.
     */
    private static final Random RAND = new Random();

    private final String consumerKey;
    private final String consumerSecret;

    public OAuth(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    /**
     * @param method "GET" or "POST"
     * @param url    the request URL, query included
     * @param params the request parameters (may be null)
     * @param token  the user's token, null before log-in
     */
    public String generateAuthorizationHeader(String method, String url, Map<String, Object> params, OAuthToken token) {
        List<String[]> requestParams = new ArrayList<String[]>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A null map value is signed as the text "null".
                requestParams.add(new String[]{entry.getKey(), String.valueOf(entry.getValue())});
            }
        }
        return generateHeader(method, url, requestParams, token);
    }

    protected String generateHeader(String method, String url, List<String[]> requestParams, OAuthToken token) {
        // The timestamp is in seconds, and the nonce is that timestamp plus a random int, e.g.
        // 1000 + 25 = 1025; it can be negative.
        long timestamp = System.currentTimeMillis() / 1000;
        long nonce = timestamp + RAND.nextInt();

        List<String[]> oauthParams = new ArrayList<String[]>();
        oauthParams.add(new String[]{"oauth_consumer_key", consumerKey});
        oauthParams.add(new String[]{"oauth_signature_method", "HMAC-SHA1"});
        oauthParams.add(new String[]{"oauth_timestamp", String.valueOf(timestamp)});
        oauthParams.add(new String[]{"oauth_nonce", String.valueOf(nonce)});
        oauthParams.add(new String[]{"oauth_version", "1.0"});
        // Before log-in no oauth_token is sent or signed.
        if (token != null && token.getToken() != null) {
            oauthParams.add(new String[]{"oauth_token", token.getToken()});
        }

        // The copy is taken before oauth_signature is added, so the signature is never part of its
        // own base string.
        List<String[]> signatureParams = new ArrayList<String[]>(oauthParams);
        signatureParams.addAll(requestParams);
        String baseUrl = url;
        int queryStart = url.indexOf('?');
        if (queryStart != -1) {
            baseUrl = url.substring(0, queryStart);
            for (String pair : url.substring(queryStart + 1).split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                String[] kv = pair.split("=", 2);
                String key = decode(kv[0]);
                if (!containsKey(requestParams, key)) {
                    signatureParams.add(new String[]{key, kv.length > 1 ? decode(kv[1]) : ""});
                }
            }
        }

        // The method is used as given, not upper-cased; with the example above, the base string
        // ends "&a%3D1%26b%3D".
        String baseString = method + "&" + encode(baseUrl) + "&" + encode(normalize(signatureParams));
        String signature = sign(baseString, token);
        oauthParams.add(new String[]{"oauth_signature", signature});

        StringBuilder header = new StringBuilder("OAuth ");
        for (int i = 0; i < oauthParams.size(); i++) {
            if (i > 0) {
                header.append(",");
            }
            header.append(encode(oauthParams.get(i)[0])).append("=\"").append(encode(oauthParams.get(i)[1])).append("\"");
        }
        return header.toString();
    }

    private static boolean containsKey(List<String[]> params, String key) {
        for (String[] p : params) {
            // The compare is exact and case-sensitive.
            if (p[0].equals(key)) {
                return true;
            }
        }
        return false;
    }

    private String sign(String baseString, OAuthToken token) {
        try {
            // The '&' stays even without a token, so the key is e.g. "cs&".
            String key = encode(consumerSecret) + "&" + (token == null || token.getTokenSecret() == null ? "" : encode(token.getTokenSecret()));
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), HMAC_SHA1));
            byte[] raw = mac.doFinal(baseString.getBytes("UTF-8"));
            return Base64.encodeToString(raw, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure gives an empty signature rather than an exception.
            e.printStackTrace();
            return "";
        }
    }

    private static String normalize(List<String[]> params) {
        List<String> pairs = new ArrayList<String>();
        for (String[] p : params) {
            pairs.add(encode(p[0]) + "=" + encode(p[1]));
        }
        // Whole "name=value" strings are sorted, so pairs that share a name are ordered by value.
        Collections.sort(pairs);
        StringBuilder sb = new StringBuilder();
        for (String pair : pairs) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(pair);
        }
        return sb.toString();
    }

    public static String encode(String value) {
        // A null value is encoded as an empty string.
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder form-encodes, so the replacements give percent-encoding, e.g. "a b*~"
            // becomes "a+b*%7E" and then "a%20b%2A~".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String decode(String value) {
        try {
            // A '+' in the query decodes to a space; a malformed escape falls back to the raw
            // text.
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
