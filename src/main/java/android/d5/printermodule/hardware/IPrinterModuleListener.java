/*
 * Binder contract that carries printer events, each an int ID plus a String, to a listener that
 * may live in another process. Stub registers itself under DESCRIPTOR, and asInterface returns
 * either that local object or a Proxy around a remote IBinder. Proxy.even writes the token, ID and
 * data into a Parcel in that order, and Stub.onTransact reads them back in the same order before
 * calling its own even.
 */
package android.d5.printermodule.hardware;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Interface of Printer Listener
 * 
 * 
 * */
public interface IPrinterModuleListener extends android.os.IInterface {

	/**
	 * A Proxy call is synchronous (flag 0), so it waits for the remote even to finish and
	 * readException rethrows any exception that side reported.
	 */
	public abstract void even(int eventID, String data) throws RemoteException;

	/**
	 * IPrinterModuleListener.Stub
	 * */
	public static abstract class Stub extends android.os.Binder implements IPrinterModuleListener {

		/** Listener descriptor name */
		private static final java.lang.String DESCRIPTOR = "android.d5.printermodule.hardware.IPrinterModuleListener";

		static final int TRANSACTION_even = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

		/** Constructor */
		public Stub() {
			// Registering here lets queryLocalInterface return this object, so same-process
			// callers skip Parcel marshalling.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IPrinterModuleListener asInterface(android.os.IBinder paramIBinder) {
			if (paramIBinder == null) {
				return null;
			}
			// A non-null match means the binder is local and its own object is used directly;
			// otherwise calls go through a Proxy.
			android.os.IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
			if ((localIInterface != null) && (localIInterface instanceof IPrinterModuleListener)) {
				return ((IPrinterModuleListener) localIInterface);
			}
			return new Proxy(paramIBinder);
		}

		@Override
		public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
				throws RemoteException {
			switch (paramInt1) {
			case INTERFACE_TRANSACTION: {
				paramParcel2.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_even: {
				// Throws SecurityException if the parcel's leading token is not DESCRIPTOR, before
				// any argument is read.
				paramParcel1.enforceInterface(DESCRIPTOR);
				int _arg0 = paramParcel1.readInt();
				java.lang.String _arg1 = paramParcel1.readString();
				this.even(_arg0, _arg1);
				paramParcel2.writeNoException();
				return true;
			}
			}
			return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements IPrinterModuleListener {

			private IBinder mRemote;

			Proxy(android.os.IBinder paramIBinder) {
				mRemote = paramIBinder;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void even(int eventID, String data) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(eventID);
					_data.writeString(data);
					mRemote.transact(Stub.TRANSACTION_even, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

		}
	}
}
