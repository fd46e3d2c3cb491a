/*
 * Binds an activity through BaseEngine and adds no behaviour of its own.
 */
package com.jw.iworker.module.groupModule.engine;

import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;

public class GroupDetailEngine extends BaseEngine {
    public GroupDetailEngine(BaseActivity activity) {
        super(activity);
    }

}
