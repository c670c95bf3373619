/*
 * Server base for binder interfaces: onTransact checks the interface token on user-range codes and
 * routes the call to dispatchTransaction.
 */
package app.measurement.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

    protected RemoteStub(String descriptor)
    {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        throw null;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        // Codes above the user range are handled by Binder itself.
        if(i > 16777215)
        {
            if(super.onTransact(i, parcel, parcel1, j))
                return true;
        } else
        {
            // Throws SecurityException when the request is not headed by this descriptor, which
            // RemoteProxy.newRequestParcel writes on the client side.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Reached for user codes and for system codes the superclass did not handle.
        return dispatchTransaction(i, parcel, parcel1, j);
    }
}
