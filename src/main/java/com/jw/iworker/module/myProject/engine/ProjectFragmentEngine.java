/*
 * Adds nothing to BaseEngine; its constructor only passes the given activity up.
 */
package com.jw.iworker.module.myProject.engine;

import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;

public class ProjectFragmentEngine extends BaseEngine{

    public ProjectFragmentEngine(BaseActivity activity) {
        super(activity);
    }
}
