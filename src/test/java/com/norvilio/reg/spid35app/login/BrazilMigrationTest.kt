package com.norvilio.reg.spid35app.login

import android.content.Intent
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.brazilmigration.BrazilMigrationActivity
import com.norvilio.reg.spid35app.login.RecoveryFlows.createPassword
import com.norvilio.reg.spid35app.login.RecoveryFlows.enterMailedCode
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * Job 12: migrate a Brazil account. BrazilMigrationActivity with the account's e-mail → a new
 * password → the code mailed by v1/auth/access-key/send → v2/auth/change-password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class BrazilMigrationTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        ComposeScreen.online()
    }

    @After
    fun restore() = RecoveryFlows.restorePassword(backend)

    @Test
    fun theMigratedAccountGetsTheNewPassword() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BrazilMigrationActivity::class.java)
            .putExtra("email", RecoveryFlows.EMAIL)
        val activity = Robolectric.buildActivity(BrazilMigrationActivity::class.java, intent).setup().get()

        activity.createPassword("Migrated88")
        val changes = backend.callsTo("POST /user/v2/auth/change-password").size
        activity.enterMailedCode(backend)

        RecoveryFlows.settlePasswordChange(backend, changes)
    }
}
