/*
 * Lists sorting options as rows with a radio button, and clicks keep at most one option selected.
 * Selection lives in the isSelected flags of the shared AnalyticsData list. Each bind attaches a
 * listener that edits those flags and reports to the SortingCallback.
 */
package sorting2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ViewIds
import sorting2.callback.SortingCallback
import sorting2.model.AnalyticsData

class SortingAdapter(
    private val arrayList: MutableList<AnalyticsData>,
    private val callback: SortingCallback
) : RecyclerView.Adapter<SortingAdapter.SortingViewHolder>() {

    class SortingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameText: TextView = itemView.findViewById(ViewIds.tvSortingName)
        val radioButton: RadioButton = itemView.findViewById(ViewIds.rbSortingItem)
        private val itemContainer: ConstraintLayout = itemView.findViewById(ViewIds.cl_item_list)

        fun bind(
            sortingItem: AnalyticsData,
            arrayList: MutableList<AnalyticsData>,
            callback: SortingCallback
        ) {
            nameText.setText(sortingItem.label)
            radioButton.setChecked(sortingItem.isSelected)
            // One listener serves both the row and its radio button, so tapping either behaves the
            // same. It is rebuilt on every bind, so it always holds the item the row now shows.
            val listener = SortingClickListener(sortingItem, this, callback, arrayList)
            itemContainer.setOnClickListener(listener)
            radioButton.setOnClickListener(listener)
        }

        class SortingClickListener(
            private val sortingItem: AnalyticsData,
            private val holder: SortingViewHolder,
            private val callback: SortingCallback,
            private val arrayList: MutableList<AnalyticsData>
        ) : View.OnClickListener {
            /**
             * Only this row's radio button is updated here, so other rows keep showing their old
             * checks until onSortingListChanged leads to a rebind. The deselect path never sets
             * requestUpdate.
             */
            override fun onClick(v: View?) {
                var requestUpdate = false
                // Example: with A selected and B clicked, A and B are cleared, B is set and
                // reported, and onSortingListChanged follows. Clicking the selected A instead
                // clears A, reports null and calls no list change.
                if (sortingItem.isSelected) {
                    sortingItem.isSelected = false
                    holder.radioButton.setChecked(false)
                    callback.onSortingSelected(null)
                } else {
                    // requestUpdate turns true whenever the list has an item, which is always the
                    // case here because the clicked item comes from this list.
                    arrayList.forEach {
                        it.isSelected = false
                        requestUpdate = true
                    }
                    sortingItem.isSelected = true
                    holder.radioButton.setChecked(true)
                    callback.onSortingSelected(sortingItem)
                }
                if (requestUpdate) callback.onSortingListChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: SortingViewHolder, position: Int) {
        // The whole list is passed so the listener can clear the other items' flags.
        holder.bind(arrayList[position], arrayList, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(LayoutIds.item_list_sorting_item, parent, false)
        return SortingViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
