/*
 * Resolves string resources by name within a given package, and picks the package that holds the
 * Play Services common resources, falling back to the app's own package.
 */
package app.analytics2;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public final class ResourceHelper {
    public static final String lookupStringResource(String name, Resources resources, String packageName) {
        String value = null;
        // getIdentifier returns 0 when no such string exists, which leaves the result null.
        int resId = resources.getIdentifier(name, "string", packageName);
        if (resId != 0) {
            try {
                value = resources.getString(resId);
            } catch (Resources.NotFoundException e) {
                // Missing resource: the result stays null.
            }
        }
        return value;
    }

    public static String getResourcePackageName2(Context context) {
        String resourcePackageName;
        try {
            // If that resource cannot be found, the app's package name is used instead.
            resourcePackageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }
}
