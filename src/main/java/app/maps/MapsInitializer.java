package app.maps;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.maps.internal.CreatorLoader;
import com.google.android.gms.maps.internal.ICreator;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Provides the initialization of the map factories.
 */
public final class MapsInitializer {

    /**
     * Whether initialization has completed.
     */
    private static boolean initialized = false;

    private MapsInitializer() {
    }

    /**
     * Initializes the map factories once.
     *
     * <p><b>Warning:</b> {@link CameraUpdateFactory} fails until this method
     * has succeeded.
     *
     * @return 0 on success, otherwise the error code of the failed library load.
     * @throws RuntimeRemoteException if a remote call fails
     */
    public static synchronized int initialize(Context context) {
        // Check the context.
        Preconditions.checkNotNull(context, "Context is null");

        // Return immediately if already initialized.
        if (initialized) {
            // Repeat calls return 0 at once, but the null-context check above still runs first and
            // throws.
            return 0;
        }

        // Load the library.
        ICreator delegate;
        try {
            // A failed load returns its error code and leaves the flag unset, so a later call
            // retries.
            delegate = CreatorLoader.getCreator(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
        }

        // Initialize the factories.
        try {
            CameraUpdateFactory.initialize(delegate.newCameraUpdateFactoryDelegate());
            BitmapDescriptorFactory.initialize(delegate.newBitmapDescriptorFactoryDelegate());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Set only after both factories succeed; a RemoteException leaves it false, so the next
        // call repeats the whole setup. The method is synchronized, so concurrent callers cannot
        // run it twice at once.
        initialized = true;

        return 0;
    }
}
