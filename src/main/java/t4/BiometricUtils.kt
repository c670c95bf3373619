package t4

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.provider.Settings

object BiometricUtils {
    /**
     * Whether strong biometrics can sign in: 0 when they can, 11 when the device has them but none
     * is enrolled yet, another BiometricManager code otherwise (12: no hardware).
     */
    fun getBiometricStatus(context: Context): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
        }
        val manager = context.getSystemService(BiometricManager::class.java)
            ?: return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
        return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    /** The system screen where the user enrolls a strong biometric. */
    fun createEnrollIntent(): Intent =
        Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(
            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )
}
