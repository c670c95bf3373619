/*
 * Forwards the map delegate's loaded notification to the app's callback.
 */
package app.maps;

import com.google.android.gms.maps.internal.IOnMapLoadedCallback;

/**
 * Forwards map-loaded notifications to a {@link GoogleMap.OnMapLoadedCallback}.
 */
final class MapLoadedCallbackAdapter extends IOnMapLoadedCallback.Stub {

    /**
     * GoogleMap passes null to the delegate itself instead of wrapping it here, so this field is
     * set in every adapter GoogleMap creates.
     */
    private final GoogleMap.OnMapLoadedCallback callback;

    MapLoadedCallbackAdapter(GoogleMap googleMap,
                             GoogleMap.OnMapLoadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onMapLoaded() {
        callback.onMapLoaded();
    }
}
