// Stand-in for the Maps SDK's UI settings delegate interface: the map side behind app.maps.UiSettings.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IUiSettingsDelegate {
    void setCompassEnabled(boolean enabled) throws RemoteException;

    void setZoomControlsEnabled(boolean enabled) throws RemoteException;
}
