/*
 * Passes the unread count to the launcher's content provider in a Bundle holding this app's
 * package, its launcher activity class and the count; isCurrentSupportLauncher checks only the
 * manufacturer, not which launcher is actually installed.
 */
package com.jw.iworker.commonModule.badge.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.jw.iworker.commonModule.badge.Badge;
import com.jw.iworker.commonModule.badge.BadgeException;

/**
 * Chosen when Build.MANUFACTURER equals "Huawei", ignoring case. The count goes to the launcher's
 * badge provider through its "change_badge" call.
 */
public class HuaweiBadger implements Badge
{
	@Override
	public void setBadgeNum(Context context, int badgeCount) throws BadgeException
	{
		Bundle extra = new Bundle();
		extra.putString("package", context.getPackageName());
		extra.putString("class", lancherActivityClassName);
		extra.putInt("badgenumber", badgeCount);
		try
		{
			context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
					"change_badge", null, extra);
		}
		catch (Exception e)
		{
			throw new BadgeException("Unable to execute badge", e);
		}
	}

	@Override
	public boolean isCurrentSupportLauncher(Context context)
	{
		return (Build.MANUFACTURER.equalsIgnoreCase("Huawei"));
	}
}
