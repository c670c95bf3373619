/*
 * A Glide decoder that parses a stream into an SVG and wraps it in a DirectResource. The width,
 * height and options arguments are ignored.
 */
package app.svg

import app.image.DirectResource
import logging.Logger as Logger2
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * A Glide decoder that converts an [InputStream] into an [SVG].
 */
class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        return try {
            val svg = SVG.getFromInputStream(source)
            DirectResource(svg)
        } catch (ex: SVGParseException) {
            Logger2.logger.error(ex)
            throw IOException("Cannot load SVG from stream", ex)
        }
    }

    /**
     * Accepting every stream means this decoder tries any InputStream it is registered for.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }
}
