/*
 * Static registry for this device's single PDA object, chosen by Build.MODEL through
 * SupportPdaDeviceMapping and built by reflection with a Context argument. Print and scan modules
 * are created, fetched and destroyed through that object. Every method that needs it creates it
 * lazily, and the public getters return null when the model has no mapping. Whether the model is a
 * PDA, and whether it supports printing or scanning, is computed once and cached in the public int
 * flags.
 */
package com.jw.iworker.device.pda;

import android.content.Context;
import android.os.Build;

import com.jw.iworker.device.pda.base.BasePDA;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.base.BasePdaScanMoudle;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.util.ReflectUtils;

public class PdaManager {

    /**
     * Tri-state caches: -1 means not yet checked, 1 means yes and 0 means no. Once set, they are
     * not recomputed unless some code puts -1 back.
     */
    public static int isSupportDevice = -1;

    public static int isSupportPrint = -1;

    public static int isSupportScan = -1;

    /**
     * Shared by every method here. It stays null on an unmapped model or when reflective
     * construction fails.
     */
    private static BasePDA pda;

    public static BasePdaPrintMoudle getPdaPrintModule(Context context) {
        checkPdaIsCreate(context);
        return pda != null ? pda.getPdaPrintMoudle() : null;
    }

    private static void newInstancePda(Context context) {
        Class cls = SupportPdaDeviceMapping.mapping(Build.MODEL);
        if (cls != null) {
            try {
                // A NoSuchMethodException from reflective construction is only printed, and pda
                // stays null.
                pda = (BasePDA) ReflectUtils.newInstance(cls, context);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    private static void newInstancePda(Context context, PrintConfig printConfig) {
        PdaManager.newInstancePda(context);
        if (printConfig != null) {
            pda.setPrintConfig(printConfig);
        }
    }

    private static void checkPdaIsCreate(Context context) {
        if (pda == null) {
            newInstancePda(context);
        }
    }

    /**
     * Creates the PDA object if needed, then initialises printing with printConfig. A
     * PdaPrintException is only printed, and the method still returns whatever print module pda
     * holds, or null when there is no pda.
     */
    public static BasePdaPrintMoudle initPdaPrintModule(Context context, PrintConfig printConfig) {
        if (pda == null) {
            newInstancePda(context);
        }
        try {
            if (pda != null) {
                pda.initPrintMoudle(printConfig);
            }
        } catch (PdaPrintException e) {
            e.printStackTrace();
        }
        return pda != null ? pda.getPdaPrintMoudle() : null;
    }

    public static BasePdaScanMoudle initPdaScanModule(Context context) {
        if (pda == null) {
            newInstancePda(context);
        }
        BasePdaScanMoudle pdaScanMoudle = null;
        // Any exception while initialising the scan module is only printed. The return value then
        // comes from pda if it exists, otherwise null.
        try {
            pda.initScanMoudle(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pda != null ? pda.getPdaScanMoudle() : pdaScanMoudle;
    }

    public static void destroyPrintModule() {
        if (pda != null) {
            if (pda.getPdaPrintMoudle() != null) {
                try {
                    pda.getPdaPrintMoudle().destroy();
                } catch (PdaPrintException e) {
                    e.printStackTrace();
                }
            }
            // The reference is cleared even when destroy threw, so later calls see no print
            // module.
            pda.setPrintMoudle(null);
        }
    }

    public static void destroyScanModule() {
        if (pda != null) {
            if (pda.getPdaScanMoudle() != null) {
                try {
                    pda.getPdaScanMoudle().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // As with printing, the scan module reference is dropped whether or not destroy
            // succeeded.
            pda.setScanMoudle(null);
        }
    }

    public static BasePdaScanMoudle getPdaScanModule(Context context, PdaScanCallback pdaScanCallback) {
        if (pda == null) {
            newInstancePda(context);
        }
        if (pda == null) {
            return null;
        }
        // The callback is handed to the PDA object itself before its scan module is returned.
        pda.setScanCallback(pdaScanCallback);
        return pda.getPdaScanMoudle();
    }


    public static BasePdaScanMoudle getPdaScanModule() {
        return pda != null ? pda.getPdaScanMoudle() : null;
    }


    public static boolean isPdaDevice() {
        if (isSupportDevice != -1) {
            return isSupportDevice == 1;
        }
        // A model counts as a PDA exactly when SupportPdaDeviceMapping has a class for it, and the
        // answer is cached in isSupportDevice.
        if (SupportPdaDeviceMapping.mapping(Build.MODEL) != null) {
            isSupportDevice = 1;
        } else {
            isSupportDevice = 0;
        }
        return isSupportDevice == 1;
    }

    public static boolean checkPdaIsSupportPrint() {
        if (isSupportPrint != -1) {
            return isSupportPrint == 1;
        }
        if (isPdaDevice()) {
            Class cls = SupportPdaDeviceMapping.mapping(Build.MODEL);
            if (cls != null) {
                try {
                    // Calls the mapped class's public static isSupportPrint with no arguments. A
                    // Boolean result is cached as 1 or 0. A null result or any exception falls
                    // through and caches 0, so the question is not asked again.
                    Boolean isSupport = (Boolean) ReflectUtils.invokePublicStaticMethod(cls, "isSupportPrint", null, null);
                    if (isSupport != null && isSupport instanceof Boolean) {
                        isSupportPrint = isSupport ? 1 : 0;
                        return isSupportPrint == 1;
                    }
                } catch (Exception e) {

                }
            }
        }
        isSupportPrint = 0;
        return false;
    }

    public static boolean checkPdaIsSupportScan() {
        if (isSupportScan != -1) {
            return isSupportScan == 1;
        }
        if (isPdaDevice()) {
            Class cls = SupportPdaDeviceMapping.mapping(Build.MODEL);
            if (cls != null) {
                try {
                    // Same lookup as for printing, with isSupportScan. Here an exception is also
                    // printed before 0 is cached.
                    Boolean isSupport = (Boolean) ReflectUtils.invokePublicStaticMethod(cls, "isSupportScan", null, null);
                    if (isSupport != null && isSupport instanceof Boolean) {
                        isSupportScan = isSupport ? 1 : 0;
                        return isSupportScan == 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        isSupportScan = 0;
        return false;
    }

    public static boolean isPdaAndSupportScan() {
        // checkPdaIsSupportScan already requires isPdaDevice, so this adds no further check.
        return checkPdaIsSupportScan();
    }

    public static boolean isPdaAndSupportPrint() {
        return checkPdaIsSupportPrint();
    }


}
