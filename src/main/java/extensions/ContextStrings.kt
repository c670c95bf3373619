package extensions

import android.content.Context

/** The app's string resource named [key], or null when there is none by that name. */
fun Context.getStringByKey(key: String): String? {
    val id = resources.getIdentifier(key, "string", packageName)
    return if (id == 0) null else getString(id)
}
