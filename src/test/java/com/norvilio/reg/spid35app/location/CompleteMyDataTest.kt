package com.norvilio.reg.spid35app.location

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Parcel
import android.widget.ImageView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AlertDialog
import app.config.CountryConfig
import app.resourceids.ViewIds
import backend.LoginHandlers
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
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
 * A Brazilian user whose account lacks the document (the user answer's U002) is asked by
 * the address screen the start screen opens to complete it. The form offers Brazil's document
 * types, has the CPF checked at the backend (an invalid one shows the document error), goes on to
 * the code validation with the completed data and, once that saved it, to the address screen.
 * Going back instead asks, then closes the session.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class CompleteMyDataTest {

    /**
     * Rule shared with the other screen tests.
     */
    @get:Rule
    val screens = ScreensClosed()

    /**
     * Looked up on each access, so every use reads and writes the backend's own user object.
     */
    private val ana get() = Backend.shared().state.userByLogin("ana@example.com")!!

    /**
     * Ana's seed as it was before the test, restored in tearDown.
     */
    private lateinit var seedAna: JsonObject

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        runCatching { Backend.shared() }
        // A deep copy, so the test's changes to ana don't also change the snapshot.
        seedAna = ana.deepCopy()
    }

    @After
    fun tearDown() {
        // Restores in place: all keys are cleared and the seed's entries added back. The backend
        // keeps the same object it looks users up by.
        val user = ana
        user.keySet().toList().forEach { user.remove(it) }
        seedAna.entrySet().forEach { user.add(it.key, it.value) }
    }

    @Test
    fun aCheckedCpfCompletesTheDataAndGoesOnToTheAddressScreen() {
        LocationFlows.signIn()
        // With the Brazil locale cached, the form offers Brazil's document types.
        runBlocking { LocationFlows.app.provideCoreComponent().getCommonRepository().saveCachedLocale(CountryConfig.Brazil.locale) }
        // Without a document the account counts as incomplete. The type and phone stay so the form
        // has them to prefill.
        ana.remove("document")
        ana.addProperty("documentType", "CPF")
        ana.addProperty("phone", "5511987654321")
        // A linked pay account, so the user the form is started with also carries it when the
        // intent is parcelled below.
        ana.add("cencoPay", JsonParser.parseString("""{"isLinked":true,"source":"app","linkToken":"t1"}"""))
        val addresses = LocationFlows.launch(LocationActivity::class.java)
        // The notice may be shown by a nested fragment, so shownDialog searches the child managers
        // too.
        val notice = LocationFlows.waitFor { shownDialog(addresses.supportFragmentManager) }!!
        // The notice's action is what starts the completion form.
        notice.requireDialog().findViewById<Button>(app.resources2.ViewIds.btnAction).performClick()
        val activity = LocationFlows.next(addresses, IncompleteUserDataActivity::class.java)
        // The system writes the started intent to a parcel: the user, her linked pay account
        // included, must serialize.
        Parcel.obtain().apply { activity.intent.writeToParcel(this, 0) }.recycle()
        // The first name reading "Ana" shows the form has been filled from her account.
        LocationFlows.waitFor {
            activity.findViewById<TextInputEditText>(ViewIds.etFirstName)?.takeIf { it.text.toString() == "Ana" }
        }
        val types = activity.findViewById<Spinner>(ViewIds.spnDocumentType)
        // The selected type is the account's own documentType.
        assertEquals("CPF", types.selectedItem)
        // The chosen type's mark is the plain grey placeholder, not a checkbox.
        val mark = types.selectedView.findViewById<ImageView>(resources.R.id.spinnerOptionCheck)
        // Draws the mark into a bitmap and samples its centre pixel.
        val drawn = Bitmap.createBitmap(mark.width, mark.height, Bitmap.Config.ARGB_8888).also { mark.draw(Canvas(it)) }
        assertEquals(0xFF757575.toInt(), drawn.getPixel(mark.width / 2, mark.height / 2))
        com.norvilio.reg.spid35app.login.LauncherFlows.png(activity, "complete-my-data")

        val document = activity.findViewById<TextInputEditText>(ViewIds.etDocument)
        val documentLayout = activity.findViewById<TextInputLayout>(ViewIds.tilDocument)
        // A document the test expects the backend's check to reject. The wait lasts until the
        // layout shows a non-blank error.
        document.setText("11144477700")
        val error = LocationFlows.waitFor { documentLayout.error?.toString()?.takeIf { it.isNotBlank() } }
        assertEquals(activity.getString(resources.R.string.err_key_register_document_invalid), error)

        // A document the backend accepts. Saving is only enabled once it has been checked and the
        // error cleared.
        document.setText("52998224725")
        val save = activity.findViewById<Button>(ViewIds.btnSaveData)
        assertNotNull("a CPF the backend accepts clears the error and allows saving",
            LocationFlows.waitFor { save.takeIf { it.isEnabled && documentLayout.error == null } })
        save.performClick()

        // Saving starts the code validation for a result; its intent is kept to build that screen
        // and return the result.
        val next = LocationFlows.waitFor { shadowOf(activity).nextStartedActivityForResult?.intent }!!
        // The chosen type and document travel to the code screen as extras.
        assertEquals("CPF", next.getStringExtra("com.norvilio.reg.spid35app.bundleKey.documentType"))
        assertEquals("52998224725", next.getStringExtra("com.norvilio.reg.spid35app.bundleKey.document"))

        // The mailed code saves the data at the backend; the code screen closes with 208, the
        // saved notice shows, then the address screen follows.
        val validation = Robolectric.buildActivity(CodeValidationActivity::class.java, next).setup().get()
        // The backend's login handlers keep the codes they send, keyed by login.
        val keys = LoginHandlers.auth(Backend.shared().state).accessKeys
        // Waits for Ana's code to be issued, then types it in.
        validation.findViewById<EditText>(R.id.etCode).setText(LocationFlows.waitFor { keys["ana@example.com"] })
        // The validation screen finishes once the code is accepted and the data saved.
        assertNotNull(LocationFlows.waitFor { validation.takeIf { it.isFinishing } })
        // The backend now holds the completed document and its type.
        assertEquals("52998224725", ana.get("document").asString)
        assertEquals("CPF", ana.get("documentType").asString)
        // Hands the validation's own result code back to the form, which then goes on.
        shadowOf(activity).receiveResult(next, shadowOf(validation).resultCode, Intent())
        // The address screen follows the completed data.
        LocationFlows.next(activity, LocationActivity::class.java)
    }

    @Test
    fun goingBackAndConfirmingClosesTheSessionAndOpensTheLogin() {
        // Reaches the form without the notice.
        val activity = openForm()
        // Back doesn't close at once; it asks first.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = LocationFlows.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        // Confirming is what closes the session.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val login = LocationFlows.waitFor(30) { shadowOf(activity).nextStartedActivity }
        // The login screen is opened with the toLogin flag set.
        assertEquals("com.norvilio.reg.spid35app.fulllogin.FullLoginActivity", login?.component?.className)
        assertTrue(login!!.getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false))
        // The form finishes itself rather than staying under the login.
        assertTrue(activity.isFinishing)
    }

    /**
     * Builds the completion form straight from a user model with no document, under the Brazil
     * locale, and waits until the first name is filled in before returning.
     */
    private fun openForm(): IncompleteUserDataActivity {
        LocationFlows.signIn()
        runBlocking { LocationFlows.app.provideCoreComponent().getCommonRepository().saveCachedLocale(CountryConfig.Brazil.locale) }
        val user = FullUserModel(
            id = "u1", firstName = "Ana", lastName = "Silva", email = "ana@example.com",
            phone = "5511987654321", documentType = "CPF", document = null, isAdult = true
        )
        // The form reads the user from this extra.
        val intent = Intent().putExtra("com.norvilio.reg.spid35app.extra.fullUserModel", user)
        val activity = Robolectric.buildActivity(IncompleteUserDataActivity::class.java, intent).setup().get()
        LocationFlows.waitFor {
            activity.findViewById<TextInputEditText>(ViewIds.etFirstName)?.takeIf { it.text.toString() == "Ana" }
        }
        return activity
    }

    /** The dialog shown by a screen under [manager]. */
    private fun shownDialog(manager: FragmentManager): DialogFragment? =
        manager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            ?: manager.fragments.firstNotNullOfOrNull { shownDialog(it.childFragmentManager) }
}
