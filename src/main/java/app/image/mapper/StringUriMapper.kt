/*
 * Parses any string into a Uri, so it always applies and never returns null.
 */
package app.image.mapper

import android.net.Uri
import coil.request.Options

internal class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
