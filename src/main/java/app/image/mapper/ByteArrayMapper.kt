/*
 * Wraps the array without copying, so later changes to it show through the buffer.
 */
package app.image.mapper

import coil.request.Options
import java.nio.ByteBuffer

internal class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
