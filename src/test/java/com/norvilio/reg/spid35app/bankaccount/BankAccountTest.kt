/*
 * Robolectric tests that start BankAccountActivity with the signed-in user's extras, drive its
 * Compose form through semantics actions found in the unmerged semantics tree, and then check the
 * accounts the backend's payments state holds for that user. setUp must run first. It signs in to
 * get userId and empties that user's account list, so every count a test asserts starts from zero.
 * The helpers nest: toCodeStep calls fillForm, fillForm calls type and pick, and these find their
 * nodes through nodes. After a route change, settled is called so that a lookup sees only one
 * route's nodes.
 */
package com.norvilio.reg.spid35app.bankaccount

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.view.WindowManagerGlobal
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.dialogs.FullScreenTwoButtonsCheckoutDialog
import backend.LoginHandlers
import backend.Backend
import backend.CheckoutHandlers
import com.google.gson.JsonObject
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountScreens
import com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.AccountType
import com.norvilio.reg.spid35app.style.uicomponent.compose.AccountType2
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
import org.robolectric.shadows.ShadowChoreographer
import resources.R
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import testsupport.ComposeScreen
import testsupport.signInToPayments
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * The refund bank account of the signed-in user, started the way the account tab starts
 * BankAccountActivity (the user's names, e-mail, document and id as extras), through its Compose
 * routes, view model, processors and use cases to the backend stand-in. The form is filled as a
 * user fills it: typed fields, and the bank and account type picked from their lists (a tap on
 * the layer over the field opens its list in a popup window). Frames come only as the tests step
 * the clock (the choreographer paused): the lists' animation otherwise runs frames without end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class BankAccountTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * Taken from Backend.shared() in setUp. The tests read and change its state directly: seeding
     * accounts, switching the service down, and reading the mailed code.
     */
    private lateinit var backend: Backend
    /**
     * Set in setUp, before any start() call. It is sent as the activity's id extra and is also the
     * key of the accounts list that every test asserts on.
     */
    private lateinit var userId: String
    /**
     * A getter, so each use reads the current test application instead of holding one from an
     * earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        // Paused before any activity is built, so no frame runs until a wait steps the clock.
        ShadowChoreographer.setPaused(true)
        backend = Backend.shared()
        userId = signInToPayments(backend)
        // The backend is shared, so accounts saved by earlier tests or by saveAccount would
        // otherwise still be there.
        CheckoutHandlers.payments(backend.state).accounts(userId).clear()
    }

    @Test
    fun anAccountIsAddedOnceTheMailedCodeIsEntered() {
        val (activity, screen) = start()

        toCodeStep(activity, screen)
        // The expiry text appears only on the code step. Waiting for it first means the code has
        // been issued before accessKeys is read.
        screen.waitForText("El código vence en 10 minutos")
        // The code is read from the auth state under the same e-mail that start() passed as an
        // extra.
        val code = LoginHandlers.auth(backend.state).accessKeys[EMAIL]
        assertNotNull("the code went to the user's e-mail", code)
        screen.type(code!!)

        screen.waitForText(app.getString(R.string.bank_added_message))
        val saved = CheckoutHandlers.payments(backend.state).accounts(userId)
        // The form was submitted once, so the list must hold exactly one account: the number typed
        // and the bank picked in toCodeStep.
        assertEquals(1, saved.size)
        assertEquals("00123456789", saved[0].get("accountNumber").asString)
        assertEquals(37, saved[0].getAsJsonObject("bank").get("code").asInt)
        // After the success message, the list screen shows the new account's number.
        screen.waitForText("00123456789")
    }

    @Test
    fun aWrongCodeSavesNothingAndAsksAgain() {
        val (activity, screen) = start()

        toCodeStep(activity, screen)
        val code = LoginHandlers.auth(backend.state).accessKeys[EMAIL]!!
        // The code typed is always different from the real one. If the real code is "000000" the
        // test types "111111"; any other code gets "000000".
        screen.type(if (code == "000000") "111111" else "000000")

        screen.waitForText(app.getString(R.string.incorrect_code_error_msg))
        // A rejected code must leave the backend's list as empty as setUp made it.
        assertTrue(CheckoutHandlers.payments(backend.state).accounts(userId).isEmpty())
    }

    /** A document whose check digit is wrong is marked, and "add" stays off. */
    @Test
    fun aRutWithAWrongCheckDigitKeepsAddOff() {
        val (activity, screen) = start()

        screen.click(app.getString(R.string.add_bank_account))
        // The document differs from the valid one used elsewhere only in its last character, after
        // the dash.
        fillForm(activity, screen, "12.345.678-9", "Banco Santander", "00123456789")

        screen.waitForText("Formato inválido")
        // The form's submit button is found by walking up from its label to the clickable node,
        // and that node must carry the Disabled property.
        assertTrue(button(activity, app.getString(R.string.add_bank_account)).config.contains(SemanticsProperties.Disabled))
        assertTrue(CheckoutHandlers.payments(backend.state).accounts(userId).isEmpty())
    }

    /** A second bank and number chosen on the form replace the saved account's, once the code is entered. */
    @Test
    fun aSavedAccountIsEditedInPlace() {
        // Seeded before start(), so the activity's first load of accounts already finds it.
        saveAccount()
        val (activity, screen) = start()

        screen.waitForText("98765432")
        screen.click(app.getString(R.string.change_bank_data))
        screen.waitForText(app.getString(R.string.owner_data))
        // The form route has just replaced the list route. Until only one title bar is left, label
        // lookups could hit nodes on both routes.
        settled(activity)
        // Only the bank and the number change. The owner, document and type fields keep the saved
        // account's values.
        pick(activity, screen, app.getString(R.string.select_bank), "Banco de Chile")
        type(activity, app.getString(R.string.bank_account_number), "55554444")
        screen.click(app.getString(R.string.save))
        screen.waitForText(app.getString(R.string.register_code_validation_enter_code_description))
        settled(activity)
        screen.type(LoginHandlers.auth(backend.state).accessKeys[EMAIL]!!)

        screen.waitForText(app.getString(R.string.bank_edit_message))
        val saved = CheckoutHandlers.payments(backend.state).accounts(userId)
        assertEquals(1, saved.size)
        // The same id, with still one account, shows the saved account was updated rather than a
        // second one added. The bank code goes from the seeded 12 to 1.
        assertEquals("acc-test", saved[0].get("id").asString)
        assertEquals("55554444", saved[0].get("accountNumber").asString)
        assertEquals(1, saved[0].getAsJsonObject("bank").get("code").asInt)
    }

    @Test
    fun aSavedAccountIsShownAndDeleted() {
        saveAccount()
        val (_, screen) = start()

        screen.waitForText("98765432")
        // The bank name comes from the seeded account's bank.name.
        assertTrue(screen.shows("BancoEstado"))
        screen.click(app.getString(R.string.delete_account))
        // The confirmation is a bottom sheet of its own.
        screen.click(app.getString(R.string.confirm_delete_bank_account), screen.sheet())

        screen.waitForText(app.getString(R.string.msg_success_delete_bank_account))
        assertTrue(CheckoutHandlers.payments(backend.state).accounts(userId).isEmpty())
    }

    /**
     * The account tab's row opens the screen while the bank-account service is down (the test's own
     * call): the full-screen error says so with its two buttons, and "Reintentar", once the service
     * is back, loads the accounts again (none: the empty screen).
     */
    @Test
    fun aServiceErrorShowsTheFullScreenErrorAndRetryLoadsAgain() {
        // The finally block below turns the service back on even when an assertion fails, because
        // the backend is shared with later tests.
        CheckoutHandlers.payments(backend.state).accountsDown = true
        try {
            // Opened the way a user does it, by the account tab's bank-account row, rather than
            // through start(). That is why the activity is cast.
            val activity = AccountScreens.open(AccountScreens.accountTab(device = "device-of-ana-bank"), R.id.tvBankAccount)
                as BankAccountActivity
            val screen = ComposeScreen(activity)
            // Waits until the dialog fragment is added, its dialog is showing and its window's
            // decor view has a width. Only then are the buttons found and the view drawn by
            // savePng.
            val error = screen.waitFor {
                activity.supportFragmentManager.fragments.filterIsInstance<FullScreenTwoButtonsCheckoutDialog>()
                    .firstOrNull()?.dialog?.takeIf { it.isShowing }?.window?.decorView?.takeIf { it.width > 0 }
            }
            assertEquals(app.getString(R.string.error_message_bank_account), error.findViewById<TextView>(R.id.tvMessage).text.toString())
            val retry = error.findViewById<Button>(R.id.btnActionFirst)
            assertEquals("Reintentar", retry.text.toString())
            assertEquals("Volver", error.findViewById<Button>(R.id.btnActionSecond).text.toString())
            assertTrue(retry.isShown && error.findViewById<Button>(R.id.btnActionSecond).isShown)
            savePng(error, "bank-account-service-error")

            // The service is turned on before the retry, and the number of earlier account GETs is
            // noted, so that a higher count afterwards can only come from the retry.
            CheckoutHandlers.payments(backend.state).accountsDown = false
            val loads = backend.callsTo("GET /api/v1/api-payments/accounts").size
            retry.performClick()

            // With no accounts saved, the reloaded screen shows the add button.
            screen.waitForText(app.getString(R.string.add_bank_account))
            assertTrue(activity.supportFragmentManager.fragments.none { it is FullScreenTwoButtonsCheckoutDialog })
            assertTrue(backend.callsTo("GET /api/v1/api-payments/accounts").size > loads)
        } finally {
            CheckoutHandlers.payments(backend.state).accountsDown = false
        }
    }

    /**
     * Puts one account straight into the backend's list, without going through the form. Its
     * document matches the one start() passes, and its number, bank and id are what the edit and
     * delete tests look for.
     */
    private fun saveAccount() {
        CheckoutHandlers.payments(backend.state).accounts(userId).add(JsonObject().apply {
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

    /**
     * The intent carries the user data the activity reads as extras. setup() runs the activity
     * through create, start and resume before the screen wrapper is made.
     */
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

    /** From the empty screen to the code step: "add", the form filled in, then its "add". */
    private fun toCodeStep(activity: BankAccountActivity, screen: ComposeScreen) {
        // "add" is clicked twice under the same label. The first click opens the form from the
        // empty screen; the second, after the form is filled, submits it.
        screen.click(app.getString(R.string.add_bank_account))
        fillForm(activity, screen, "12.345.678-5", "Banco Santander", "00123456789")
        screen.click(app.getString(R.string.add_bank_account))
        // If the code step never appears, the test fails with the view model's state in the
        // message, so the screen the flow stopped on can be seen.
        runCatching { screen.waitForText(app.getString(R.string.register_code_validation_enter_code_description)) }
            .onFailure { throw AssertionError("no code step in state ${activity.viewModel.getState().value}", it) }
        settled(activity)
    }

    /** Waits out the cross-fade between two routes: until one title bar (one back button) is left. */
    private fun settled(activity: BankAccountActivity) = ComposeScreen(activity).waitFor {
        val backButtons = nodes(activity.window.decorView)
            .count { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("backbtn") == true }
        if (backButtons == 1) true else null
    }

    private fun fillForm(activity: BankAccountActivity, screen: ComposeScreen, document: String, bank: String, number: String) {
        // Waits for the form's title, then for the cross-fade to end, before any field is looked
        // up.
        screen.waitForText(app.getString(R.string.owner_data))
        settled(activity)
        type(activity, app.getString(R.string.bank_account_owner), "Ana Pérez")
        type(activity, app.getString(R.string.identity_doc), document)
        pick(activity, screen, app.getString(R.string.select_bank), bank)
        // The account type is picked by the text of AccountType2's checking account.
        pick(activity, screen, app.getString(R.string.select_bank_account), AccountType2.CHECKING_ACCOUNT.accountType)
        type(activity, app.getString(R.string.bank_account_number), number)
    }

    /** Types [text] into the form field labelled [label]. */
    private fun type(activity: BankAccountActivity, label: String, text: String) {
        // Takes the first node that can set text and whose own text, or a child's text, holds the
        // label. Each half of the condition checks SetText, because && binds tighter than ||.
        val field = nodes(activity.window.decorView).first { n ->
            n.config.contains(SemanticsActions.SetText) && ComposeScreen(activity).textOf(n).any { it.contains(label) } ||
                n.config.contains(SemanticsActions.SetText) && n.children.any { c -> ComposeScreen(activity).textOf(c).contains(label) }
        }
        // Calls the field's SetText action directly with the whole text, instead of sending key
        // events.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ComposeScreen(activity).waitFor { true }
    }

    /**
     * Opens the list of the dropdown field labelled [label] with a tap on the layer over the field
     * (under its label), and picks [option] in the popup window that shows it.
     */
    private fun pick(activity: BankAccountActivity, screen: ComposeScreen, label: String, option: String) {
        val all = nodes(activity.window.decorView)
        // The label's bounds are used to find a point inside the field below it.
        val labelBounds = all.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }.boundsInRoot
        // The point is one label height below the label's bottom, at its centre. For example, a
        // label spanning y 100 to 120 gives y = 140.
        val inField = Offset(labelBounds.center.x, labelBounds.bottom + labelBounds.height)
        // Of all clickable nodes that contain that point, the last one in the pre-order list is
        // the deepest: the layer over the field.
        all.last { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.contains(inField) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The list opens in a separate window. Every root view known to WindowManagerGlobal is
        // searched for one that is not the activity's and that shows the option.
        val popup = screen.waitFor {
            val windows = WindowManagerGlobal.getInstance()
            windows.viewRootNames.map { windows.getRootView(it) }.firstOrNull { it != activity.window.decorView && screen.shows(option, it) }
        }
        screen.click(option, popup)
        // Waits until the main screen shows the option, once the field holds the picked value.
        screen.waitFor { if (screen.shows(option)) true else null }
    }

    /** The button showing [text]: the clickable node around that text. */
    private fun button(activity: BankAccountActivity, text: String): SemanticsNode {
        // The last node whose text equals the label is used. From there the parent chain is walked
        // to the nearest clickable node, and first() throws if there is none.
        val label = nodes(activity.window.decorView).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        return generateSequence(label) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
    }

    private fun nodes(view: View): List<SemanticsNode> {
        // Depth-first, finds the first view in the hierarchy that is a Compose root. The !! below
        // fails the test if the screen has none.
        fun root(v: View): RootForTest? = when (v) {
            is RootForTest -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
            else -> null
        }
        // Flattens the tree in pre-order: each node comes before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The unmerged tree keeps texts, text fields and click targets as separate nodes, which is
        // what type, pick and button match on.
        return all(ComposeScreen.laidOut(root(view)!!).semanticsOwner.unmergedRootSemanticsNode)
    }

    private companion object {
        /**
         * The address is used as the intent extra, as the key under which the code is read, and as
         * the seeded account's creator.
         */
        const val EMAIL = "ana@example.com"
    }
}
