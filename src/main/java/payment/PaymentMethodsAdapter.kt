package payment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the payment methods' labels; tapping one hands its position to [onSelected].
 */
class PaymentMethodsAdapter(
    private val methods: List<String> = emptyList(),
    private val onSelected: (Int) -> Unit = {}
) : RecyclerView.Adapter<PaymentMethodsAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = methods[position]
        holder.text.setOnClickListener { onSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = methods.size
}
