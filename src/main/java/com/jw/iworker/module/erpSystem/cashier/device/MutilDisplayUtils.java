/*
 * Answers whether the device has more than one display and fetches a display by its position in
 * DisplayManager's list. The answer is cached in a static field after the first check, and
 * getDisplay relies on that check before it touches the display list.
 */
package com.jw.iworker.module.erpSystem.cashier.device;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

public class MutilDisplayUtils {

    /**
     * Null until the first check; afterwards it holds the cached answer for the life of the
     * process.
     */
    public static Boolean isSupportMutilDisplay;

    public static boolean checkIsSupportMutilDisplay(Context context){

        if (isSupportMutilDisplay!=null){
            return isSupportMutilDisplay;
        }else if (Build.VERSION.SDK_INT >= 17){
            DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = mDisplayManager.getDisplays();
            isSupportMutilDisplay= (displays.length>1);
        }else{
            isSupportMutilDisplay = false;
        }
        return isSupportMutilDisplay;
    }


    public static Display getDisplay(Context context,int displayId){
        Display display = null;
        // A single-display device yields null here even for index 0.
        if (checkIsSupportMutilDisplay(context)&&Build.VERSION.SDK_INT >= 17){
            DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = mDisplayManager.getDisplays();
            // displayId is a position in the getDisplays() array, not Display.getDisplayId(); an
            // index past the end gives null.
            if (displayId<displays.length){
                display = displays[displayId];
            }
        }
        return display;
    }

}
