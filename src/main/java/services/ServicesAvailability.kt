package services

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.provider.Settings

/**
 * Whether this device can use biometric login: the codes of [BiometricManager]
 * (0 = ready, 11 = no biometric enrolled yet, which the enrolment screen resolves, other = not
 * usable).
 */
object ServicesAvailability {

    private const val BIOMETRIC_ERROR_NO_HARDWARE = 12

    fun getAvailabilityCode(context: Context): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return BIOMETRIC_ERROR_NO_HARDWARE
        val manager = context.getSystemService(BiometricManager::class.java)
            ?: return BIOMETRIC_ERROR_NO_HARDWARE
        @Suppress("DEPRECATION")
        return manager.canAuthenticate()
    }

    /**
     * The system screen where the user enrols a fingerprint or face.
     */
    fun getResolutionIntent(): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
}
