/*
 * Converts an OkHttp URL to its string form and never returns null.
 */
package app.image.mapper

import coil.request.Options
import okhttp3.HttpUrl

internal class HttpUrlMapper : Mapper<HttpUrl, String> {
    override fun map(data: HttpUrl, options: Options): String {
        return data.toString()
    }
}
