// Stand-in for New Relic's androidx Navigation instrumentation: NavController calls the agent rewrites, recorded as breadcrumbs in logcat.
package com.newrelic.agent.android.instrumentation.androidx.navigation;

import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavigationController {

    private static final String TAG = "NewRelic";

    private NavigationController() {
    }

    /** NavController.navigateUp, with the destination left recorded. */
    public static boolean navigateUp(NavController navController) {
        NavDestination from = navController.getCurrentDestination();
        boolean navigated = navController.navigateUp();
        Log.v(TAG, "navigateUp from " + (from != null ? from.getDisplayName() : null) + ": " + navigated);
        return navigated;
    }
}
