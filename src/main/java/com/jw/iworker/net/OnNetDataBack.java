/*
 * Single-method callback that hands an int status back to its caller.
 */
package com.jw.iworker.net;

public interface OnNetDataBack {
	/**
	 * 获取后台的数据，是不是已经下载完成
	 */
	public void OnNetDataBack(int val);
}
