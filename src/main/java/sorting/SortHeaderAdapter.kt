package sorting

import sorting2.model.AnalyticsData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ViewIds

/**
 * RecyclerView.Adapter de un único item que muestra el header de ordenamiento.
 * Permanece oculto hasta que se llama a show(). Es clickable.
 */
class SortHeaderAdapter(
    private var filter: AnalyticsData?,
    private val callback: SortCallback
) : RecyclerView.Adapter<SortHeaderAdapter.HeaderViewHolder>() {

    /**
     * Starts false, so the header stays collapsed until show() is called.
     */
    private var visible = false

    /**
     * ViewHolder para el header de ordenamiento.
     */
    class HeaderViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(
        itemView
    ) {
        val label: TextView = itemView.findViewById(ViewIds.tv_header_filter_selected)
        val clContainer: ConstraintLayout = itemView.findViewById(ViewIds.cl_filter_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_header_sorting, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // GONE rather than INVISIBLE, so the hidden header takes no space in the list.
        holder.clContainer.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            // The stored filter already went through applySort in updateFilter, so the callback
            // receives its own earlier result here.
            val appliedFilter = callback.applySort(this.filter)
            holder.label.text = appliedFilter.label
        } else {
            // Cleared so a recycled holder never keeps a stale label.
            holder.label.text = ""
        }

        // The listener is set on the label only, not the container.
        holder.label.setOnClickListener { onHeaderClicked(it) }
    }

    /**
     * Always one item; hiding works through the container's visibility, not the count.
     */
    override fun getItemCount(): Int = 1

    /**
     * Actualiza el ordenamiento a través del callback y refresca el header.
     */
    fun updateFilter(filter: AnalyticsData?) {
        this.filter = callback.applySort(filter)
        // Full refresh; with a single item this only rebinds the header.
        notifyDataSetChanged()
    }

    fun show() {
        visible = true
        notifyDataSetChanged()
    }

    fun hide() {
        visible = false
        notifyDataSetChanged()
    }

    /**
     * Se invoca cuando se hace clic en el header.
     */
    private fun onHeaderClicked(view: View) = callback.onHeaderClick()
}
