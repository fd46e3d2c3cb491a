/*
 * Engine bound to a BaseActivity through BaseEngine, whose loadData method has an empty body.
 */
package com.jw.iworker.module.myProject.engine;

import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;

public class SingleCommonDetailEngine extends BaseEngine {
    public SingleCommonDetailEngine(BaseActivity activity) {
        super(activity);
    }

    public void loadData() {

    }
}
