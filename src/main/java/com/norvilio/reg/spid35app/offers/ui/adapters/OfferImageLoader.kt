/*
 * Loads an offer image URL into an image view with Glide, showing the empty-offer drawable both
 * while loading and when loading fails.
 */
package com.norvilio.reg.spid35app.offers.ui.adapters

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import app.resources2.DrawableIds

fun loadImage(imageUrl: String?, imageView: AppCompatImageView) {
    loadImageWithPlaceholder(imageUrl, imageView)
}

private fun loadImageWithPlaceholder(imageUrl: String?, imageView: AppCompatImageView) {
    // The error drawable also covers a null URL, because no fallback drawable is set.
    Glide.with(imageView).load(imageUrl).placeholder(DrawableIds.img_rectangle_empty_offer)
        .error(DrawableIds.img_rectangle_empty_offer).into(imageView)
}
