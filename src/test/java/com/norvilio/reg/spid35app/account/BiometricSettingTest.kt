package com.norvilio.reg.spid35app.account

import android.hardware.biometrics.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.help.state.ConsentState
import com.google.android.material.switchmaterial.SwitchMaterial
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountScreens.screen
import com.norvilio.reg.spid35app.account.ui.SettingsFragment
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
import viewmodel2.SettingsViewModel

/**
 * From the launcher's account tab, on a device with a fingerprint enrolled: "Configuración"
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

        // The screen's read and the switch's save run on Dispatchers.IO: each is waited for.
        var settings: SettingsFragment? = null
        fun state() = ViewModelProvider(settings!!)[SettingsViewModel::class.java].state.value
        fun switch(): SwitchMaterial {
            settings = (AccountScreens.open(account, R.id.tvSettings) as FragmentActivity).screen<SettingsFragment>()
            AccountScreens.waitFor { state() as? ConsentState.ConsentChanged }
            return settings!!.requireView().findViewById(R.id.swBiometric)
        }

        switch().apply { if (!isChecked) performClick() }
        AccountScreens.waitFor { state() as? ConsentState.ConsentGranted }
        assertTrue(switch().isChecked)

        switch().performClick()
        AccountScreens.waitFor { state() as? ConsentState.ConsentGranted }
        assertFalse(switch().isChecked)
    }
}
