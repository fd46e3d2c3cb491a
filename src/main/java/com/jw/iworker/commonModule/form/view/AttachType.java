/*
 * Lets an implementer receive a forwarded activity result.
 */
package com.jw.iworker.commonModule.form.view;

import android.content.Intent;

public interface AttachType {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
