// Stand-in for Firebase Analytics: events and user properties go to logcat, as there is no Analytics server here.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        // The context is not used in this stub, while the real getInstance uses it to reach the
        // app's Analytics.
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Log.i(TAG, "Logging event: " + name + (params != null ? " " + params : ""));
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        Log.i(TAG, "Setting user property: " + name + "=" + value);
    }

    public void setUserId(@Nullable String id) {
        Log.i(TAG, "Setting user id: " + id);
    }
}
