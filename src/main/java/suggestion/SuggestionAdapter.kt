package suggestion

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists suggested product names; tapping one hands it to [onSelected].
 */
class SuggestionAdapter(
    private val suggestions: List<String> = emptyList(),
    private val onSelected: (String) -> Unit = {}
) : RecyclerView.Adapter<SuggestionAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggestion = suggestions[position]
        holder.text.text = suggestion
        holder.text.setOnClickListener { onSelected(suggestion) }
    }

    override fun getItemCount(): Int = suggestions.size
}
