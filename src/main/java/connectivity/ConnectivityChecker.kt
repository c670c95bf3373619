/*
 * Reports whether the active network has the internet capability. It answers false when the
 * connectivity service or the active network's capabilities are unavailable.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the device has a usable network connection.
 */
object ConnectivityChecker {

    /**
     * Returns the object itself, so instance.isConnected is the same call as isConnected.
     */
    val instance: ConnectivityChecker get() = this

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)
}
