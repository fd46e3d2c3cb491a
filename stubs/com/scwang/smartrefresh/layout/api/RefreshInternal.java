// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no served artifact provides.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What the layout needs from a header or footer view. */
public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);

    /** Shows the state the layout is in: pulling, released (working) or finished. */
    void onStateChanged(RefreshLayout layout, int state);

    int STATE_NONE = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE_TO_START = 2;
    int STATE_WORKING = 3;
}
