/*
 * A Glide transcoder that renders a decoded SVG into a Picture and wraps it in a PictureDrawable,
 * consuming the SVG that SvgStreamDecoder produces.
 */
package app.svg

import android.graphics.drawable.PictureDrawable
import app.image.DirectResource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * A Glide transcoder that converts an [SVG] into a [PictureDrawable].
 */
class SvgToPictureDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> {
        // No size is passed, so rendering uses whatever size the SVG itself provides.
        val picture = toTranscode.get().renderToPicture()
        val drawable = PictureDrawable(picture)
        return DirectResource(drawable)
    }
}
