// Stand-in for the Maps SDK's Marker: a marker on the map, backed by its delegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;

public class Marker {

    private final IMarkerDelegate delegate;

    public Marker(@NonNull IMarkerDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @NonNull
    public LatLng getPosition() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
