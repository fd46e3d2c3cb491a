/*
 * Single-method callback that passes the clicked item's position.
 */
package com.jw.iworker.commons;

public interface RecyclerItemClick {
    public void onItemClick(int position);
}
