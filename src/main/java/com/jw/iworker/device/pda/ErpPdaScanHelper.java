/*
 * Process-wide entry point to the PDA barcode scanner, wrapping the scan module that PdaManager
 * builds for this device model. getInstance creates the single helper and, if it is missing, the
 * module. setScanCallback starts the module and attaches a callback, startDecode triggers a read
 * only after openScan has run, and destroy tears the module down so the next getInstance builds a
 * new one. The module is static, so every holder of the helper shares it.
 */
package com.jw.iworker.device.pda;

import android.content.Context;

import com.jw.iworker.device.pda.base.BasePdaScanMoudle;
import com.jw.iworker.device.pda.callback.PdaScanCallback;

public class ErpPdaScanHelper {

    private static BasePdaScanMoudle pdaScanModule;

    private ErpPdaScanHelper() {
    }

    private static ErpPdaScanHelper erpPdaScanHelper;

    /**
     * Set by openScan and cleared by closeScan. While it is false, startDecode does nothing, so a
     * decode requested before any open is ignored.
     */
    private boolean initScanDeviceState;

    public static ErpPdaScanHelper getInstance(Context context) {
        if (erpPdaScanHelper == null) {
            synchronized (ErpPdaScanHelper.class) {
                if (erpPdaScanHelper == null) {
                    erpPdaScanHelper = new ErpPdaScanHelper();
                }
            }
        }
        // initPdaScanModule may return null, for example on models with no mapped device class.
        // After that, the public methods check for null before using it.
        if (pdaScanModule == null) {
            pdaScanModule = PdaManager.initPdaScanModule(context);
        }
        return erpPdaScanHelper;
    }

    public static boolean isPda() {
        return PdaManager.isPdaDevice();
    }

    public void setScanCallback(PdaScanCallback pdaScanCallback) {
        if (pdaScanCallback == null) {
            throw new IllegalArgumentException("The PDA Scan Callbcak not be null");
        }
        // The module is started before the callback is attached. setScanCallbackNoOpen attaches
        // the callback without this start.
        openScan();
        if (pdaScanModule != null) {
            pdaScanModule.setCallback(pdaScanCallback);
        }
    }

    public void setScanCallbackNoOpen(PdaScanCallback pdaScanCallback) {
        if (pdaScanCallback == null) {
            throw new IllegalArgumentException("The PDA Scan Callbcak not be null");
        }
        if (pdaScanModule != null) {
            pdaScanModule.setCallback(pdaScanCallback);
        }
    }


    public void stopScan() {
        if (pdaScanModule != null) {
            pdaScanModule.stop();
        }
    }

    public void openScan() {
        initScanDeviceState = true;
        if (pdaScanModule != null) {
            pdaScanModule.start();
        }
    }

    public void startDecode() {
        // On a model without a PDA mapping, decoding is skipped even if a module exists.
        if (!PdaManager.isPdaDevice()) {
            return;
        }
        if (pdaScanModule != null && initScanDeviceState) {
            pdaScanModule.decode();
        }
    }

    private void closeScan() {
        initScanDeviceState = false;
        if (pdaScanModule != null) {
            pdaScanModule.destroy();
            // Cleared so that the next getInstance call asks PdaManager for a module again.
            pdaScanModule = null;
        }
    }

    public void resume() {
        if (pdaScanModule != null) {
            pdaScanModule.resume();
        }
    }

    public void destroy() {
        closeScan();
    }
}
