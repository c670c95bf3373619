/*
 * Stores a String-to-Int counter map in AppPreferences under the key "productsMap" as a JSON array
 * and reads it back. saveCounters writes through serializeProductsMap and loadCounters reads
 * through parseProductsMap, so the two must agree on the {"key", "value"} object layout. Both
 * suspend methods catch every Exception, log it, and return it inside a SpidResult rather than
 * throwing.
 */
package app.cache

import app.categories.api.CounterStore
import logging.Logger as Logger2
import app.result4.SpidResult
import app.session.factory.AppPreferences
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class ProductsMapStore @Inject constructor(
        private val sharedPreferences: AppPreferences
) : CounterStore {

    /**
     * Each entry becomes one object, e.g. {"a"=2} gives [{"key":"a","value":2}]. Array order
     * follows HashMap iteration, so the same map can come out in a different order.
     */
    fun serializeProductsMap(map: HashMap<String, Int>): String {
        val jsonArray = JSONArray()
        for (entry in map.entries) {
            val jsonObj = JSONObject()
            jsonObj.put("key", entry.key)
            jsonObj.put("value", entry.value)
            jsonArray.put(jsonObj)
        }
        return jsonArray.toString()
    }

    override suspend fun saveCounters(map: HashMap<String, Int>): SpidResult<Boolean> {
        return try {
            val data = serializeProductsMap(map)
            sharedPreferences.putString("productsMap", data)
            SpidResult(true, null, null)
        } catch (e: Exception) {
            Logger2.d(e)
            SpidResult(null, null, Throwable(e))
        }
    }

    /**
     * Throws if data is not a JSON array or if an element lacks "key" or "value". When a key
     * repeats, the last value wins.
     */
    fun parseProductsMap(data: String): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        val jsonArray = JSONArray(data)
        for (i in 0 until jsonArray.length()) {
            val jsonObj = jsonArray.getJSONObject(i)
            map[jsonObj.getString("key")] = jsonObj.getInt("value")
        }
        return map
    }

    override suspend fun loadCounters(): SpidResult<HashMap<String, Int>> {
        return try {
            // The "none" default marks a missing entry and yields an empty map. A null lookup
            // yields a result with a null map and no error.
            val products = sharedPreferences.getString("productsMap", "none")
            if (products.equals("none")) {
                SpidResult(HashMap(), null, null)
            } else {
                val finalMap = if (products != null) parseProductsMap(products!!) else null
                SpidResult(finalMap, null, null)
            }
        } catch (e: Exception) {
            Logger2.d(e)
            SpidResult(null, null, Throwable(e.message))
        }
    }
}
