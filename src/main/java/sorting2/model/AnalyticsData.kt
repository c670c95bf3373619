package sorting2.model

import java.io.Serializable

/**
 * One sort option of the product lists: the label shown, whether it is the chosen one, and the
 * orderBy value the catalog takes (for example "OrderByPriceASC").
 */
data class AnalyticsData(
    val label: String,
    var isSelected: Boolean,
    val orderBy: String
) : Serializable
