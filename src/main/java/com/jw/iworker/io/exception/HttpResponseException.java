package com.jw.iworker.io.exception;

import com.android.volley.VolleyError;

/**
 * A failed request or an answer that could not be read; the message is shown to the user. It is a
 * VolleyError, so it can go to a request's error listener too.
 */
public class HttpResponseException extends VolleyError {
    private static final long serialVersionUID = 1L;

    public HttpResponseException(String message) {
        super(message);
    }

    public HttpResponseException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getDetailMessage() {
        return getMessage();
    }

    /**
     * The server's response code, when the caller attached one (0 otherwise).
     */
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
