/*
 * Writes one value into a Bundle under the fixed key "value", picking the typed setter from the
 * value's runtime class. Also reads a Bundle entry back with a checked type, falling back to a
 * default when the entry is absent.
 */
package app.analytics2;

import android.os.Bundle;

public final class BundleHelper {
    /**
     * A Double is stored as a double and a Long as a long; anything else is stored as its
     * toString() text, so a null value throws NullPointerException.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    public static <T> T getTyped(Bundle bundle, String key, Class<T> cls, T defaultReturn) {
        Object obj = bundle.get(key);
        if (obj == null) {
            return defaultReturn;
        }
        // The check accepts cls itself or any subclass. A mismatch is not defaulted: it throws an
        // error naming the key and both class names.
        if (cls.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{key, cls.getCanonicalName(), obj.getClass().getCanonicalName()}));
    }
}
