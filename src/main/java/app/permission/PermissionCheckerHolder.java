/*
 * Keeps one PermissionChecker for the whole process, created on the first request and returned
 * unchanged on every later call.
 */
package app.permission;

import android.content.Context;

/**
 * Provides convenience to get checkers that know the context.
 */
public class PermissionCheckerHolder {

    private static final PermissionCheckerHolder INSTANCE = new PermissionCheckerHolder();

    public static PermissionChecker getChecker(Context context) {
        return INSTANCE.getOrCreateChecker(context);
    }

    /**
     * Synchronized so that racing first calls build only one checker. The context of later calls
     * is ignored; on the first call the application context is used when it is not null, else the
     * given context.
     */
    public final synchronized PermissionChecker getOrCreateChecker(Context context) {
        if (cachedChecker == null) {
            Context applicationContext = context.getApplicationContext() != null
                    ? context.getApplicationContext()
                    : context;
            cachedChecker = new PermissionChecker(applicationContext);
        }
        return cachedChecker;
    }

    private PermissionChecker cachedChecker = null;
}
