/*
 * Builds an SslData from Firebase Remote Config, taking a pinning flag and a JSON list of SHA-256
 * strings. Gson parses that list. Any exception in the block yields a default SslData.
 */
package app.ssl

import android.content.Context
import com.norvilio.reg.spid35app.network.SslData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import logging.Logger

class SslDataLoader @Inject constructor() {
    fun loadSslData(context: Context, sharedPrefKey: String): SslData {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val wsValue = remoteConfig.getBoolean("ActivarSSLPinningAND")
            val password = ""
            val jsonList = remoteConfig.getString("SSLPinningValues")
            var listSha256 = listOf<String>()
            // An empty config string skips parsing, and malformed JSON is only logged, so in both
            // cases the flag is still returned with an empty list.
            if (jsonList.length > 0) {
                try {
                    val gson: Gson = GsonBuilder().create()
                    // Expects a JSON array of strings; for example, ["a","b"] becomes a
                    // two-element list.
                    listSha256 = gson.fromJson(jsonList, Array<String>::class.java).asList()
                } catch (e: JsonSyntaxException) {
                    Logger.d(e)
                }
            }
            SslData(wsValue, password, listSha256)
        } catch (e: Exception) {
            Logger.d(e)
            SslData()
        }
    }
}
