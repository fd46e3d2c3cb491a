package com.jw.iworker.commons;

import com.android.volley.VolleyError;

/**
 * An error found before or after a request (no network, bad answer), with its message and code.
 */
public class ErrorException extends VolleyError {
    private final int code;

    public ErrorException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
