/*
 * Shows a list of message strings in a RecyclerView, with one item_message row per entry. A single
 * isVisible flag governs every row at once. Changing it makes the VisibilityObservable delegate
 * ask the adapter to rebind all positions, and onBindViewHolder then either shows each row with
 * its text or collapses it with GONE. The list is only ever read, and getItemCount takes its size.
 */
package app.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ViewIds
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MessageAdapter(private var messages: ArrayList<String>) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * Rows start visible, and assigning the value it already holds causes no rebind.
     */
    var isVisible by VisibilityObservable(true, this)

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Text is only set while visible, so a hidden row keeps whatever text it last had.
        if (isVisible) {
            holder.container.visibility = View.VISIBLE
            holder.messageText.text = messages[position]
        } else holder.container.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_message, parent, false)
        return MessageViewHolder(view)
    }

    override fun getItemCount(): Int = messages.size
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageText: TextView = itemView.findViewById(ViewIds.tv_message_text)
        val container: ConstraintLayout = itemView.findViewById(ViewIds.cl_message_container)
    }


    // Rebinds every item when the visibility flag actually changes.
    class VisibilityObservable(initialValue: Boolean, private val adapter: MessageAdapter) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                // The range uses itemCount at the moment of change, so five messages rebind
                // positions 0 to 4, and an empty list gives a count of zero.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

}
