package app.image.mapper

import options.Options
import okhttp3.v_2

internal class HttpUrlMapper : Mapper<v_2, String> {
    /**
     * The URL's string form is always returned; this mapper never yields null.
     */
    override fun map(data: v_2, options: Options): String {
        return data.toString()
    }
}
