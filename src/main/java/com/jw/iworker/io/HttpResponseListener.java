/*
 * Callback that receives either a typed HTTP result or an HttpResponseException on failure.
 */
package com.jw.iworker.io;

import com.jw.iworker.io.exception.HttpResponseException;

public interface HttpResponseListener<T> {
    public void onSuccess(T result);

    public void onFailure(HttpResponseException e);
}
