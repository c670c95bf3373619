package sorting2.callback

import sorting2.model.AnalyticsData

/**
 * What a tap on a sort option reports: the option now chosen (null when the chosen one is tapped
 * again), and that the other rows must be redrawn.
 */
interface SortingCallback {
    fun onSortingSelected(item: AnalyticsData?)
    fun onSortingListChanged()
}
