/*
 * Shows Places autocomplete predictions as rows with a main line, a secondary line and an optional
 * distance, and reports a tapped row to the listener. New lists enter through submitList into an
 * AsyncListDiffer keyed by placeId. getItemCount and onBindViewHolder both read the differ's
 * current list, so row count and row content come from the same source. Each distance passes
 * through formatDistance and then bindDistance, which hides the view when there is nothing to
 * show.
 */
package com.norvilio.reg.spid35app.location.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import app.location.binding.ItemLocationSuggestionBinding
import app.resources2.StringResources

class LocationSuggestionAdapter(
    private val listener: SuggestionClickListener? = null
) : RecyclerView.Adapter<LocationSuggestionAdapter.SuggestionViewHolder>() {
    /**
     * Keeps the parent's context so bindDistance can resolve the formatted string resource while
     * binding.
     */
    class SuggestionViewHolder(
        binding: ItemLocationSuggestionBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        val layout = binding.constraintLayout
        val address = binding.tvAddress
        val city = binding.tvCity
        val distance = binding.tvDistance
    }

    class PredictionDiffCallback : DiffUtil.ItemCallback<AutocompletePrediction>() {
        override fun areItemsTheSame(
            oldItem: AutocompletePrediction,
            newItem: AutocompletePrediction
        ): Boolean {
            return oldItem.placeId == newItem.placeId
        }

        /**
         * Content equality uses the same placeId test as identity, so the differ sends no change
         * callback for a pair with equal placeId even if their texts differ.
         */
        override fun areContentsTheSame(
            oldItem: AutocompletePrediction,
            newItem: AutocompletePrediction
        ): Boolean {
            return oldItem.placeId == newItem.placeId
        }
    }

    private val diffCallback = PredictionDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Converts meters to kilometers with two decimals and a comma separator. For example, 1234
     * gives 1.234 km, then "1.23", then "1,23". Null gives an empty string, which bindDistance
     * treats as no distance.
     */
    private fun formatDistance(distanceMeters: Int?): String {
        var distance = ""
        if (distanceMeters != null) {
            val km = distanceMeters / 1000.0
            // String.format uses the default locale, so where that locale already writes a comma
            // the replace changes nothing.
            distance = String.format("%.2f", km).replace(".", ",")
        }
        return distance
    }

    private fun bindDistance(context: Context, view: TextView, distanceText: String?) {
        // Hides the view for null, blank or the literal "nu"; any other text is inserted into the
        // distance_to_location template.
        if (distanceText.isNullOrBlank() || distanceText == "nu") {
            // Ocultar el texto si no hay distancia
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = context.getString(StringResources.distance_to_location, distanceText)
        }
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val prediction = differ.currentList[position]
        // Passing null as the style returns the text without highlight spans.
        holder.address.text = prediction.getPrimaryText(null)
        holder.city.text = prediction.getSecondaryText(null)
        val distanceText = formatDistance(prediction.distanceMeters)
        bindDistance(holder.context, holder.distance, distanceText)

        // Añade el click listener a la vista de item (layout), no solo al texto
        holder.layout.setOnClickListener {
            // The lambda captures the prediction bound at this position; with no listener set, the
            // tap does nothing.
            listener?.onPredictionSelected(prediction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(
            ItemLocationSuggestionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            parent.context
        )
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The differ computes and dispatches row updates to this adapter, and notifyDataSetChanged
     * also requests a full rebind of the visible rows.
     */
    fun submitList(list: List<AutocompletePrediction>) {
        differ.submitList(list)
        notifyDataSetChanged()
    }

    interface SuggestionClickListener {
        fun onPredictionSelected(prediction: AutocompletePrediction)
    }
}
