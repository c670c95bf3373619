// Stand-in for the Maps SDK's map engine: keeps markers, camera and UI settings in memory, for the view it is shown in.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalGoogleMap implements IGoogleMapDelegate {

    private static final String TAG = "GoogleMap";

    private final View view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final Settings uiSettings = new Settings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0f);

    public LocalGoogleMap(@NonNull View view) {
        this.view = view;
    }

    /** The markers on the map, in the order they were added. */
    @NonNull
    public synchronized List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    @Override
    public synchronized IMarkerDelegate addMarker(MarkerOptions options) {
        markers.add(options);
        final LatLng position = options.getPosition();
        return () -> position;
    }

    @Override
    public synchronized void clear() {
        markers.clear();
    }

    @Override
    public synchronized CameraPosition getCameraPosition() {
        return camera;
    }

    @Override
    public IUiSettingsDelegate getUiSettings() {
        return uiSettings;
    }

    @Override
    public synchronized void moveCamera(IObjectWrapper cameraUpdate) {
        CameraMove move = ObjectWrapper.unwrap(cameraUpdate);
        camera = move.applyTo(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
        Log.d(TAG, "camera moved to " + camera);
    }

    /** There are no tiles to load, so the map counts as loaded at once. */
    @Override
    public void setOnMapLoadedCallback(IOnMapLoadedCallback callback) throws RemoteException {
        if (callback != null) {
            // The callback runs on the calling thread before this method returns. The Maps SDK
            // calls it later, on the main thread, once the map has finished rendering.
            callback.onMapLoaded();
        }
    }

    /** The UI settings of this map. */
    public static final class Settings implements IUiSettingsDelegate {
        private boolean compassEnabled = true;
        private boolean zoomControlsEnabled = false;

        @Override
        public synchronized void setCompassEnabled(boolean enabled) {
            compassEnabled = enabled;
        }

        @Override
        public synchronized void setZoomControlsEnabled(boolean enabled) {
            zoomControlsEnabled = enabled;
        }

        public synchronized boolean isCompassEnabled() {
            return compassEnabled;
        }

        public synchronized boolean isZoomControlsEnabled() {
            return zoomControlsEnabled;
        }
    }
}
