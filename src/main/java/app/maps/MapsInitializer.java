package app.maps;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;

import ln.r_2;
import ln.s_2;
import mn.b_2;
import mn.d_2;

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
     * @throws d_2 if a remote call fails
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
        s_2 delegate;
        try {
            // A failed load returns its error code and leaves the flag unset, so a later call
            // retries.
            delegate = r_2.c(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
        }

        // Initialize the factories.
        try {
            CameraUpdateFactory.initialize(delegate.t());
            b_2.b(delegate.M0());
        } catch (RemoteException e) {
            throw new d_2(e);
        }
        // Set only after both factories succeed; a RemoteException leaves it false, so the next
        // call repeats the whole setup. The method is synchronized, so concurrent callers cannot
        // run it twice at once.
        initialized = true;

        return 0;
    }
}
