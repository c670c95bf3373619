package com.norvilio.reg.spid35app.payments

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.delivery.CardType
import app.delivery.getCardTypeLabel
import backend.Backend
import backend.CheckoutHandlers
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.payments.ui.PaymentsActivity
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.GraphicsMode
import resources.R
import testsupport.ComposeScreen
import testsupport.ScreensClosed
import testsupport.registerFavouriteCard
import testsupport.registerSecondCard
import testsupport.signInToPayments
import java.net.HttpURLConnection
import java.net.URL

/**
 * The payment cards of the signed-in user (two, given by the test's own call), started the
 * way the account tab starts PaymentsActivity, through its Compose routes, view model and
 * processor to the backend stand-in. The card registration page is the bank's: the stand-in's
 * page shows and refuses, so no card is registered from the program.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class PaymentCardsTest {

    @get:Rule
    val screens = ScreensClosed()

    private lateinit var backend: Backend
    private lateinit var userId: String
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication
    private val cards get() = CheckoutHandlers.payments(backend.state).cards(userId)

    @Before
    fun setUp() {
        backend = Backend.shared()
        userId = signInToPayments(backend)
        registerFavouriteCard(backend, userId)
        registerSecondCard(backend, userId)
    }

    /** Both cards are listed; a deleted one leaves the stand-in and the list, and no loading stays over it. */
    @Test
    fun theSavedCardsAreListedAndOneIsDeleted() {
        val (activity, screen) = start()

        screen.waitForText("1111")
        screen.waitForText("5454")
        // "Editar" (R.string.update) turns on the delete buttons of the cards.
        screen.click(app.getString(R.string.update))
        screen.click { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && screen.textOf(it).isEmpty() }
        screen.click(app.getString(R.string.yes_delete), screen.sheet())

        screen.waitForText(app.getString(R.string.delete_card_success_message_credit))
        assertEquals(listOf("5454"), cards.map { it["lastDigits"].asString })
        screen.waitFor { if (!screen.shows("1111") && !activity.loadingDialog.isAdded) true else null }
        assertTrue(screen.shows("5454"))
    }

    /**
     * Adding a credit card asks the stand-in for a registration (the type as the pay method, the
     * default bin) and opens its page in the Webpay screen; the page refuses the card, the screen
     * says so and the user keeps her two cards.
     */
    @Test
    fun aNewCardGoesToTheBanksPageWhichRefusesIt() {
        val (activity, screen) = start()

        screen.waitForText("1111")
        // The dashed "+" box under the cards.
        screen.click {
            screen.textOf(it).isEmpty() && it.config.getOrNull(SemanticsProperties.Role) == null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }
        screen.click { it.config.contains(SemanticsProperties.ToggleableState) }
        screen.click(getCardTypeLabel(CardType.CREDIT.cardName))
        screen.click(app.getString(R.string.save_card_dialog_button_text), screen.sheet())

        val webView = screen.waitFor { webViewIn(activity.window.decorView) }
        val page = screen.waitFor { shadowOf(webView).lastLoadedUrl }
        val registration = CheckoutHandlers.payments(backend.state).registrations.values.last()
        assertEquals("credit", registration["payMethod"].asString)
        assertEquals("123456", registration["bin"].asString)
        assertTrue(read(page, null).contains("Registrar tarjeta"))
        // The form sent as the page sends it; where its answer leads is where the web view goes.
        val answer = read(page, "cardNumber=4111111111111111&expiry=12%2F30")
        val next = URL(URL(page), Regex("location.replace\\('([^']+)'\\)").find(answer)!!.groupValues[1]).toString()
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, next, false)

        screen.waitForText(app.getString(R.string.notification_msg_error_add_card))
        assertEquals(listOf("1111", "5454"), cards.map { it["lastDigits"].asString })
        assertEquals("rejected", registration["result"].asString)
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    /** The page at [url], or the answer to [form] posted to it. */
    private fun read(url: String, form: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    private fun start(): Pair<PaymentsActivity, ComposeScreen> {
        val extras = Intent(app, PaymentsActivity::class.java)
            .putExtra("firstName", "Ana")
            .putExtra("lastName", "Pérez")
            .putExtra("email", EMAIL)
            .putExtra("com.norvilio.reg.spid35app.bundleKey.id", userId)
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java, extras).setup().get()
        return activity to ComposeScreen(activity)
    }

    private companion object {
        const val EMAIL = "ana@example.com"
    }
}
