// Stand-in for XPopup (com.lxj.xpopup), which no served artifact provides.
package com.lxj.xpopup;

/** The popup library's global settings. */
public class XPopup {
    private static int primaryColor;

    private XPopup() {
    }

    /** The theme color of the popups. */
    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }
}
