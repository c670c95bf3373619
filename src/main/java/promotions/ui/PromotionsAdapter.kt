/*
 * Shows a horizontal pager of promotion cards. Each card is an image loaded by URL that reports
 * taps through the item's own actionClick callback. instantiateItem inflates and attaches a card
 * and returns that view as the page key. isViewFromObject matches that key by equality and
 * destroyItem removes it, so the three must stay in step. An empty list gives no pages.
 */
package promotions.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import promotions.model.CarouselItem

class PromotionsAdapter(
    private val context: Context,
    private val promotions: List<CarouselItem>
) : PagerAdapter() {

    override fun getCount(): Int {
        return promotions.size
    }

    /**
     * Each page takes 0.8 of the pager width, so part of the next card stays visible; with a 1000
     * px pager, a card is 800 px wide.
     */
    override fun getPageWidth(position: Int): Float {
        return 0.8f
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val carouselItem = promotions[position]
        val inflater = LayoutInflater.from(context)
        // The layout is inflated against the container for its layout params but not attached,
        // because the adapter adds it itself on the next lines.
        val layout = inflater.inflate(LayoutIds.card_promotion, collection, false)
        bindPromotionView(layout, carouselItem, carouselItem.actionClick, position)
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    private fun bindPromotionView(
        itemView: View,
        promotion: CarouselItem,
        action: (CarouselItem, Int) -> Unit,
        position: Int
    ) {
        val ivPromotion = itemView.findViewById<ImageView>(ViewIds.ivPromotion)
        // A tap passes the item and its page position to the item's own action lambda.
        ivPromotion.setOnClickListener { v -> onPromotionClick(action, promotion, position, v) }
        val imagep = promotion.imageUrl
        val glide = Glide.with(context)
        // The grey placeholder drawable shows until the image loads, and the load is tied to the
        // context given to the adapter.
        val builder = glide.load(imagep)
        (builder.placeholder(DrawableIds.shape_rectangle_grey_230x100) as RequestBuilder<*>).into(ivPromotion)
    }

    private fun onPromotionClick(
        action: (CarouselItem, Int) -> Unit,
        promotion: CarouselItem,
        position: Int,
        v: View
    ) {
        action.invoke(promotion, position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
