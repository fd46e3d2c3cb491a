// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no served artifact provides.
package com.github.mikephil.charting.components;

/** The description text of the chart (not drawn by this stand-in once disabled, as its callers do). */
public class Description extends ComponentBase {
}
