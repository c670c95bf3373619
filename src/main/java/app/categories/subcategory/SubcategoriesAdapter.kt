/*
 * Shows categories as toggle buttons in a RecyclerView and keeps the selection in a
 * SelectionState. Binding sets each button's text and checked state from that state under a true
 * tag, so onCheckedChange ignores the change; user toggles then select an item, move the
 * selection, or clear it, each reported to the callback. Selecting also rebinds the previously
 * active position.
 */
package app.categories.subcategory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.catalog.state2.SelectionState
import app.categories2.CategoryLayoutIds
import app.categories2.CategoryViewIds
import com.norvilio.reg.spid35app.domain.catalog.model.Category

class SubcategoriesAdapter(
    private val context: Context,
    private val categories: ArrayList<Category>,
    private val callback: SubcategoriesAdapterCallback,
    private var state: SelectionState = SelectionState.Cleared
) :
    RecyclerView.Adapter<SubcategoriesAdapter.SubcategoryViewHolder>() {
    companion object {
        /**
         * toggleButton and button are the same bound view, once as its own type and once as the
         * listener gives it; position and itemSubcategory are those captured at bind time.
         */
        private fun onCheckedChange(
            toggleButton: AppCompatToggleButton,
            adapter: SubcategoriesAdapter,
            position: Int,
            itemSubcategory: Category,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            adapter.run {
                when {
                    // A true tag marks a change made while binding; it is consumed and ignored
                    (button.tag as Boolean) -> toggleButton.tag = false
                    isChecked -> {
                        // From Cleared there is no earlier item, so -1 tells selectSubcategory to
                        // skip the rebind.
                        when (val curState = state) {
                            is SelectionState.Cleared -> selectSubcategory(
                                -1,
                                position,
                                itemSubcategory
                            )
                            is SelectionState.Selected -> {
                                curState.activeItem?.also { activeItem ->
                                    selectSubcategory(activeItem, position, itemSubcategory)
                                } ?: run {
                                    // With no active item the check is undone; setting isChecked
                                    // false re-enters this listener, whose else branch also clears
                                    // the selection.
                                    button.isChecked = false
                                    adapter.clearSelection(position)
                                }
                            }
                        }
                    }
                    else -> clearSelection(position)
                }
            }
        }
    }

    /**
     * Example: with activeItem 2, checking item 5 stores SelectionState.Selected(2, 5), reports
     * the category at 5, and rebinds item 2.
     */
    private fun selectSubcategory(prevPosition: Int, position: Int, category: Category) {
        state = SelectionState.Selected(prevPosition, position)
        callback.onSubcategorySelected(category, position)
        if (prevPosition != -1) {
            notifyItemChanged(prevPosition)
        }
    }

    private fun clearSelection(position: Int) {
        state = SelectionState.Cleared
        // A cleared selection is reported as a null category with the toggled position; no item is
        // rebound.
        callback.onSubcategorySelected(null, position)
    }

    override fun onBindViewHolder(holder: SubcategoryViewHolder, position: Int) {
        val itemSubcategory = categories[position]
        with(holder.button) {
            textOn = itemSubcategory.name
            textOff = itemSubcategory.name
            // Setting isChecked below can fire the listener left from an earlier bind, still
            // holding that bind's position; the true tag makes onCheckedChange ignore it.
            tag = true
            when (val curState = state) {
                is SelectionState.Cleared -> {
                    isChecked = false
                }
                is SelectionState.Selected -> {
                    isChecked = (curState.activeItem?.let {
                        (position == it)
                    } ?: false)
                }
            }
            tag = false
            // Set after the checked state so only later changes reach the new listener, which
            // captures this bind's position and category.
            setOnCheckedChangeListener { button, isChecked ->
                onCheckedChange(this, this@SubcategoriesAdapter, position, itemSubcategory, button, isChecked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(CategoryLayoutIds.item_gridlayout_subcategory, parent, false)

        return SubcategoryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    class SubcategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: AppCompatToggleButton = itemView.findViewById(CategoryViewIds.tbtItemSubcategory)
    }
}
