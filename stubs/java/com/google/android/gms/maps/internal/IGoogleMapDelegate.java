// Stand-in for the Maps SDK's map delegate interface: the map side behind app.maps.GoogleMap.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;

/**
 * Unlike the SDK's version, this interface does not extend android.os.IInterface.
 */
public interface IGoogleMapDelegate {
    IMarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    void clear() throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    IUiSettingsDelegate getUiSettings() throws RemoteException;

    void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    void setOnMapLoadedCallback(IOnMapLoadedCallback callback) throws RemoteException;
}
