// Stand-in for the Maps SDK's map-loaded callback interface, with the Stub base that client adapters extend.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IOnMapLoadedCallback {
    void onMapLoaded() throws RemoteException;

    abstract class Stub implements IOnMapLoadedCallback {
    }
}
