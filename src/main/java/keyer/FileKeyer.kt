/*
 * Keys a file by its path, adding a colon and its last-modified time when includeLastModified is
 * true.
 */
package keyer

import java.io.File
import coil.request.Options

class FileKeyer(private val includeLastModified: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (includeLastModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
