/*
 * Binds a BaseEngine to an activity for the lock screen settings, adding nothing else.
 */
package com.jw.iworker.module.more.engine;

import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;

public class LockScreenSettingEngine extends BaseEngine {

	public LockScreenSettingEngine(BaseActivity activity) {
		super(activity);
	}

}
