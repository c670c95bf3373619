package com.norvilio.reg.spid35app.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.LoginHandlers
import backend.Backend
import com.norvilio.reg.spid35app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Drives the password screens that recovery and migration share, against the backend stand-in. */
internal object RecoveryFlows {

    const val EMAIL = "ana@example.com"

    fun settle(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("the screen did not get there; last backend calls: " +
            synchronized(Backend.shared().calls) { Backend.shared().calls.takeLast(5).map { "$it ${it.body}" } })
    }

    fun <T : View> Activity.view(id: Int): T? = window.decorView.findViewById(id)

    fun Activity.type(id: Int, text: String) {
        view<EditText>(id)!!.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.tap(id: Int) {
        view<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Types a new password twice on the shown password screen, ticks the register's terms and
     * privacy boxes where it has them (the terms alone do not enable it), and goes on to the code screen.
     */
    fun Activity.createPassword(password: String) {
        settle { view<View>(R.id.etRepeatPassword) != null }
        type(R.id.etPassword, password)
        type(R.id.etRepeatPassword, password)
        view<View>(R.id.checkboxTermsConditions)?.let {
            tap(R.id.checkboxTermsConditions)
            assertFalse(view<View>(R.id.btnNext)!!.isEnabled)
            tap(R.id.checkboxPrivacyPolicies)
        }
        LauncherFlows.png(this, "password")
        settle { view<View>(R.id.btnNext)?.isEnabled == true }
        // A key an earlier test left would otherwise be typed before the one this step mails.
        LoginHandlers.auth(Backend.shared().state).accessKeys.clear()
        tap(R.id.btnNext)
    }

    /** Waits for the access key the backend e-mailed, then types it into the code screen. */
    fun Activity.enterMailedCode(backend: Backend) {
        val keys = LoginHandlers.auth(backend.state).accessKeys
        settle { keys[EMAIL] != null && view<View>(R.id.etCode) != null }
        type(R.id.etCode, keys[EMAIL]!!)
    }

    fun passwordOf(backend: Backend): String? = backend.state.userByLogin(EMAIL).get("password")?.asString

    /**
     * Waits until the backend keeps the password of the last change-password call: the app sends
     * it RSA-encrypted, so the stand-in stores the cipher text it got, never "Secret123" again.
     */
    fun settlePasswordChange(backend: Backend, before: Int) {
        val calls = { backend.callsTo("POST /user/v2/auth/change-password") }
        settle { calls().size > before && passwordOf(backend) != "Secret123" }
        val sent = calls().last()
        assertEquals(EMAIL, sent.json().get("email").asString)
        assertEquals(sent.json().get("password").asString, passwordOf(backend))
    }

    fun restorePassword(backend: Backend) {
        backend.state.userByLogin(EMAIL).addProperty("password", "Secret123")
    }
}
