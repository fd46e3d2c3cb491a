package com.jw.iworker.commonModule.badge;

import android.content.Context;

import com.jw.iworker.module.homepage.ui.HomePageActivity;

public interface Badge {

	/**
	 * Fully qualified launcher activity class name; XiaomiBadger sends it as "package/class" in
	 * its fallback broadcast.
	 */
	static final String lancherActivityClassName = HomePageActivity.class.getName();

	/**
	 * @param context The current context for executing the badge.
	 * @param badgeCount The new badge count to be displayed.设置的消息数字
	 * @throws BadgeException If badge execution fails (but badge launcher is supported).
	 */
	public void setBadgeNum(Context context, int badgeCount) throws BadgeException;

	/**
	 * 是否支持
	 * @param context
	 * @return
	 */
	public boolean isCurrentSupportLauncher(Context context);
}
