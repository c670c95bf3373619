package com.norvilio.reg.spid35app.location

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.config.CountryConfig
import app.resourceids.ViewIds
import backend.Backend
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 42: a user whose personal data lacks the document completes it. The screen shows the data
 * the address screen handed over, has the CPF checked at the backend (an invalid one shows the
 * document error), goes on to the code validation with the completed data and, once that saved
 * it, to the address screen. Going back instead asks, then closes the session.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class CompleteMyDataTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        runCatching { Backend.shared() }
    }

    @Test
    fun aCheckedCpfCompletesTheDataAndGoesOnToTheCodeValidation() {
        val activity = openForm()
        assertEquals("Ana", activity.findViewById<TextInputEditText>(ViewIds.etFirstName).text.toString())
        assertEquals("Silva", activity.findViewById<TextInputEditText>(ViewIds.etLastName).text.toString())

        val document = activity.findViewById<TextInputEditText>(ViewIds.etDocument)
        val documentLayout = activity.findViewById<TextInputLayout>(ViewIds.tilDocument)
        document.setText("11144477700")
        val error = LocationFlows.waitFor { documentLayout.error?.toString()?.takeIf { it.isNotBlank() } }
        assertEquals(activity.getString(resources.R.string.err_key_register_document_invalid), error)

        document.setText("52998224725")
        val save = activity.findViewById<Button>(ViewIds.btnSaveData)
        assertNotNull("a CPF the backend accepts clears the error and allows saving",
            LocationFlows.waitFor { save.takeIf { it.isEnabled && documentLayout.error == null } })
        save.performClick()

        val next = LocationFlows.waitFor { shadowOf(activity).nextStartedActivityForResult?.intent }
        assertEquals("com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity", next?.component?.className)
        assertEquals("52998224725", next?.getStringExtra("com.norvilio.reg.spid35app.bundleKey.document"))
        assertEquals("Ana", next?.getStringExtra("firstName"))

        // The code validation saves the data and answers 208: the saved notice shows, then the
        // address screen follows.
        shadowOf(activity).receiveResult(next, 208, Intent())
        val location = LocationFlows.waitFor {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == LocationActivity::class.java.name }
        }
        assertNotNull(location)
    }

    @Test
    fun goingBackAndConfirmingClosesTheSessionAndOpensTheLogin() {
        val activity = openForm()
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = LocationFlows.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val login = LocationFlows.waitFor(30) { shadowOf(activity).nextStartedActivity }
        assertEquals("com.norvilio.reg.spid35app.fulllogin.FullLoginActivity", login?.component?.className)
        assertTrue(login!!.getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false))
        assertTrue(activity.isFinishing)
    }

    private fun openForm(): IncompleteUserDataActivity {
        LocationFlows.signIn()
        runBlocking { LocationFlows.app.provideCoreComponent().getCommonRepository().saveCachedLocale(CountryConfig.Brazil.locale) }
        val user = FullUserModel(
            id = "u1", firstName = "Ana", lastName = "Silva", email = "ana@example.com",
            phone = "5511987654321", documentType = "CPF", document = null, isAdult = true
        )
        val intent = Intent().putExtra("com.norvilio.reg.spid35app.extra.fullUserModel", user)
        val activity = Robolectric.buildActivity(IncompleteUserDataActivity::class.java, intent).setup().get()
        LocationFlows.waitFor {
            activity.findViewById<TextInputEditText>(ViewIds.etFirstName)?.takeIf { it.text.toString() == "Ana" }
        }
        return activity
    }
}
