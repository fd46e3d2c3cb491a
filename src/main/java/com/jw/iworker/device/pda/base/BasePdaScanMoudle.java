package com.jw.iworker.device.pda.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;
import com.jw.iworker.device.pda.intf.IPdaScanMoudle;

/**
 * Base of the scanner modules of the PDA models. A module reports a scan through mHandle on the
 * main thread: what 2 with the text on success, what 3 with the reason on failure.
 */
public abstract class BasePdaScanMoudle implements IPdaScanMoudle {

	protected static final int WHAT_SCAN_SUCCESS = 2;
	protected static final int WHAT_SCAN_FAIL = 3;

	protected PdaScanCallback mCallback;
	protected boolean isDecode;

	protected Handler mHandle = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (mCallback == null) {
				return;
			}
			if (msg.what == WHAT_SCAN_SUCCESS) {
				mCallback.onSuccess(String.valueOf(msg.obj));
			} else if (msg.what == WHAT_SCAN_FAIL) {
				mCallback.onFail(new PdaScanException(String.valueOf(msg.obj)));
			}
		}
	};

	public BasePdaScanMoudle(PdaScanCallback callback) {
		this.mCallback = callback;
	}

	@Override
	public void setCallback(PdaScanCallback callback) {
		this.mCallback = callback;
	}

	/** Starts the scanner again after the screen comes back. */
	public void resume() {
		start();
	}

	public boolean getIsDecode() {
		return isDecode;
	}

	public void setIsDecode(boolean isDecode) {
		this.isDecode = isDecode;
	}
}
