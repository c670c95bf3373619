package app.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Settings for the map UI.
 */
public final class UiSettings {

    private final IUiSettingsDelegate delegate;

    /**
     * Package-private; instances come from GoogleMap.getUiSettings.
     */
    UiSettings(IUiSettingsDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Enables or disables the compass.
     */
    public final void setCompassEnabled(boolean enabled) {
        try {
            // Each setter calls the delegate at once; a RemoteException surfaces as the unchecked
            // RuntimeRemoteException.
            this.delegate.setCompassEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the zoom controls enabled or disabled.
     */
    public final void setZoomControlsEnabled(boolean enabled) {
        try {
            this.delegate.setZoomControlsEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
