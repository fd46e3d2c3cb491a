/*
 * Binds a BaseEngine to the given activity and offers loadData, whose body does nothing.
 */
package com.jw.iworker.module.ppc.engine;

import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;

public class SingleCommonDetailEngine extends BaseEngine{

    public SingleCommonDetailEngine(BaseActivity activity) {
        super(activity);
    }

    public void loadData() {
    }
    
}
