// Stand-in for the Maps SDK's marker delegate interface: the map side of one Marker.
package com.google.android.gms.maps.model.internal;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface IMarkerDelegate {
    LatLng getPosition() throws RemoteException;
}
