// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no served artifact provides.
package com.scwang.smartrefresh.layout.api;

/** The view shown above the content while it is pulled down. */
public interface RefreshHeader extends RefreshInternal {
}
