/*
 * Holds one horizontal LinearLayout inside the scroll view; render() rebuilds it from the item
 * list fixed at construction. setCallback may come before or after render(), because each tap
 * reads the callback only when it happens.
 */
package shortcuts

import analytics.SpidAnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import itemclick.ItemClickListener

/**
 * The home's row of shortcut tiles. render() draws one tile per active item (image over title); a
 * tap tells the callback the tapped item's position in the list it was given.
 */
@SuppressLint("ViewConstructor")
class ContentCarouselView(
    context: Context,
    private val analytics: SpidAnalyticsLogger,
    private val items: List<ShortcutItem>
) : HorizontalScrollView(context) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var callback: ItemClickListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    fun render() {
        // Clearing first lets render() run again without stacking duplicate tiles.
        row.removeAllViews()
        // Tile side in pixels is 64 dp times the density, truncated; at density 2.75 that is 176
        // px.
        val size = (resources.displayMetrics.density * TILE_DP).toInt()
        // position is the index in the whole list, so skipped inactive items still count: with the
        // first item inactive, the second item's tile reports position 1.
        items.forEachIndexed { position, item ->
            if (!item.active) return@forEachIndexed
            val tile = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setOnClickListener { callback?.onItemClick(position) }
            }
            val image = ImageView(context)
            tile.addView(image, LinearLayout.LayoutParams(size, size))
            // With no URL the ImageView stays empty but keeps the tile's square size.
            if (!item.imageUrl.isNullOrEmpty()) {
                Glide.with(context).load(item.imageUrl).into(image)
            }
            tile.addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
            })
            row.addView(tile, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    fun setCallback(callback: ItemClickListener) {
        this.callback = callback
    }

    private companion object {
        const val TILE_DP = 64
    }
}
