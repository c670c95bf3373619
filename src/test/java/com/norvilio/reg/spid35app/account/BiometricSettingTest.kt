package com.norvilio.reg.spid35app.account

import android.hardware.biometrics.BiometricManager
import com.google.android.material.switchmaterial.SwitchMaterial
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config
import testsupport.ScreensClosed

/**
 * Job 49 from the launcher's account tab, on a device with a fingerprint enrolled: "Configuración"
 * turns biometric login on and off with its switch, and the next visit shows it as it was left
 * (the preference the settings view model keeps through SessionStatusGate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class BiometricSettingTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun theSwitchIsShownAsItWasLeft() {
        val biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(true)
        val account = AccountScreens.accountTab(device = "device-of-ana-settings")

        fun switch() = AccountScreens.open(account, R.id.tvSettings).findViewById<SwitchMaterial>(R.id.swBiometric)

        switch().apply { if (!isChecked) performClick() }
        AccountScreens.idle(500)
        assertTrue(switch().isChecked)

        switch().performClick()
        AccountScreens.idle(500)
        assertFalse(switch().isChecked)
    }
}
