package com.norvilio.reg.spid35app.account

import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import backend.CartHandlers
import backend.OrdersHandlers
import com.google.gson.JsonObject
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountScreens.screen
import com.norvilio.reg.spid35app.account.ui.DeleteAccountConfirmationFragment
import com.norvilio.reg.spid35app.account.ui.DeleteAccountFragment
import com.norvilio.reg.spid35app.orders.OrderScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ScreensClosed

/**
 * From the launcher: "Mis datos" → "Eliminar cuenta"; one reason of the group is chosen (a
 * second one replaces it) and enables "Eliminar"; the confirmation screen names the user's country
 * and its button sends DELETE v2/user with the reason; the success dialog's button starts the app
 * again from its splash screen, the session cleared. With an order in course the account stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class DeleteAccountTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    /** A user of its own, a copy of the seed user under another e-mail. */
    private fun newUser(email: String): String {
        val user: JsonObject = backend.state.userByLogin("ana@example.com")!!.deepCopy()
        val id = "u-delete-" + email.substringBefore('@')
        user.addProperty("id", id)
        user.addProperty("userId", id)
        user.addProperty("email", email)
        user.addProperty("document", id)
        backend.state.users[id] = user
        return id
    }

    /** From the launcher's account tab to the confirmation screen of [email], "Otro motivo" chosen. */
    private fun confirmation(email: String): Pair<FragmentActivity, DeleteAccountConfirmationFragment> {
        val data = AccountScreens.open(
            AccountScreens.accountTab(email, "device-of-" + email.substringBefore('@')), R.id.tvMyData
        ) as FragmentActivity
        AccountSession.settle { data.findViewById<TextView>(R.id.etFirstName).text.isNotEmpty() }
        data.findViewById<TextView>(R.id.tvCloseAccount).performClick()

        val reasons = data.screen<DeleteAccountFragment>().requireView()
        val delete = reasons.findViewById<Button>(R.id.btnDeleteAccount)
        assertFalse(delete.isEnabled)
        reasons.findViewById<RadioButton>(R.id.rbBadExperience).performClick()
        reasons.findViewById<RadioButton>(R.id.rbOther).performClick()
        AccountScreens.idle()
        assertFalse(reasons.findViewById<RadioButton>(R.id.rbBadExperience).isChecked)
        assertTrue(delete.isEnabled)
        delete.performClick()

        val confirmation = data.screen<DeleteAccountConfirmationFragment>()
        val access = confirmation.requireView().findViewById<TextView>(R.id.tvAccess)
        AccountScreens.waitFor { access.text.takeIf { it.contains("Chile") } }
        return data to confirmation
    }

    private fun DeleteAccountConfirmationFragment.deleteAndAwaitDialog(): DialogFragment {
        requireView().findViewById<Button>(R.id.btnDeleteAccount).performClick()
        return AccountScreens.waitFor {
            childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        }
    }

    @Test
    fun aChosenReasonDeletesTheAccountAndRestartsTheApp() {
        val id = newUser("borrar@example.com")
        val (data, confirmation) = confirmation("borrar@example.com")

        val success = confirmation.deleteAndAwaitDialog()
        assertFalse(backend.state.users.containsKey(id))
        assertEquals("OTHER", backend.callsTo("DELETE /user/v2/user").last().json().get("reason").asString)
        AccountSession.settle { AccountSession.sessionKey().isEmpty() }
        success.requireView().findViewById<Button>(R.id.btnAction).performClick()
        assertEquals("com.norvilio.reg.spid35app.splash.SplashActivity", AccountScreens.nextScreen(data).component?.className)
    }

    /**
     * With a cart (two products at the stand-in): after "Ir al inicio" the app holds no cart
     * of the user who left, as after a log out, so the next guest's cart has none of their lines.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDeletedAccountLeavesNoCartForTheNextGuest() {
        val id = newUser("concarro@example.com")
        CartHandlers.carts(backend.state).create(id, "spid-providencia").lines +=
            listOf(CartHandlers.Line("1102", "spid-providencia", 2), CartHandlers.Line("2101", "spid-providencia", 1))
        val (data, confirmation) = confirmation("concarro@example.com")
        val cart = AccountSession.graph.getCartRepository()
        AccountScreens.waitFor { cart.cart?.items?.takeIf { it.size == 2 } }

        val success = confirmation.deleteAndAwaitDialog()
        AccountSession.settle { AccountSession.sessionKey().isEmpty() }
        OrderScreens.savePng(success.dialog!!.window!!.decorView, "delete-account-success")
        success.requireView().findViewById<Button>(R.id.btnAction).performClick()
        // The next guest's first screen (the welcome); the delete's reload has answered by then.
        val welcome = AccountScreens.start(AccountScreens.nextScreen(AccountScreens.start(AccountScreens.nextScreen(data))))
        repeat(10) { AccountScreens.idle(100); Thread.sleep(100) }
        OrderScreens.savePng(welcome, "welcome-after-delete")
        assertEquals(null, cart.cart?.items?.map { it.id to it.quantity })
        assertEquals("", cart.cartId)
    }

    /** An order in course (GET api/v1/orders?orderState=IN_PROGRESS has a page) keeps the account. */
    @Test
    fun anOrderInCourseKeepsTheAccount() {
        val id = newUser("conpedido@example.com")
        // A cart with one product, as checkout leaves it (the way OrderScreens.orderOf places ana's).
        val cart = CartHandlers.carts(backend.state).create(id, "spid-providencia")
        cart.lines.add(CartHandlers.Line("1001", "spid-providencia", 1))
        OrdersHandlers.create(backend.state, backend.state.users[id], cart, "Webpay", "delivery", null)
        val deletes = backend.callsTo("DELETE /user/v2/user").size
        val (_, confirmation) = confirmation("conpedido@example.com")

        val refused = confirmation.deleteAndAwaitDialog()
        assertEquals(confirmation.getString(R.string.delete_account_error_message),
            refused.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        assertTrue(backend.state.users.containsKey(id))
        assertEquals(deletes, backend.callsTo("DELETE /user/v2/user").size)
    }
}
