package com.norvilio.reg.spid35app.bankaccount

import android.content.Intent
import backend.BHandlers
import backend.Backend
import backend.FHandlers
import com.google.gson.JsonObject
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.AccountType
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import resources.R
import testsupport.ComposeScreen
import testsupport.signInToPayments
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * Job 32: the refund bank account of the signed-in user, started the way the account tab starts
 * BankAccountActivity (the user's names, e-mail, document and id as extras), through its Compose
 * routes, view model, processors and use cases to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class BankAccountTest {

    @get:Rule
    val screens = ScreensClosed()

    private lateinit var backend: Backend
    private lateinit var userId: String
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        backend = Backend.shared()
        userId = signInToPayments(backend)
        FHandlers.payments(backend.state).accounts(userId).clear()
    }

    @Test
    fun anAccountIsAddedOnceTheMailedCodeIsEntered() {
        val (activity, screen) = start()

        toCodeStep(activity, screen)
        val code = BHandlers.auth(backend.state).accessKeys[EMAIL]
        assertNotNull("the code went to the user's e-mail", code)
        screen.type(code!!)

        screen.waitForText(app.getString(R.string.bank_added_message))
        val saved = FHandlers.payments(backend.state).accounts(userId)
        assertEquals(1, saved.size)
        assertEquals("00123456789", saved[0].get("accountNumber").asString)
        assertEquals(37, saved[0].getAsJsonObject("bank").get("code").asInt)
        assertTrue("the detail shows the account", screen.shows("00123456789"))
    }

    @Test
    fun aWrongCodeSavesNothingAndAsksAgain() {
        val (activity, screen) = start()

        toCodeStep(activity, screen)
        val code = BHandlers.auth(backend.state).accessKeys[EMAIL]!!
        screen.type(if (code == "000000") "111111" else "000000")

        screen.waitForText(app.getString(R.string.incorrect_code_error_msg))
        assertTrue(FHandlers.payments(backend.state).accounts(userId).isEmpty())
    }

    @Test
    fun aSavedAccountIsEditedInPlace() {
        saveAccount()
        val (activity, screen) = start()

        screen.waitForText("98765432")
        screen.click(app.getString(R.string.change_bank_data))
        screen.waitForText(app.getString(R.string.owner_data))
        activity.onAccountSelected(BankData(1, "55554444", "12.345.678-5", "Ana Pérez", AccountType.CHECKING_ACCOUNT.accountType))
        screen.waitForText(app.getString(R.string.register_code_validation_enter_code_description))
        screen.type(BHandlers.auth(backend.state).accessKeys[EMAIL]!!)

        screen.waitForText(app.getString(R.string.bank_edit_message))
        val saved = FHandlers.payments(backend.state).accounts(userId)
        assertEquals(1, saved.size)
        assertEquals("acc-test", saved[0].get("id").asString)
        assertEquals("55554444", saved[0].get("accountNumber").asString)
        assertEquals(1, saved[0].getAsJsonObject("bank").get("code").asInt)
    }

    @Test
    fun aSavedAccountIsShownAndDeleted() {
        saveAccount()
        val (_, screen) = start()

        screen.waitForText("98765432")
        assertTrue(screen.shows("BancoEstado"))
        screen.click(app.getString(R.string.delete_account))
        // The confirmation is a bottom sheet of its own.
        screen.click(app.getString(R.string.confirm_delete_bank_account), screen.sheet())

        screen.waitForText(app.getString(R.string.msg_success_delete_bank_account))
        assertTrue(FHandlers.payments(backend.state).accounts(userId).isEmpty())
    }

    private fun saveAccount() {
        FHandlers.payments(backend.state).accounts(userId).add(JsonObject().apply {
            addProperty("id", "acc-test")
            addProperty("createdBy", EMAIL)
            addProperty("isFavorite", true)
            addProperty("isDelete", false)
            addProperty("addedAt", "2026-12-01")
            addProperty("accountNumber", "98765432")
            addProperty("accountDni", "12.345.678-5")
            addProperty("accountType", AccountType.CHECKING_ACCOUNT.accountType)
            addProperty("accountTitular", "Ana Pérez")
            add("bank", JsonObject().apply { addProperty("name", "BancoEstado"); addProperty("code", 12) })
        })
    }

    private fun start(): Pair<BankAccountActivity, ComposeScreen> {
        val extras = Intent(app, BankAccountActivity::class.java)
            .putExtra("firstName", "Ana")
            .putExtra("lastName", "Pérez")
            .putExtra("email", EMAIL)
            .putExtra("com.norvilio.reg.spid35app.bundleKey.document", "12.345.678-5")
            .putExtra("com.norvilio.reg.spid35app.bundleKey.id", userId)
        val activity = Robolectric.buildActivity(BankAccountActivity::class.java, extras).setup().get()
        return activity to ComposeScreen(activity)
    }

    /** From the empty screen to the code step: "add", then the filled-in form's save. */
    private fun toCodeStep(activity: BankAccountActivity, screen: ComposeScreen) {
        screen.click(app.getString(R.string.add_bank_account))
        screen.waitForText(app.getString(R.string.owner_data))
        // What the form's save button hands over once every field is filled in.
        activity.onAccountSelected(BankData(37, "00123456789", "12.345.678-5", "Ana Pérez", AccountType.CHECKING_ACCOUNT.accountType))
        runCatching { screen.waitForText(app.getString(R.string.register_code_validation_enter_code_description)) }
            .onFailure { throw AssertionError("no code step in state ${activity.viewModel.getState().value}", it) }
    }

    private companion object {
        const val EMAIL = "ana@example.com"
    }
}
