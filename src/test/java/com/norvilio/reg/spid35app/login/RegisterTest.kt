package com.norvilio.reg.spid35app.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.BHandlers
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.fulllogin.RegisterActivity
import com.norvilio.reg.spid35app.fulllogin.ui.CodeValidationFragment
import com.norvilio.reg.spid35app.login.RecoveryFlows.createPassword
import com.norvilio.reg.spid35app.login.RecoveryFlows.settle
import com.norvilio.reg.spid35app.login.RecoveryFlows.type
import com.norvilio.reg.spid35app.login.RecoveryFlows.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ComposeScreen
import java.time.Duration
import testsupport.ScreensClosed

/**
 * Job 10, from RegisterActivity on (the login screen's form starts it with these extras): a
 * password → the code the backend mailed (v1/auth/access-key/send) → POST /api/v2/user creates the
 * account and its session; the activity ends with RESULT_USER_CREATED for the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class RegisterTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        ComposeScreen.online()
    }

    private fun registerActivity(email: String): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java)
            .putExtra("firstName", "Bea")
            .putExtra("lastName", "Rojas")
            .putExtra("email", email)
            .putExtra("phone", "912345678")
            .putExtra("com.norvilio.reg.spid35app.bundleKey.documentType", "Rut")
            .putExtra("com.norvilio.reg.spid35app.bundleKey.document", "11.111.111-1")
            .putExtra("birthDate", "1990-04-12")
        return Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
    }

    /**
     * The mailed code, once the code screen has taken the answer to its own code request (its
     * countdown runs). Typed earlier, that answer's state (posted with LiveData.postValue) can land
     * in the same main-loop turn as the one the typed code brings and replace it unseen.
     */
    private fun Activity.awaitMailedCode(email: String): String {
        val keys = BHandlers.auth(backend.state).accessKeys
        settle {
            keys[email] != null &&
                view<android.widget.TextView>(R.id.tvValidationCodeCountdown)?.text?.isNotEmpty() == true
        }
        return keys[email]!!
    }

    @Test
    fun theMailedCodeCreatesTheAccount() {
        val email = "bea@example.com"
        val activity = registerActivity(email)

        activity.createPassword("Nueva2024")
        activity.type(R.id.etCode, activity.awaitMailedCode(email))

        settle { backend.state.userByLogin(email) != null }
        // The screen leaves 1.5 s after the account is created.
        settle {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            activity.isFinishing
        }
        assertEquals(CodeValidationFragment.RESULT_USER_CREATED, shadowOf(activity).resultCode)
        val user = backend.state.userByLogin(email)!!
        assertEquals("Bea", user.get("firstName").asString)
        assertEquals("Rojas", user.get("lastName").asString)
        assertTrue(backend.state.sessions.containsValue(user.get("id").asString))
    }

    @Test
    fun aWrongCodeCreatesNoAccount() {
        val email = "carla@example.com"
        val activity = registerActivity(email)

        activity.createPassword("Nueva2024")
        val key = activity.awaitMailedCode(email)
        val before = backend.callsTo("POST /api/v2/user").size
        activity.type(R.id.etCode, if (key == "000000") "111111" else "000000")

        settle { backend.callsTo("POST /api/v2/user").size > before }
        settle { activity.view<android.widget.TextView>(R.id.tvErrorMessage)?.text?.isNotEmpty() == true }
        assertNull(backend.state.userByLogin(email))
        assertFalse(activity.isFinishing)
    }
}
