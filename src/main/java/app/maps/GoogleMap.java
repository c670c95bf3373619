package app.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;

/**
 * Wraps a map delegate, allowing modifications of the map state and event
 * listener definitions.
 */
public final class GoogleMap {

    private final IGoogleMapDelegate delegate;

    // Cached UI settings, created on first use
    private UiSettings uiSettings;

    /**
     * Creates a new GoogleMap delegating to {@code delegate}.
     */
    public GoogleMap(IGoogleMapDelegate delegate) {
        // Rejecting null here lets every method call the delegate without further checks.
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    /**
     * Adds a marker to this map and returns an object for it.
     *
     * @param options Defines the properties that the marker should have initially.
     * @return The marker, or null if the delegate returned none.
     */
    public final Marker addMarker(MarkerOptions options) {
        try {
            // The delegate may return no marker; the caller then receives null, not a wrapper.
            IMarkerDelegate markerDelegate = delegate.addMarker(options);
            return markerDelegate != null ? new Marker(markerDelegate) : null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Clears the map.
     */
    public final void clear() {
        try {
            delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns the current position of the camera on the map.
     */
    public final CameraPosition getCameraPosition() {
        try {
            // In every method a RemoteException surfaces as the unchecked RuntimeRemoteException.
            return delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Gets the user interface settings for the map.
     */
    public final UiSettings getUiSettings() {
        try {
            // Created lazily, then reused. If the remote call throws, the field stays null and the
            // next call tries again.
            if (uiSettings == null) {
                uiSettings = new UiSettings(delegate.getUiSettings());
            }
            return uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Repositions the camera according to the instructions defined in the
     * {@link CameraUpdate}.
     */
    public final void moveCamera(CameraUpdate update) {
        try {
            // The update's delegate is never null, since CameraUpdate rejects null.
            delegate.moveCamera(update.getDelegate());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets a callback that's invoked when the map has loaded; {@code null}
     * clears it.
     */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback listener) {
        try {
            // Null is passed through to clear the callback; only a non-null listener is wrapped,
            // so the adapter never holds null.
            if (listener == null) {
                delegate.setOnMapLoadedCallback(null);
            } else {
                delegate.setOnMapLoadedCallback(new MapLoadedCallbackAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * A callback interface for notification that the map has finished loading.
     */
    public interface OnMapLoadedCallback {

        void onMapLoaded();
    }
}
