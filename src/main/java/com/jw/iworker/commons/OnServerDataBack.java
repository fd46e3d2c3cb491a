/*
 * Callback that receives the result of a network request as a list of any element type.
 */
package com.jw.iworker.commons;

import java.util.List;

public interface OnServerDataBack {

    /**
     * 从网络请求获得数据的监听回调
     * @param iList
     */
    void onDataBack(List<?> iList);
}
