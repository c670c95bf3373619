// Stand-in for the Maps SDK's camera update payload: a move to a point and zoom, or to fit a box with padding.
package com.google.android.gms.maps.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraMove {

    /** Size of the world at zoom 0, in dp (one map tile). */
    private static final double WORLD_DP = 256.0;
    private static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    private CameraMove(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    static CameraMove toTarget(@NonNull LatLng target, float zoom) {
        return new CameraMove(target, zoom, null, 0);
    }

    static CameraMove toBounds(@NonNull LatLngBounds bounds, int padding) {
        return new CameraMove(null, 0f, bounds, padding);
    }

    /**
     * The camera after this move, for a map view of the given size in pixels. Fitting a box needs
     * the view's size, so before the view is laid out only the target moves.
     */
    @NonNull
    CameraPosition applyTo(@NonNull CameraPosition current, int widthPx, int heightPx, float density) {
        if (bounds == null) {
            return new CameraPosition(target, Math.max(0f, Math.min(MAX_ZOOM, zoom)), current.tilt, current.bearing);
        }
        float fitZoom = current.zoom;
        int width = widthPx - 2 * padding;
        int height = heightPx - 2 * padding;
        if (width > 0 && height > 0 && density > 0) {
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) {
                lngSpan += 360.0;
            }
            double lngFraction = lngSpan / 360.0;
            double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
            double zoomX = lngFraction > 0 ? log2(width / density / WORLD_DP / lngFraction) : MAX_ZOOM;
            double zoomY = latFraction > 0 ? log2(height / density / WORLD_DP / latFraction) : MAX_ZOOM;
            fitZoom = (float) Math.max(0.0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        }
        return new CameraPosition(bounds.getCenter(), fitZoom, current.tilt, current.bearing);
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double radians = Math.toRadians(clamped);
        return Math.log(Math.tan(Math.PI / 4 + radians / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
