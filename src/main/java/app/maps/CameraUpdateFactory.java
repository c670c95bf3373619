package app.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Constructs camera updates.
 */
public final class CameraUpdateFactory {

    /**
     * The singleton CameraUpdateFactory delegate.
     */
    private static ICameraUpdateFactoryDelegate delegate;

    private CameraUpdateFactory() {
    }

    /**
     * Returns a camera update that moves the camera to the specified position
     * and zoom level.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        try {
            // Throws NullPointerException until MapsInitializer has supplied the delegate. A
            // RemoteException is rethrown as the unchecked RuntimeRemoteException, so callers handle no checked
            // exception.
            return new CameraUpdate(requireDelegate().newLatLngZoom(latLng, zoom));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns a {@link CameraUpdate} that fits the specified latitude/longitude
     * bounds, using the given padding.
     *
     * @param bounds  Bounds to fit.
     * @param padding The padding to apply inside the viewport.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        try {
            return new CameraUpdate(requireDelegate().newLatLngBounds(bounds, padding));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the class's local {@link #delegate}; called by {@link MapsInitializer}.
     */
    public static void initialize(ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate) {
        // A later call replaces the delegate; MapsInitializer calls this again whenever an earlier
        // attempt did not reach its initialized flag.
        delegate = Preconditions.checkNotNull(newCameraUpdateFactoryDelegate);
    }

    private static ICameraUpdateFactoryDelegate requireDelegate() {
        return Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
    }
}
