// Stand-in for the Maps SDK's camera update factory delegate interface: makes the camera moves app.maps.CameraUpdateFactory hands out.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface ICameraUpdateFactoryDelegate {
    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;
}
