// Stand-in for the Maps SDK's loader of the maps library: here the library is local, so it always loads.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CreatorLoader {

    private static ICreator creator;

    private CreatorLoader() {
    }

    @NonNull
    public static synchronized ICreator getCreator(@NonNull Context context) throws GooglePlayServicesNotAvailableException {
        Preconditions.checkNotNull(context);
        // Unlike the Maps SDK, which throws when Play services are unavailable, this stub never
        // throws and builds one local creator on first call.
        if (creator == null) {
            creator = new ICreator() {
                @Override
                public ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() {
                    return new ICameraUpdateFactoryDelegate() {
                        @Override
                        public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
                            return ObjectWrapper.wrap(CameraMove.toTarget(latLng, zoom));
                        }

                        @Override
                        public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
                            return ObjectWrapper.wrap(CameraMove.toBounds(bounds, padding));
                        }
                    };
                }

                @Override
                public IBitmapDescriptorFactoryDelegate newBitmapDescriptorFactoryDelegate() {
                    return new IBitmapDescriptorFactoryDelegate() {
                        @Override
                        public IObjectWrapper fromBitmap(Bitmap image) {
                            return ObjectWrapper.wrap(image);
                        }
                    };
                }
            };
        }
        return creator;
    }
}
