/*
 * Drives the migration of a Brazilian account, from the migration-required login through to a
 * login with the new password. The login's notice sends the user to BrazilMigrationActivity, where
 * a new password is set. The code read from the backend's access keys is entered, and the test
 * waits for a change-password call and the success dialog. Logging in on the next screen with the
 * new password must then create a session for that user. The backend is one shared instance, so
 * @After writes the account's old password and pending flag back so that the migration can run
 * again.
 */
package com.norvilio.reg.spid35app.login

import android.view.View
import android.widget.TextView
import app.ui.fulldialog.FullScreenDialogFragment
import backend.LoginHandlers
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.brazilmigration.BrazilMigrationActivity
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment
import com.norvilio.reg.spid35app.login.RecoveryFlows.createPassword
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.ReadableRsa
import testsupport.ScreensClosed

/**
 * Migrate a Brazil account. The login of a Brazilian account that still needs the migration
 * (the stand-in answers U001) asks for it; "Cambiar contraseña" opens BrazilMigrationActivity with
 * the account's e-mail → a new password → the code mailed by v1/auth/access-key/send →
 * v2/auth/change-password → the login screen, where the new password logs in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class BrazilMigrationTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * Shared across tests, so changes to its state outlast this test unless they are restored.
     */
    private val backend = Backend.shared()

    @Before
    fun setUp() {
        ComposeScreen.online()
        // The tests' readable cipher lets the stand-in keep and compare the password typed.
        ReadableRsa.install()
    }

    @After
    fun restore() {
        ReadableRsa.uninstall()
        // Fails with a NullPointerException if the account is missing, and undoes the password
        // change and cleared flag this test leaves behind.
        backend.state.userByLogin(EMAIL)!!.apply {
            addProperty("password", "Senha123")
            addProperty("migrationPending", true)
        }
    }

    @Test
    fun theMigrationAskedAtLoginSetsTheNewPasswordThatThenLogsIn() {
        val (activity, screen) = LauncherFlows.arrive("Brasil")
        LauncherFlows.logIn(activity, screen, EMAIL, "Senha123")

        val notice = LauncherFlows.twoButtonDialog(screen)
        assertEquals(screen.getString(R.string.err_key_login_brazil_migration),
            notice.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        notice.requireView().findViewById<View>(R.id.btnActionFirst).performClick()

        val migration = LauncherFlows.next(activity)
        assertEquals(BrazilMigrationActivity::class.java, migration.javaClass)
        // The migration screen receives the account's e-mail as the "email" extra.
        assertEquals(EMAIL, migration.intent.getStringExtra("email"))
        migration.createPassword("Migrated88")
        // The baseline count; the later settle waits for the count to rise above it.
        val changes = backend.callsTo("POST /user/v2/auth/change-password").size
        // A live map, so the settle below sees the code as soon as the backend issues it.
        val keys = LoginHandlers.auth(backend.state).accessKeys
        RecoveryFlows.settle { keys[EMAIL] != null && migration.findViewById<View>(R.id.etCode) != null }
        LauncherFlows.png(migration, "migration-code")
        // Only the text is set; the change-password call is expected to follow without any further
        // tap.
        migration.findViewById<android.widget.EditText>(R.id.etCode).setText(keys[EMAIL])

        RecoveryFlows.settle { backend.callsTo("POST /user/v2/auth/change-password").size > changes }
        // The success dialog acknowledges it (its button is no retry).
        RecoveryFlows.settle { LauncherFlows.fragments(migration).any { it is FullScreenDialogFragment && it.view != null } }
        val done = LauncherFlows.fragments(migration).first { it is FullScreenDialogFragment } as FullScreenDialogFragment
        LauncherFlows.png(done, "migration-done")
        // The dialog's single button reads "understood", not a retry.
        assertEquals(migration.getString(R.string.understood), done.requireView().findViewById<TextView>(R.id.btnAction).text)
        val login = LauncherFlows.next(migration)
        val loginScreen = LauncherFlows.fragments(login).first { it is AnimationFragment } as AnimationFragment
        LauncherFlows.logIn(login, loginScreen, EMAIL, "Migrated88")
        LauncherFlows.twoButtonDialog(loginScreen)
        val user = backend.state.userByLogin(EMAIL)!!.get("id").asString
        // Session values are user ids, so this shows that the new password produced a session for
        // this account.
        assertTrue(backend.state.sessions.containsValue(user))
    }

    private companion object {
        /**
         * Used for the login, the extra check, the access-key lookup and the restore.
         */
        const val EMAIL = "joao@example.com"
    }
}
