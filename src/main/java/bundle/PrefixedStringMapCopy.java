/*
 * Keeps string pairs in a package-visible map that callers fill directly. withPrefix returns a new
 * map with every key prefixed, and toString formats the unprefixed pairs.
 */
package bundle;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

import util.MapFormatter;

@VisibleForTesting
public class PrefixedStringMapCopy {
    Map<String, String> entries = new HashMap();

    public final Map<String, String> withPrefix(String str) {
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, String> entry : this.entries.entrySet()) {
            String valueOf = String.valueOf(str);
            String valueOf2 = String.valueOf(entry.getKey());
            // With prefix "x.", key "a" becomes "x.a" and an empty key becomes "x.", so no two
            // keys collide.
            hashMap.put(valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf), entry.getValue());
        }
        return hashMap;
    }

    @Override // java.lang.Object
    public String toString() {
        return MapFormatter.format(this.entries);
    }
}
