/*
 * Shows the share layout in an activity whose window is anchored to the bottom of the screen.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import com.jw.iworker.R;

public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_share);
    }
}
