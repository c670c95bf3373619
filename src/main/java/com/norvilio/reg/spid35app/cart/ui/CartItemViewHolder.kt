/*
 * Holds the views of one cart row: prices, card images, name, amount, action buttons, containers
 * and the availability alert. Each is looked up once when the holder is created, so binding code
 * can set them without repeated lookups.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cart.R
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard

class CartItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup runs at construction, and the properties are non-null, so a layout missing one
     * of these ids fails here rather than later during binding.
     */
    val productImage: ImageView = view.findViewById(R.id.iv_product_image)
    val firstPriceView: TextView = view.findViewById(R.id.tvFirstPrice)
    val secondPriceView: TextView = view.findViewById(R.id.tvSecondPrice)
    val firstCardLayout: LinearLayoutCompat = view.findViewById(R.id.lytFirstCard)
    val firstCardImage: ImageView = view.findViewById(R.id.ivFirstCard)
    val secondCardLayout: LinearLayoutCompat = view.findViewById(R.id.lytSecondCard)
    val secondCardImage: ImageView = view.findViewById(R.id.ivSecondCard)
    val productNameView: TextView = view.findViewById(R.id.tv_product_name)
    val productAmountView: TextView = view.findViewById(R.id.txvProductAmount)
    val addButton: ImageButton = view.findViewById(R.id.btnAdd)
    val addDisabledButton: ImageButton = view.findViewById(R.id.btnAddDisabled)
    val removeButton: ImageButton = view.findViewById(R.id.btnRemove)
    val deleteButton: ImageButton = view.findViewById(R.id.btnDelete)
    val itemContainer: ConstraintLayout = view.findViewById(R.id.clItemContainer)
    val innerContainer: ConstraintLayout = view.findViewById(R.id.lytInnerContainer)
    /**
     * itemView is the same view passed to the constructor, so this lookup behaves like the others.
     */
    val availabilityCard: DarkAlertCard = itemView.findViewById(R.id.dacAvailability)
}
