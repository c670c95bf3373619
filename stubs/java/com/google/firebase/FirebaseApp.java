// Stand-in for Firebase's FirebaseApp: holds the application context the other Firebase stand-ins use.
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Nullable
    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new FirebaseApp(app != null ? app : context);
        }
        return defaultApp;
    }

    /**
     * The default app. Like the real library, which starts itself with the process, it is made on
     * first use from the running application when nobody called initializeApp.
     */
    @NonNull
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            Context running = currentApplication();
            if (running == null) {
                throw new IllegalStateException(
                        "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            initializeApp(running);
        }
        return defaultApp;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }

    @Nullable
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
