package app.maps;

/**
 * Interface definition for a callback to be invoked when the <code>GoogleMap</code> is available.
 */
public interface OnMapReadyCallback {
    /**
     * The map received always wraps a non-null delegate; GoogleMap's constructor enforces it.
     */
    void onMapReady(GoogleMap map);
}
