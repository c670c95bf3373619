// Stand-in for the Maps SDK's SupportMapFragment: shows a plain placeholder in place of map tiles and hands out a map kept in memory.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.internal.LocalGoogleMap;

import java.util.ArrayList;
import java.util.List;

import app.maps.GoogleMap;
import app.maps.MapsInitializer;
import app.maps.OnMapReadyCallback;

public class SupportMapFragment extends Fragment {

    /** The colour of the empty map: the land colour of a blank map. */
    private static final int PLACEHOLDER_COLOR = Color.rgb(0xE8, 0xEA, 0xED);

    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @NonNull
    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int status = MapsInitializer.initialize(requireContext());
        if (status != 0) {
            Log.w("SupportMapFragment", "Maps could not be initialised: " + status);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View placeholder = new View(inflater.getContext());
        placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
        return placeholder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new GoogleMap(new LocalGoogleMap(view));
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    @Override
    public void onDestroyView() {
        map = null;
        super.onDestroyView();
    }

    /** Hands the map to the callback on the main thread: at once when the view exists, else once it does. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            pendingCallbacks.add(callback);
        }
    }
}
