/*
 * Converts cart items to and from a JSON array of objects with "image" and "name" keys, and
 * parseCartItems reads back the shape that toJson writes.
 */
package app.cart3

import logging.Logger as Logger2
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import org.json.JSONArray
import org.json.JSONObject

fun List<CartOrderItemModel>.toJson(): String {
    val jsonArray = JSONArray()
    this.forEach { item ->
        val jsonObject = JSONObject().apply {
            put("image", item.imageUrl)
            put("name", item.name)
        }
        jsonArray.put(jsonObject)
    }
    return jsonArray.toString()
}

fun String.parseCartItems(): List<CartOrderItemModel> {
    val items = mutableListOf<CartOrderItemModel>()
    val jsonArray = JSONArray(this)
    // This is the last index, so an empty array gives -1 and the loop is skipped.
    val size = (jsonArray.length() - 1)
    Logger2.log("size: $size")

    if (size >= 0 ) {
        for (i in 0..size) {
            Logger2.log("i=$i")
            val jsonObject = jsonArray.getJSONObject(i)
            Logger2.log("name: ${jsonObject.getString("name")}")
            // getString throws a JSONException on a missing key, which aborts the whole parse.
            val item = CartOrderItemModel(
                name = jsonObject.getString("name"),
                imageUrl = jsonObject.getString("image")
            )
            items.add(item)
        }
    }
    return items
}
