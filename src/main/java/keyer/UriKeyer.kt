package keyer

import android.content.ContentResolver
import android.net.Uri
import coil.util.i_2
import request.CmsRetrofitApi

class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: CmsRetrofitApi): String {
        // resource URIs get a suffix that depends on the current configuration
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + "-" + i_2.k(options.context.resources.configuration)
        } else {
            // Every other scheme keys to the URI string alone, so options are not read.
            data.toString()
        }
    }
}
