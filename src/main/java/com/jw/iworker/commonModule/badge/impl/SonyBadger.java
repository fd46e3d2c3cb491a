/*
 * Builds a broadcast Intent that carries the launcher activity, a show flag, the count as text and
 * this app's package, then sends it; the manufacturer check alone decides whether this badger
 * applies.
 */
package com.jw.iworker.commonModule.badge.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jw.iworker.commonModule.badge.Badge;
import com.jw.iworker.commonModule.badge.BadgeException;

/**
 * Chosen when Build.MANUFACTURER equals "Sony", ignoring case. The count is broadcast to the home
 * launcher as text; zero hides the badge.
 */
public class SonyBadger implements Badge
{
	@Override
	public void setBadgeNum(Context context, int badgeCount) throws BadgeException
	{
		Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", lancherActivityClassName);
		// The badge shows only for a positive count: 5 gives true with message "5", while 0 or -1
		// gives false, so the badge is hidden even though the text is still sent.
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badgeCount > 0);
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(badgeCount));
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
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
		return (Build.MANUFACTURER.equalsIgnoreCase("Sony"));
	}
}
