package app.extensions

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Envía un reporte de navegación al BroadcastReceiver.
 *
 * @param destination El ID del destino de navegación a ser reportado.
 */
fun Fragment.sendNavigationReport(destination: Int) {
    val intent = Intent()
    // The intent names only an action, so any receiver registered for it gets the broadcast.
    intent.action = "com.norvilio.reg.spid35app.action.REPORT_NAVIGATION_ACTION"
    intent.putExtra("navigationDestination", destination)
    // This throws if the fragment is not attached to a context.
    requireContext().sendBroadcast(intent)
}
