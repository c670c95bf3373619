// Stand-in for the Maps SDK's RuntimeRemoteException: an unchecked wrapper of a failed call to the maps delegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(@NonNull RemoteException e) {
        super(e);
    }
}
