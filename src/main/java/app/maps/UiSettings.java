package app.maps;

import android.os.RemoteException;

import ln.g_2;
import mn.d_2;

/**
 * Settings for the map UI.
 */
public final class UiSettings {

    private final g_2 delegate;

    /**
     * Package-private; instances come from GoogleMap.getUiSettings.
     */
    UiSettings(g_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Enables or disables the compass.
     */
    public final void setCompassEnabled(boolean enabled) {
        try {
            // Each setter calls the delegate at once; a RemoteException surfaces as the unchecked
            // d_2.
            this.delegate.U(enabled);
        } catch (RemoteException e) {
            throw new d_2(e);
        }
    }

    /**
     * Sets the zoom controls enabled or disabled.
     */
    public final void setZoomControlsEnabled(boolean enabled) {
        try {
            this.delegate.M1(enabled);
        } catch (RemoteException e) {
            throw new d_2(e);
        }
    }
}
