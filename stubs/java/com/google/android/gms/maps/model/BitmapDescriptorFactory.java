// Stand-in for the Maps SDK's BitmapDescriptorFactory: makes marker images, through the delegate MapsInitializer hands it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.internal.IBitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactory {

    private static IBitmapDescriptorFactoryDelegate delegate;

    private BitmapDescriptorFactory() {
    }

    /** Called by MapsInitializer once the maps library is loaded. */
    public static void initialize(@NonNull IBitmapDescriptorFactoryDelegate factoryDelegate) {
        if (delegate == null) {
            delegate = Preconditions.checkNotNull(factoryDelegate);
        }
    }

    @NonNull
    public static BitmapDescriptor fromBitmap(@NonNull Bitmap image) {
        Preconditions.checkNotNull(image, "image must not be null");
        try {
            return new BitmapDescriptor(Preconditions.checkNotNull(delegate, "IBitmapDescriptorFactory is not initialized")
                    .fromBitmap(image));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
