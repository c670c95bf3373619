// Stand-in for the Maps SDK's CameraPosition: where the map camera looks (target, zoom, tilt, bearing).
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * Unlike the SDK, this stores a null target, an out-of-range tilt or an unwrapped bearing as
     * given.
     */
    public CameraPosition(@NonNull LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @NonNull
    public static CameraPosition fromLatLngZoom(@NonNull LatLng target, float zoom) {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    @NonNull
    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }
}
