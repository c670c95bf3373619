package com.norvilio.reg.spid35app.login

import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.login.RecoveryFlows.createPassword
import com.norvilio.reg.spid35app.login.RecoveryFlows.enterMailedCode
import com.norvilio.reg.spid35app.login.RecoveryFlows.settle
import com.norvilio.reg.spid35app.login.RecoveryFlows.tap
import com.norvilio.reg.spid35app.login.RecoveryFlows.type
import com.norvilio.reg.spid35app.passwordrecovery.PasswordRecoveryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore

/**
 * Job 11: recover the password. E-mail (v1/user/exists) → new password → the code the backend
 * mailed (v1/auth/access-key/send) → v1/auth/token + v2/auth/change-password → on to login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class PasswordRecoveryTest {

    private val backend = Backend.shared()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @After
    fun restore() = RecoveryFlows.restorePassword(backend)

    @Test
    fun theMailedCodeSetsTheNewPasswordAtTheBackend() {
        val activity = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()

        activity.type(R.id.etEmailAddress, RecoveryFlows.EMAIL)
        activity.tap(R.id.btnNext)
        activity.createPassword("Recovered77")
        activity.enterMailedCode(backend)

        settle { RecoveryFlows.passwordOf(backend) == "Recovered77" }
        settle { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.norvilio.reg.spid35app.fulllogin.FullLoginActivity", next.component!!.className)
        assertTrue(next.getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false))
    }
}
