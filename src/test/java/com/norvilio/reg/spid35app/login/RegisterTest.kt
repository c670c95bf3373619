package com.norvilio.reg.spid35app.login

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment
import com.norvilio.reg.spid35app.login.LauncherFlows.view
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.LoginHandlers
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
 * The login screen's register form (from the launcher, Chile) → RegisterActivity: a
 * password → the code the backend mailed (v1/auth/access-key/send) → POST /api/v2/user creates the
 * account and its session; the activity ends with RESULT_USER_CREATED and the login screen goes on
 * to the location screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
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
        val keys = LoginHandlers.auth(backend.state).accessKeys
        settle {
            keys[email] != null &&
                view<android.widget.TextView>(R.id.tvValidationCodeCountdown)?.text?.isNotEmpty() == true
        }
        return keys[email]!!
    }

    /** The register form of the login screen in Chile, reached from the launcher. */
    private fun registerForm(): Pair<AppCompatActivity, AnimationFragment> {
        val (activity, screen) = LauncherFlows.arrive("Chile")
        screen.view(R.id.btn_register_in_welcome).performClick()
        LauncherFlows.idle(1000)
        return activity to screen
    }

    @Test
    fun theFormsDataAndTheMailedCodeCreateTheAccount() {
        val email = "rodrigo.${System.nanoTime()}@example.com"
        val (activity, screen) = registerForm()
        LauncherFlows.type(screen.view(R.id.etFirstName), "Rodrigo")
        LauncherFlows.type(screen.view(R.id.etLastName), "Muñoz")
        // The field starts with the country's prefix "+56 9 " and takes the rest of the number.
        LauncherFlows.type(screen.view(R.id.etTextPhoneNumber), "87651234")
        LauncherFlows.type(screen.view(R.id.etDocument), "20.987.654-K")
        LauncherFlows.type(screen.view(R.id.etEmailAddress), email)
        LauncherFlows.settle { screen.view(R.id.btn_continue_in_register).isEnabled }
        LauncherFlows.png(activity, "register-form")

        screen.view(R.id.btn_continue_in_register).performClick()
        val request = shadowOf(activity).peekNextStartedActivityForResult().intent
        val register = LauncherFlows.next(activity)
        register.createPassword("Nueva2024")
        LauncherFlows.png(register, "register-code")
        register.type(R.id.etCode, register.awaitMailedCode(email))

        settle { backend.state.userByLogin(email) != null }
        // The screen leaves 1.5 s after the account is created, with its result for the login screen.
        settle {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            register.isFinishing
        }
        assertEquals(CodeValidationFragment.RESULT_USER_CREATED, shadowOf(register).resultCode)
        val user = backend.state.userByLogin(email)!!
        assertEquals("Rodrigo", user.get("firstName").asString)
        assertEquals("20987654K", user.get("document").asString)
        assertEquals("+56 9 8765 1234", user.get("phone").asString)
        assertTrue(backend.state.sessions.containsValue(user.get("id").asString))
        shadowOf(activity).receiveResult(request, CodeValidationFragment.RESULT_USER_CREATED, null)
        LauncherFlows.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.norvilio.reg.spid35app.location.LocationActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aMalformedEmailIsToldItsFormatAndKeepsContinueDisabled() {
        val (_, screen) = registerForm()

        LauncherFlows.type(screen.view(R.id.etEmailAddress), "rodrigo.example.com")

        assertEquals(screen.getString(R.string.register_email_error_invalid_format),
            (screen.view(R.id.tilEmail) as TextInputLayout).error?.toString())
        // The error reads bold, as its text appearance (HelveticaBold_RedError_12) gives it.
        assertTrue(screen.view(R.id.tilEmail).findViewById<android.widget.TextView>(R.id.textinput_error).typeface.isBold)
        assertFalse(screen.view(R.id.btn_continue_in_register).isEnabled)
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
