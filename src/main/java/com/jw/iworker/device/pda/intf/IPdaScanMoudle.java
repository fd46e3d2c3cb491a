/*
 * Vendor-neutral scanner control: start and stop the scanner, trigger a decode, release it, and
 * set the result callback.
 */
package com.jw.iworker.device.pda.intf;

import com.jw.iworker.device.pda.callback.PdaScanCallback;

/**
 * Pda扫描模块接口
 */

public interface IPdaScanMoudle {

	void start();

	void stop();

	void decode();

	void destroy();

	void setCallback(PdaScanCallback callback);

}
