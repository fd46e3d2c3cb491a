/*
 * Receives print events: device initialized, printing started, printing succeeded, or printing
 * failed with a PdaPrintException.
 */
package com.jw.iworker.device.pda.callback;

import com.jw.iworker.device.pda.exception.PdaPrintException;

public interface PdaPrintCallback {

	void onDeviceInitSuccessed();
	
	void onPrintSuccess();
	
	void onPrintFail(PdaPrintException e);
	
	void onStartPrint();
}
