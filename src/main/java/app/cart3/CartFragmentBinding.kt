/*
 * Shows the products removed from the cart as a plain text list inside a message dialog, with the
 * title and button text taken from the arguments. Instances must come from newInstance, which sets
 * the items and the callback as plain fields. A restored instance lacks both fields and dismisses
 * itself in onDialogViewCreated. The button hands the dialog to the callback, which decides what
 * happens next.
 */
package app.cart3

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.CartMessageDialog
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel

/**
 * Dialog listing the products taken out of the cart; its button hands the dialog to the callback.
 */
class CartFragmentBinding : CartMessageDialog(TAG, LayoutIds.fragment_message_dialog_list_products) {

    /**
     * Held only in memory, not in the arguments, so it is empty after recreation.
     */
    private var items: List<CartOrderItemModel> = emptyList()
    private var callback: FragmentCallback? = null

    override fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        // A dialog the fragment manager restores (after the activity or the process was recreated)
        // has no items and no callback: it closes.
        if (callback == null) return dismiss()
        val args = requireArguments()
        view.findViewById<AppCompatTextView>(ViewIds.tvTitle).text = args.getString(ARG_TITLE)
        view.findViewById<RecyclerView>(ViewIds.rvProductList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ItemsAdapter(items)
        }
        view.findViewById<AppCompatButton>(ViewIds.btnAction).apply {
            text = args.getString(ARG_BUTTON)
            setOnClickListener { callback?.onFragmentReady(this@CartFragmentBinding) ?: close() }
        }
    }

    /**
     * Each row is a bare text view built in code that shows the product name; no row layout is
     * inflated.
     */
    private class ItemsAdapter(private val items: List<CartOrderItemModel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(AppCompatTextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as AppCompatTextView).text = items[position].name
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        private const val TAG = "CartFragmentBinding"
        private const val ARG_TITLE = "title"
        private const val ARG_BUTTON = "button"

        fun newInstance(
            title: String,
            buttonText: String,
            items: List<CartOrderItemModel>,
            callback: FragmentCallback
        ) = CartFragmentBinding().apply {
            this.items = items
            this.callback = callback
            // Only the two texts go into the bundle. They survive recreation, but the items and
            // the callback do not.
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_BUTTON, buttonText)
            }
        }
    }
}
