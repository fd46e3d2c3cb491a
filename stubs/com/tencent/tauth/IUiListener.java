// Stand-in for the QQ open SDK (com.tencent.tauth), a share service that cannot be had here: registers nothing, delivers nothing.
package com.tencent.tauth;

/** Told how a QQ operation ended. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
