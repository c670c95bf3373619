package app.maps;

import ln.y_2;

/**
 * Forwards map-loaded notifications to a {@link GoogleMap.OnMapLoadedCallback}.
 */
final class MapLoadedCallbackAdapter extends y_2 {

    private final GoogleMap.OnMapLoadedCallback callback;

    MapLoadedCallbackAdapter(GoogleMap googleMap,
                             GoogleMap.OnMapLoadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void A() {
        // GoogleMap wraps only non-null listeners, so callback is non-null here.
        callback.onMapLoaded();
    }
}
