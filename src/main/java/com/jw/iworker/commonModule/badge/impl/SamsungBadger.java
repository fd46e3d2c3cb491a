package com.jw.iworker.commonModule.badge.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jw.iworker.commonModule.badge.Badge;
import com.jw.iworker.commonModule.badge.BadgeException;

/**
 * Chosen when Build.MANUFACTURER equals "samsung", ignoring case. The count is broadcast to the
 * launcher with the app's package and launcher activity.
 */
public class SamsungBadger implements Badge
{
	@Override
	public void setBadgeNum(Context context, int badgeCount) throws BadgeException
	{
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", badgeCount);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", lancherActivityClassName);
		try
		{
			context.sendBroadcast(intent);
		}
		catch (Exception e)
		{
			throw new BadgeException("Unable to execute badge", e);
		}
	}

	@Override
	public boolean isCurrentSupportLauncher(Context context)
	{
		return (Build.MANUFACTURER.equalsIgnoreCase("samsung"));
	}
}
