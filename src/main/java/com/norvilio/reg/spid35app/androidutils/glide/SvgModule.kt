/*
 * Adds SVG support to Glide. An InputStream is decoded into an SVG by SvgStreamDecoder, and the
 * SVG is then transcoded into a PictureDrawable, so PictureDrawable requests can load SVG data.
 */
package com.norvilio.reg.spid35app.androidutils.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream
import app.svg.SvgStreamDecoder
import app.svg.SvgToPictureDrawableTranscoder

@GlideModule
class SvgModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgToPictureDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgStreamDecoder())
    }

    /**
     * Returning false makes Glide skip scanning the manifest for further modules.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
