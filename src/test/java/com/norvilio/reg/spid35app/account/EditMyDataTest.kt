package com.norvilio.reg.spid35app.account

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import java.time.Duration

/**
 * Job 45: the edit-my-data screen fills the form with the user from GET v1/user; emptying a
 * required field keeps the data from being saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class EditMyDataTest {

    private val backend = Backend.shared()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test
    fun anEmptiedFirstNameCannotBeSaved() {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-data")
        val activity = Robolectric.buildActivity(EditMyDataActivity::class.java).setup().get()
        val firstName = { activity.findViewById<EditText>(R.id.etFirstName) }
        AccountSession.settle { idle(); firstName()?.text?.isNotEmpty() == true }
        assertEquals(backend.state.userByLogin("ana@example.com").get("firstName").asString, firstName().text.toString())

        firstName().requestFocus()
        firstName().setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val layout = activity.findViewById<TextInputLayout>(R.id.tilFirstName)
        println("error=" + layout.error + " save=" + activity.findViewById<Button>(R.id.btnSaveData).isEnabled)
        assertFalse(activity.findViewById<Button>(R.id.btnSaveData).isEnabled)
    }
}
