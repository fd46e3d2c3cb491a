// Stand-in for the AIDL interface android.d5.printermodule.hardware.IPrinterModuleService of the D5 printer module's system service, which is not present here.
package android.d5.printermodule.hardware;

import android.os.IInterface;

/** The printer module's system service, which PrinterModuleManager holds. */
public interface IPrinterModuleService extends IInterface {
}
