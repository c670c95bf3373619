package suggestion

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter type of the cart's suggestions list; the cart keeps a field of it that nothing creates
 * or fills, so it holds no members.
 */
abstract class SuggestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
