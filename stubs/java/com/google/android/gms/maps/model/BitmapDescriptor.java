// Stand-in for the Maps SDK's BitmapDescriptor: an image for a marker, held opaquely.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptor {

    private final IObjectWrapper remoteObject;

    public BitmapDescriptor(@NonNull IObjectWrapper remoteObject) {
        this.remoteObject = remoteObject;
    }

    @NonNull
    public IObjectWrapper getRemoteObject() {
        return remoteObject;
    }
}
