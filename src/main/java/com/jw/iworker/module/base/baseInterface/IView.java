/*
 * Minimal view contract presenters use to read intents and strings, close, and toast.
 */
package com.jw.iworker.module.base.baseInterface;

import android.content.Intent;

public interface IView {
    Intent getIntent();

    String getString(int res);

    void finish();

    void toast(String msg);

    void toastLong(String msg);

}
