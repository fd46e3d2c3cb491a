/*
 * Callbacks that delete, pin or unpin a message item of type T.
 */
package com.jw.iworker.module.homepage.listener;

public interface OnMessageItemAction<T> {

    void delete(T t);

    void top(T t);

    void cancleTop(T t);
}
