/*
 * Picks one launcher-badge implementation for the current device and uses it to set or clear the
 * unread count on the app icon. The first call to applyCountOrThrow walks BADGERS in order. It
 * caches the first implementation whose isCurrentSupportLauncher accepts the context in the shared
 * static sBadge, and later calls reuse it. The other public entry points all go through
 * applyCountOrThrow, and the boolean variants turn its BadgeException into a false return.
 */
package com.jw.iworker.commonModule.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.jw.iworker.commonModule.badge.impl.HuaweiBadger;
import com.jw.iworker.commonModule.badge.impl.OPPOBadger;
import com.jw.iworker.commonModule.badge.impl.SamsungBadger;
import com.jw.iworker.commonModule.badge.impl.SonyBadger;
import com.jw.iworker.commonModule.badge.impl.XiaomiBadger;
import com.jw.iworker.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class BadgeHelper {


    private static final String LOG_TAG = "BadgeHelper";
    /**
     * Holds the implementation chosen by initBadger. While no implementation matches, it stays
     * null and the search runs again on every call.
     */
    private static Badge sBadge;

    /**
     * Probe order matters because initBadger takes the first match, so a device accepted by two
     * implementations gets the earlier one.
     */
    private static final List<Class<? extends Badge>> BADGERS = new LinkedList<>();

    static
    {
        BADGERS.add(XiaomiBadger.class);
        BADGERS.add(HuaweiBadger.class);
		BADGERS.add(SamsungBadger.class);
		BADGERS.add(SonyBadger.class);
		BADGERS.add(OPPOBadger.class);
    }

    /**设置角标数字
     *
     * @param context
     * @param badgeCount
     * @return
     */
    public static boolean applyCount(Context context, int badgeCount)
    {
        try
        {
            applyCountOrThrow(context, badgeCount);
            return true;
        }
        catch (BadgeException e)
        {
            // A failure is logged only when debug logging is enabled for this tag. The caller
            // learns of it only through the false return.
            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            {
                Log.d(LOG_TAG, "Unable to execute badge", e);
            }
            return false;
        }
    }

	/**
	 * Accepts the display form of a count. "999+" maps to 999, null or blank maps to 0, and
	 * anything else goes through Integer.parseInt, so "12" sets 12.
	 */
	public static boolean applyCount(Context context, String badgeCountStr)
	{
		int badgeCount;
		try
		{
			badgeCount = "999+".equals(badgeCountStr) ? 999 :
					StringUtils.isBlank(badgeCountStr) ? 0 : Integer.parseInt(badgeCountStr);
			applyCountOrThrow(context, badgeCount);
			return true;
		}
		catch (BadgeException e)
		{
			if (Log.isLoggable(LOG_TAG, Log.DEBUG))
			{
				Log.d(LOG_TAG, "Unable to execute badge", e);
			}
			return false;
		}
	}

	/**设置角标数字
	 *
	 * @param context
	 * @param badgeCount
	 * @throws BadgeException
	 */
    @SuppressWarnings("WeakerAccess")
    public static void applyCountOrThrow(Context context, int badgeCount) throws BadgeException
    {
        if (sBadge == null)
        {
			//在众多适配器的Class中匹配支持当前设备角标的一个，赋值给sBadge
            boolean found = initBadger(context);
            if (!found)
            {
                throw new BadgeException("No default launcher available");
            }
        }

        // Any exception from the implementation, checked or unchecked, is rewrapped as
        // BadgeException so callers handle a single type.
        try
        {
            sBadge.setBadgeNum(context, badgeCount);
        }
        catch (Exception e)
        {
            throw new BadgeException("Unable to execute badge", e);
        }
    }

	/**清除角标
	 *
	 * @param context
	 * @return
	 */
    @SuppressWarnings("unused")
    public static boolean removeCount(Context context)
    {
        // The count 0 is passed to the implementation unchanged. XiaomiBadger returns early on 0
        // and posts nothing.
        return applyCount(context, 0);
    }

	/**清除角标
	 *
	 * @param context
	 * @throws BadgeException
	 */
    @SuppressWarnings("unused")
    public static void removeCountOrThrow(Context context) throws BadgeException
    {
        applyCountOrThrow(context, 0);
    }

	/**判断是否支持当前设备的角标
	 *
	 * @param context
	 * @return
	 */
    private static boolean initBadger(Context context)
    {
        for (Class<? extends Badge> currentBadger : BADGERS)
        {
            Badge badge;

            try
            {
                // Each implementation needs an accessible no-argument constructor. A class that
                // fails to instantiate is skipped rather than ending the search.
                badge = currentBadger.newInstance();
            }
            catch (Exception e)
            {
                badge = null;
            }

            if (badge != null && badge.isCurrentSupportLauncher(context)) {
				sBadge = badge;
				break;
			}
        }
        return (sBadge != null);
    }

	public static String getLaunchersPackage(Context context)
	{
		final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Returns null when the package has no launch intent.
		if (null == intent) return null;
		intent.getComponent();
		final Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_HOME);
		// Resolves the activity that answers the home intent. An activity whose class name
		// contains "resolver" is treated as no single default launcher, and the method returns
		// null for it.
		final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(launcherIntent,
				PackageManager.MATCH_DEFAULT_ONLY);

		if (resolveInfo != null && !resolveInfo.activityInfo.name.toLowerCase().contains("resolver"))
			return resolveInfo.activityInfo.packageName;

		return null;
	}

	public static void clearSumsungBadge(Context context)
	{
		// Only devices whose manufacturer string is samsung, in any letter case, are reset to 0.
		// On other devices the call does nothing.
		if (Build.MANUFACTURER.equalsIgnoreCase("samsung"))
		{
			removeCount(context);
		}
	}

}
