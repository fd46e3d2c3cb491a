/*
 * Listener whose even callback ignores every event it receives.
 */
package android.d5.printermodule.hardware;

import android.os.RemoteException;

public class PrinterModuleListener extends IPrinterModuleListener.Stub {
	@Override
	public void even(int eventID, String data) throws RemoteException {

	}
}
