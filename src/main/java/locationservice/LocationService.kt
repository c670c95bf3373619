package locationservice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The device's position for the address screens: whether location is switched on, and the last
 * known position from the fused location provider.
 */
class LocationService {

    fun isLocationEnabled(activity: Activity): Boolean {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** The last known position, or null when there is none or the provider fails. */
    @SuppressLint("MissingPermission")
    suspend fun fetchCurrentLocation(activity: Activity): LatLng? = suspendCancellableCoroutine { cont ->
        LocationServices.getFusedLocationProviderClient(activity).lastLocation
            .addOnSuccessListener { location -> cont.resume(location?.let { LatLng(it.latitude, it.longitude) }) }
            .addOnFailureListener { cont.resume(null) }
    }
}
