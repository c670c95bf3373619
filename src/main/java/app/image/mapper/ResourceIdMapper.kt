package app.image.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

/** Map a resource id to an [android.resource://] URI. */
internal class ResourceIdMapper : Mapper<Any, Any> {

    override fun map(data: Any, options: Options): Any? {
        // Input that is not a Number throws ClassCastException instead of returning null.
        return (data as Number).toInt().toResourceUri(options)
    }

    /**
     * A lookup that throws NotFoundException counts as no resource.
     */
    private fun Int.hasResource(context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    /**
     * Map this res. id to an [android.resource://] URI.
     * If [android.content.res.Resources.NotFoundException] occurs,
     * it cannot be converted and returns `null`.
     */
    fun Int.toResourceUri(options: Options): Uri? {
        // An id with no entry in this app's resources maps to null.
        if (!hasResource(options.context)) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$this")
    }
}
