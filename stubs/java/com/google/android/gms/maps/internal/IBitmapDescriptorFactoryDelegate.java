// Stand-in for the Maps SDK's bitmap descriptor factory delegate interface: turns images into marker icons.
package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IBitmapDescriptorFactoryDelegate {
    IObjectWrapper fromBitmap(Bitmap image) throws RemoteException;
}
