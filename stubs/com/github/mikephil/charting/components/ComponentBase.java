// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no served artifact provides.
package com.github.mikephil.charting.components;

/** A part of the chart that can be turned off and has a text color. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
