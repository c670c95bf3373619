/*
 * Checks whether location may be read and returns the freshest last known fix across the enabled
 * providers. The permission check runs first, and (0,0) is returned whenever reading is not
 * possible.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject

/**
 * The device's location as the home needs it: whether it may be read, and the last known position
 * (0,0 when there is none).
 */
class LocationUtil @Inject constructor() {

    /**
     * Either grant is enough; coarse alone passes.
     */
    fun hasPermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    fun getCurrentLatLng(activity: Activity): LatLng {
        // Reading a fix without permission would fail, so (0,0) is returned instead.
        if (!hasPermission(activity)) return LatLng(0.0, 0.0)
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked. Providers with no fix are dropped, and the newest fix
        // wins: with gps at time 1000 and network at 2000, the network fix is used. An empty list
        // gives null and so (0,0).
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        return if (location == null) LatLng(0.0, 0.0) else LatLng(location.latitude, location.longitude)
    }
}
