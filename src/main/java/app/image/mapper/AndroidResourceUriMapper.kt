/*
 * Rewrites android.resource URIs that name a resource by type and name into the numeric-id form,
 * looking up the id in the owning package's Resources. URIs of any other shape return null,
 * meaning the mapping does not apply. An unknown resource name makes check throw
 * IllegalStateException.
 */
package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

internal class AndroidResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isAndroidResourceUri()) return null

        val packageName = data.authority.orEmpty()
        val context = options.context
        val packageResources = context.packageManager.getResourcesForApplication(packageName)
        // The shape check guarantees exactly two segments: index 0 is the type, such as drawable,
        // and index 1 is the name.
        val resourceType = data.pathSegments[0]
        val resourceName = data.pathSegments[1]

        @Suppress("DEPRECATION")
        val resourceId = packageResources.getIdentifier(resourceName, resourceType, packageName)
        check(resourceId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId")
    }

    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            authority?.isNotBlank() == true &&
            pathSegments.size == 2
    }
}
