/*
 * Callback with two outcomes: onSuccess receives a value of type S, and onError receives a failure
 * of type E.
 */
package com.jw.iworker.commons;

public interface ModelCallBack<S, E> {
    void onSuccess(S s);
    void onError(E e);
}
