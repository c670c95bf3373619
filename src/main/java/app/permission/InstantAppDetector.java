package app.permission;

import android.content.Context;

import platform.SdkChecks;

/**
 * Detects whether the app runs as an instant app and caches the answer
 * for the current application context.
 */
public class InstantAppDetector {

    /**
     * Determine if the current app is running as an instant app.
     *
     * @param context A valid context.
     * @return True if running as an instant app, false if not (or if unable to be determined).
     */
    public static synchronized boolean isInstantApp(Context context) {
        // Check the cached instant app information and only update the cache if either:
        // 1. The cached value is null OR
        // 2. The application context has changed
        Context applicationContext = context.getApplicationContext();
        // The cache is keyed on the identity of the application context. A different context, or
        // no prior answer, forces a fresh check.
        if ((instantAppCache == null || appContext == null) || (appContext != applicationContext)) {

            // Cleared first: if a check throws anything other than ClassNotFoundException, the
            // cache and appContext stay unset and the next call tries again.
            instantAppCache = null;

            if (SdkChecks.hasInstantAppApi()) {
                //noinspection NewApi
                instantAppCache = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // Without the platform API, the presence of the runtime class is taken to mean
                    // the app runs as an instant app.
                    ClassLoader classLoader = context.getClassLoader();
                    classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantAppCache = true;
                } catch (ClassNotFoundException e) {
                    instantAppCache = false;
                }
            }

            appContext = applicationContext;
        }

        return instantAppCache;
    }

    private static Context appContext;
    private static Boolean instantAppCache;
}
