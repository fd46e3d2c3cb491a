// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no served artifact provides.
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while it is pulled up. */
public interface RefreshFooter extends RefreshInternal {
}
