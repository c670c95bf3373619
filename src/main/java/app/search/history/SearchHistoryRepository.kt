/*
 * Persists product search history as a JSON array string under one preferences key.
 * saveSearchHistory turns each entry into an object with name and history fields through
 * searchToJson. getSearchHistory reads the string back and rebuilds the entries with parseHistory,
 * keeping the stored order. Both methods report a failure as a SpidResult that holds only a
 * Throwable carrying the exception message.
 */
package app.search.history

import logging.Logger
import app.result4.SpidResult
import app.session.factory.AppPreferences
import com.norvilio.reg.spid35app.search.domain.model.ProductSearch
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class SearchHistoryRepository @Inject constructor(private val sharedPreferences: AppPreferences): app.search.repository2.SearchHistoryRepository {

    private fun searchToJson(search: ProductSearch): JSONObject{
        return JSONObject()
            .put("name", search.name)
            .put("history", search.history)
    }

    override suspend fun getSearchHistory(): SpidResult<ProductSearchHistory> {
        try {
            val data = sharedPreferences.getString("products_search_history", "")
            // An empty stored string yields an empty history, while a null read yields null data
            // with no error.
            return if (data.equals("")) SpidResult(ProductSearchHistory(), null, null)
            else SpidResult(data?.let { parseHistory(it) }, null, null)
        } catch (e: Exception) {
            Logger.d(e)
            return SpidResult(null, null, Throwable(e.message))
        }
    }

    /**
     * For example, an array holding one object with name shoes and history true becomes
     * ProductSearch("shoes", true). Malformed JSON or a missing key throws here, and
     * getSearchHistory catches it.
     */
    fun parseHistory(data: String):ProductSearchHistory {
            ProductSearchHistory().also {
                val array = JSONArray(data)
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    val name = item.getString("name")
                    val history = item.getBoolean("history")
                    it.productSearchArrayList!!.add(
                        ProductSearch(name,history)
                    )
                }
            return it
        }
    }


    override suspend fun saveSearchHistory(history: ProductSearchHistory): SpidResult<Boolean> {
        return try {
            sharedPreferences.putString("products_search_history", history.serialize())
            SpidResult(true, null, null)
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(null, null, Throwable(e.message))
        }
    }

    fun ProductSearchHistory.serialize():String{
        val jsonArray = JSONArray()
        // A null list serializes to an empty array, which parses back to an empty history.
        if (productSearchArrayList != null) {
            for (search in productSearchArrayList!!) {
                jsonArray.put(searchToJson(search))
            }
        }
        return jsonArray.toString()
    }

}
