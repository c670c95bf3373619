/*
 * Turns local file URIs into a File. A match needs the file scheme or none, an absolute path and
 * at least one segment. Asset URIs and everything else return null. The file-level suppression
 * lets the mapper call internal helpers from the image library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.util.firstPathSegment
import coil.util.isAssetUri
import java.io.File
import coil.request.Options

internal class UriFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        if (!isFileUri(data)) return null
        var uri = data
        if (uri.scheme != null) uri = uri.buildUpon().scheme(null).build()
        return File(uri.toString())
    }

    private fun isFileUri(uri: Uri): Boolean {
        return !isAssetUri(uri) && (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
            uri.path.orEmpty().startsWith('/') &&
            uri.firstPathSegment != null
    }
}
