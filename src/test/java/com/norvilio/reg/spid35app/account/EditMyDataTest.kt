package com.norvilio.reg.spid35app.account

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.LoginHandlers
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountScreens.screen
import com.norvilio.reg.spid35app.account.ui.EditMyDataFragment
import com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity
import org.junit.After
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import loading.LoadingDialogFragment
import testsupport.ScreensClosed

/**
 * "Mis datos" (from the launcher's account tab) fills the form with the user from
 * GET v1/user; a changed name is saved through the code validation screen
 * (v1/auth/access-key/send, then PATCH v1/user) with the mailed code, while a wrong code shows the
 * code screen's error and changes nothing; an emptied required field shows its error and keeps the
 * data from being sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class EditMyDataTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val ana get() = backend.state.userByLogin(EMAIL)!!
    private lateinit var firstName: String

    @Before
    fun signIn() {
        // The screen's loading animation replays itself on every finish.
        ShadowChoreographer.setPaused(true)
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
        AccountSession.signIn(backend, EMAIL, "device-of-ana-data")
        firstName = ana.get("firstName").asString
    }

    @After
    fun restore() = ana.addProperty("firstName", firstName)

    private fun wait(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * The screen, once the user from the stand-in fills it, with no loader left over the form.
     * Built here, the stand-in holds its answer (its state locked) until the screen is set up, so the
     * user comes after the loader's show and before its window draws (the frames wait for the clock).
     */
    private fun screen(
        activity: FragmentActivity = synchronized(backend.state) { Robolectric.buildActivity(EditMyDataActivity::class.java).setup().get() }
    ) = activity.also {
        AccountSession.settle { activity.findViewById<EditText>(R.id.etFirstName).text.isNotEmpty() }
        assertEquals(firstName, activity.findViewById<EditText>(R.id.etFirstName).text.toString())
        assertNull(activity.screen<EditMyDataFragment>().parentFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG))
    }

    /** Types [text] into [field] and leaves it after the validation pause. */
    private fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        wait(Duration.ofSeconds(3))
        field.clearFocus()
    }

    @Test
    fun aChangedNameIsSavedWithTheMailedCodeNotWithAWrongOne() {
        val activity = screen(AccountScreens.open(AccountScreens.accountTab(device = "device-of-ana-data"), R.id.tvMyData) as FragmentActivity)
        type(activity.findViewById(R.id.etFirstName), "Anabel")
        val save = activity.findViewById<Button>(R.id.btnSaveData)
        assertTrue(save.isEnabled)
        val keys = LoginHandlers.auth(backend.state).accessKeys
        keys.remove(EMAIL)
        save.performClick()

        val validation = AccountScreens.start(AccountScreens.nextScreen(activity))
        assertEquals(CodeValidationActivity::class.java, validation.javaClass)
        AccountSession.settle { keys[EMAIL] != null }
        val code = validation.findViewById<EditText>(R.id.etCode)
        code.setText(if (keys[EMAIL] == WRONG_CODE) "000000" else WRONG_CODE)
        val error = validation.findViewById<TextView>(R.id.tvErrorMessage)
        AccountSession.settle { error.isShown }
        assertEquals(activity.getString(R.string.err_key_pass_recovery_general), error.text.toString())
        assertEquals(firstName, ana.get("firstName").asString)

        code.setText(keys[EMAIL])
        AccountSession.settle { ana.get("firstName").asString == "Anabel" }
    }

    @Test
    fun anEmptiedPhoneShowsItsErrorAndSendsNothing() {
        val activity = screen()
        type(activity.findViewById(R.id.etFirstName), "Anabel")
        type(activity.findViewById(R.id.etPhoneNumber), "")

        assertEquals(
            activity.getString(R.string.register_email_error_invalid_format),
            activity.findViewById<TextInputLayout>(R.id.tilPhoneNumber).error?.toString()
        )
        assertFalse(activity.findViewById<Button>(R.id.btnSaveData).isEnabled)
    }

    private companion object {
        const val EMAIL = "ana@example.com"
        const val WRONG_CODE = "482916"
    }
}
