/*
 * Client base for binder interfaces: subclasses get a request parcel headed by the interface
 * token, fill it, and pass it to transact with a code.
 */
package app.measurement.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

	private final IBinder binder;
	private final String descriptor;

	protected RemoteProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override
    public final IBinder asBinder() {
		return binder;
	}

	protected final Parcel newRequestParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	protected final void transact(int i, Parcel parcel)
		throws RemoteException
	{
		Parcel parcel1 = Parcel.obtain();
		try {
			binder.transact(i, parcel, parcel1, 0);
			// Flag 0 makes the call wait for the reply, and readException rethrows any exception
			// the remote side wrote into it.
			parcel1.readException();
		} finally {
			// Both parcels are recycled here, so callers must not use the request parcel after
			// transact.
			parcel.recycle();
			parcel1.recycle();
		}
	}
}
