// Stand-in for the Maps SDK's creator interface: the loaded maps library's source of factory delegates.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface ICreator {
    ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException;

    IBitmapDescriptorFactoryDelegate newBitmapDescriptorFactoryDelegate() throws RemoteException;
}
