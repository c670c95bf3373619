/*
 * Converts sorting options to and from a JSON array of objects with the keys name, isActive and
 * filterName. toJson fills them from label, isSelected and orderBy, and the parser reads them back
 * in that order as constructor arguments.
 */
package sorting2

import org.json.JSONArray
import org.json.JSONObject
import sorting2.model.AnalyticsData

/**
 * Throws JSONException if the string is not a JSON array, or if an entry lacks a key or holds a
 * value that cannot be read as the type asked. The array "[]" gives an empty list.
 */
fun String.parseSortingItems(): MutableList<AnalyticsData> {
    val list = mutableListOf<AnalyticsData>()
    val jsonArray = JSONArray(this)
    for (i in 0 until jsonArray.length()) {
        with(jsonArray.getJSONObject(i)) {
            list.add(
                AnalyticsData(
                    getString("name"),
                    getBoolean("isActive"),
                    getString("filterName")
                )
            )
        }
    }
    return list
}

/**
 * Each item becomes one object in list order, so parsing the result returns the items in the same
 * order.
 */
fun MutableList<AnalyticsData>.toJson(): String {
    val array = JSONArray()
    forEach { sortingItem ->
        val json = JSONObject().apply {
            put("name", sortingItem.label)
            put("isActive", sortingItem.isSelected)
            put("filterName", sortingItem.orderBy)
        }
        array.put(json)
    }
    return array.toString()
}
