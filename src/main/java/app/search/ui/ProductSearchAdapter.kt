/*
 * Binds a list of ItemSearch entries to RecyclerView rows, each showing an icon and a name. Each
 * holder looks up its three views once, when it is created. Each bind then picks the icon from the
 * item's type and routes a tap on the row to the SearchItemCallback. The list reference passed in
 * is read on every bind and count, so changes to it appear only after the adapter is notified.
 */
package app.search.ui

import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.search.SearchItemType
import app.search.res.SearchIdResources
import app.search.res.SearchLayoutResources
import com.norvilio.reg.spid35app.search.domain.model.ItemSearch
import java.util.ArrayList

class ProductSearchAdapter(
    private var context: Context,
    private var arrayList: ArrayList<ItemSearch>,
    private var productSearchAdapterCallback: SearchItemCallback
) : RecyclerView.Adapter<ProductSearchAdapter.SearchItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemHolder = LayoutInflater.from(parent.context).inflate(
            SearchLayoutResources.item_list_search, parent,
            false
        )

        return SearchItemViewHolder(itemHolder)
    }

    override fun onBindViewHolder(
        holder: SearchItemViewHolder,
        position: Int
    ) {
        val item = arrayList[position]

        // ProductType items get the history icon as their background; any other type gets the lens
        // icon.
        if (item.itemSearchItemsType is SearchItemType.ProductType)
            holder.iconButton.background = AppCompatResources.getDrawable(context, DrawableIds.ic_search_history)
        else
            holder.iconButton.background = AppCompatResources.getDrawable(context, DrawableIds.ic_search_lens)

        holder.nameView.text = item.name


        // The listener is set again on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        holder.itemLayout.setOnClickListener {
            productSearchAdapterCallback.onSearchItemSelected(item)
        }
    }

    override fun getItemCount(): Int = arrayList.size

    class SearchItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(SearchIdResources.tv_item_search_name)
        var iconButton: ImageButton = itemView.findViewById(SearchIdResources.ib_item_search_icon)
        var itemLayout: ConstraintLayout = itemView.findViewById(SearchIdResources.cl_item_list_search)
    }
}
