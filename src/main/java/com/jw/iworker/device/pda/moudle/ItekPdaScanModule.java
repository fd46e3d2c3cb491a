/*
 * Itek scanner module driven by the static SerialInterface: start opens it and stop closes it.
 * decode sets isDecode, reports onScanStart and runs one blocking decode on a worker thread, from
 * either the long-running pool or a given executor. The worker posts the result to mHandle, as
 * WHAT_SCAN_SUCCESS with the text or as WHAT_SCAN_FAIL with a fixed message.
 */
package com.jw.iworker.device.pda.moudle;

import android.os.Message;

import com.android.hardwaredecode.SerialInterface;
import com.jw.iworker.device.pda.base.BasePdaScanMoudle;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.thread.ThreadPoolManager;

import java.util.concurrent.Executor;

/**
 * Itek Pda扫描实现
 */

public class ItekPdaScanModule extends BasePdaScanMoudle {

	private boolean isDecode;

	public ItekPdaScanModule(PdaScanCallback callback) {
		super(callback);
	}

	@Override
	public void setCallback(PdaScanCallback callback) {
		this.mCallback = null;
		this.mCallback = callback;
	}

	@Override
	public void start() {
		SerialInterface.start();
	}

	@Override
	public void stop() {
		SerialInterface.close();
	}

	@Override
	public void decode() {
		// While isDecode is set, further calls return at once without starting another decode.
		if (isDecode)
			return;
		isDecode = true;
		if (mCallback != null) {
			mCallback.onScanStart();
		}
		ThreadPoolManager.getLongRunThreadPool().execute(getDecodeRunnable());
	}

	public void decode(Executor excutor) {
		if (isDecode)
			return;
		isDecode = true;
		if (mCallback != null) {
			mCallback.onScanStart();
		}
		if (excutor != null){
			excutor.execute(getDecodeRunnable());
		}
	}

	private Runnable getDecodeRunnable() {
		return new Runnable() {
			@Override
			public void run() {
				byte[] bt = new byte[1024];
				int ret = SerialInterface.decode(bt, 1024);
				if (mCallback != null) {
					Message message = Message.obtain();
					String result;
					if (ret > 0){
						// The whole buffer is converted; unused bytes stay zero, and the later
						// trim removes them because trim strips characters up to U+0020.
						result = new String(bt);
						message.what = WHAT_SCAN_SUCCESS;
					}else {
						result = "decode failed!";
						message.what = WHAT_SCAN_FAIL;
					}
					isDecode = false;
					message.obj = result.trim();
					mHandle.sendMessage(message);
				}
			}
		};
	}

	@Override
	public void destroy() {
		stop();
		this.mCallback = null;
	}

	@Override
	public boolean getIsDecode() {
		return isDecode;
	}

	@Override
	public void setIsDecode(boolean isDecode) {
		this.isDecode = isDecode;
	}
}
