/*
 * Shows a fixed list of cart items in a RecyclerView, one row per item with its name and an image
 * loaded by Glide. The adapter inflates each row, and the view holder looks up its two views once,
 * then rebinds them whenever the row is reused for another position.
 */
package app.cart3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel

class CartItemAdapter(private val items: List<CartOrderItemModel>) :
    RecyclerView.Adapter<CartItemAdapter.ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout parameters.
        val view = LayoutInflater.from(parent.context).inflate( LayoutIds.item_list_vertical_product, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView = itemView.findViewById<TextView>(ViewIds.tvNameItemProduct)
        private val imageView = itemView.findViewById<ImageView>(ViewIds.ivItemProduct)

        fun bind(itemProduct: CartOrderItemModel) {
            nameView.text = itemProduct.name
            val imageUrl = itemProduct.imageUrl
            val placeHolderImage = DrawableIds.img_rectangle_empty_product
            val errorImage = DrawableIds.ic_error_red_circle

            // Glide shows the placeholder until the load finishes and the error drawable if the
            // load fails.
            Glide.with(imageView)
                .load(imageUrl)
                .placeholder(placeHolderImage)
                .error(errorImage)
                .into(imageView)
        }
    }
}
