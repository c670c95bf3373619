package com.norvilio.reg.spid35app.payments

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import backend.FHandlers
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
import testsupport.ScreensClosed
import testsupport.registerFavouriteCard
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import resources.R
import testsupport.ComposeScreen
import testsupport.signInToPayments

/**
 * Job 31: the payment cards of the signed-in user, started the way the account tab starts
 * PaymentsActivity, through its Compose routes, view model and processor to the backend stand-in.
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

    @Before
    fun setUp() {
        backend = Backend.shared()
        userId = signInToPayments(backend)
        registerFavouriteCard(backend, userId)
    }

    @Test
    fun theSavedCardIsListedAndDeleted() {
        val screen = start()

        screen.waitForText("1111")
        // "Editar" (R.string.update) turns on the delete buttons of the cards.
        screen.click(app.getString(R.string.update))
        screen.click { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && screen.textOf(it).isEmpty() }
        screen.click(app.getString(R.string.yes_delete), screen.sheet())

        screen.waitForText(app.getString(R.string.delete_card_success_message_credit))
        assertTrue(FHandlers.payments(backend.state).cards(userId).isEmpty())
    }

    @Test
    fun addingACardAsksForItsTypeFirst() {
        val screen = start()

        screen.waitForText("1111")
        // The dashed "+" box under the cards.
        screen.click {
            screen.textOf(it).isEmpty() && it.config.getOrNull(SemanticsProperties.Role) == null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }
        screen.waitForText(app.getString(R.string.i_accept_saving_data))
        assertEquals(1, FHandlers.payments(backend.state).cards(userId).size)
    }

    private fun start(): ComposeScreen {
        val extras = Intent(app, PaymentsActivity::class.java)
            .putExtra("firstName", "Ana")
            .putExtra("lastName", "Pérez")
            .putExtra("email", EMAIL)
            .putExtra("com.norvilio.reg.spid35app.bundleKey.id", userId)
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java, extras).setup().get()
        return ComposeScreen(activity)
    }

    private companion object {
        const val EMAIL = "ana@example.com"
    }
}
