/*
 * Shows catalog categories in a RecyclerView grid: it inflates one item layout per row, fills in
 * the name and icon, and forwards taps to a callback. Each category supplies its own background
 * resource and top and bottom margins, which are applied on every bind. The list is held by
 * reference, so any change to it needs a matching adapter notify call before the grid reflects it.
 */
package app.categories.subcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories2.CategoryLayoutIds
import app.categories2.CategoryViewIds
import app.resources2.DrawableIds
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.catalog.model.Category

class CategoryAdapter constructor(
    private val categories: ArrayList<Category>,
    private val categoryAdapterCallback: CategoryClickCallback
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Resolves every child view once per holder, so binding does not repeat findViewById lookups.
     */
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(CategoryViewIds.tv_category_item)
        val iconImage: ImageView = itemView.findViewById(CategoryViewIds.iv_category_icon)
        val itemLayout: ConstraintLayout = itemView.findViewById(CategoryViewIds.item_gridlayout_category)
        val imageContainer: LinearLayoutCompat = itemView.findViewById(CategoryViewIds.cl_image_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(CategoryLayoutIds.item_gridlayout_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.titleText.text = category.name

        // Glide shows the placeholder while loading and the error drawable when the load fails or
        // the url is null, because no fallback is set.
        val iconUrl = category?.image?.url
        Glide.with(holder.iconImage)
            .load(iconUrl)
            .placeholder(DrawableIds.category_default_general)
            .error(DrawableIds.ic_transparent_error)
            .into(holder.iconImage)

        holder.imageContainer.setBackgroundResource(category.categoryBackgroundResource)

        // The cast works only under a GridLayoutManager; any other layout manager throws
        // ClassCastException here. Margins are set on each bind, so a recycled view never keeps
        // another category's spacing.
        val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.topMargin = category.marginTop
        layoutParams.bottomMargin = category.marginBottom

        // Looks up the category by the position bound here and hands it to the callback.
        holder.itemLayout.setOnClickListener {
            categoryAdapterCallback.onCategoryClicked(categories[position])
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
