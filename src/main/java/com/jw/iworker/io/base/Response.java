/*
 * Reads the connection's status code and whole body into memory in the constructor, so the getters
 * return stored values; asJSONObject parses the stored body again on each call.
 */
package com.jw.iworker.io.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The answer to a file upload: status code and body, read at once so the connection can be
 * closed right after.
 */
public class Response {
    private int statusCode;
    private String responseAsString;

    public Response(HttpURLConnection con) throws IOException {
        this.statusCode = con.getResponseCode();
        // Codes of 400 and above read the error stream instead of the input stream; when the
        // chosen stream is null, the body stays null.
        InputStream is = statusCode >= 400 ? con.getErrorStream() : con.getInputStream();
        if (is != null) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                // The body is always decoded as UTF-8, whatever charset the server declares.
                responseAsString = new String(bos.toByteArray(), "UTF-8");
            } finally {
                is.close();
            }
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String asString() {
        return responseAsString;
    }

    public org.json.JSONObject asJSONObject() throws org.json.JSONException {
        return new org.json.JSONObject(responseAsString);
    }
}
