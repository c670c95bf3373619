/*
 * Looks up the app's google_app_id string resource, copies objects through Java serialization, and
 * finds the value paired with a key in parallel arrays.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class GoogleUtils {
    /**
     * The second parameter is never read. A null or empty packageName falls back to
     * ResourceHelper's resource package, and the result is null when the resource is missing.
     */
    public static String getGoogleAppId(Context context, String unused, String packageName) {
        Preconditions.checkNotNull(context);
        if (TextUtils.isEmpty(packageName)) {
            packageName = ResourceHelper.getResourcePackageName2(context);
        }
        return ResourceHelper.lookupStringResource("google_app_id", context.getResources(), packageName);
    }

    // Copies the object through Java serialization; returns null when serialization or a close fails.
    public static Object deepCopy(Object source) {
        // A null source returns null without serializing anything.
        if (source == null) {
            return null;
        }
        ObjectOutputStream output = null;
        ObjectInputStream input = null;
        try {
            Object copy;
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                output = new ObjectOutputStream(bytes);
                output.writeObject(source);
                output.flush();
                // Reading back the bytes just written yields a separate object graph, so source
                // and everything it references must be Serializable. Otherwise writeObject throws
                // an IOException and the method returns null.
                input = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
                copy = input.readObject();
            } catch (Throwable e) {
                // Whichever streams were opened are closed before rethrowing. The outer catch
                // turns IOException and ClassNotFoundException into null, and other throwables
                // propagate.
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
                throw e;
            }
            output.close();
            input.close();
            return copy;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static String findMatchingValue(String key, String[] keys, String[] values) {
        Preconditions.checkNotNull(keys);
        Preconditions.checkNotNull(values);
        int i = 0;
        // Only indices present in both arrays are scanned, and the first match wins. For example,
        // key "b" with keys {"a","b"} and values {"1"} gives length 1, so the result is null.
        int length = Math.min(keys.length, values.length);
        while (i < length) {
            // A null key matches only a null entry.
            if ((key == null && keys[i] == null) || (key != null && key.equals(keys[i]))) {
                return values[i];
            }
            i++;
        }
        return null;
    }
}
