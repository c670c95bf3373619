@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package keyer

import android.content.ContentResolver
import android.net.Uri
import coil.util.nightMode
import coil.request.Options

class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // resource URIs get a suffix that depends on the current configuration
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + "-" + options.context.resources.configuration.nightMode
        } else {
            // Every other scheme keys to the URI string alone, so options are not read.
            data.toString()
        }
    }
}
