// Stand-in for the Google Places SDK's Places: initialised with any key (there is no Places server here), it hands out the local client.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.internal.LocalPlacesClient;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Locale;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String apiKey, @Nullable Locale locale) {
        initialized = true;
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String apiKey) {
        initialize(context, apiKey, null);
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    @NonNull
    public static synchronized PlacesClient createClient(@NonNull Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new LocalPlacesClient();
    }
}
