package com.norvilio.reg.spid35app.bankaccount

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import app.config.CountryConfig
import backend.BHandlers
import backend.Backend
import backend.FHandlers
import com.google.gson.JsonObject
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.AccountType
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import resources.R
import testsupport.FakeAndroidKeyStore
import java.time.Duration

/**
 * Job 32: the refund bank account of the signed-in user, started the way the account tab starts
 * BankAccountActivity (the user's names, e-mail, document and id as extras), through its Compose
 * routes, view model, processors and use cases to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class BankAccountTest {

    private lateinit var backend: Backend
    private lateinit var userId: String
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        backend = Backend.shared()
        val user = backend.state.userByLogin(EMAIL)!!
        userId = user.get("id").asString
        FHandlers.payments(backend.state).accounts(userId).clear()
        // The processors ask the connectivity checker first.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val graph = app.provideCoreComponent()
        runBlocking {
            graph.getSellerStore().saveSessionKey(backend.state.openSession(userId))
            graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
        }
    }

    @Test
    fun anAccountIsAddedOnceTheMailedCodeIsEntered() {
        val activity = start()

        click(activity, app.getString(R.string.add_bank_account))
        settle(activity) { hasText(it, app.getString(R.string.owner_data)) }
        // What the form's save button hands over once every field is filled in.
        activity.onAccountSelected(BankData(37, "00123456789", "12.345.678-5", "Ana Pérez", AccountType.CHECKING_ACCOUNT.accountType))

        settle(activity) { hasText(it, app.getString(R.string.register_code_validation_enter_code_description)) }
        val code = BHandlers.auth(backend.state).accessKeys[EMAIL]
        assertNotNull("the code went to the user's e-mail", code)
        typeCode(activity, code!!)

        settle(activity) { hasText(it, app.getString(R.string.bank_added_message)) }
        val saved = FHandlers.payments(backend.state).accounts(userId)
        assertEquals(1, saved.size)
        assertEquals("00123456789", saved[0].get("accountNumber").asString)
        assertEquals(37, saved[0].getAsJsonObject("bank").get("code").asInt)
        assertTrue("the detail shows the account", hasText(activity, "00123456789"))
    }

    @Test
    fun aWrongCodeSavesNothingAndAsksAgain() {
        val activity = start()

        click(activity, app.getString(R.string.add_bank_account))
        settle(activity) { hasText(it, app.getString(R.string.owner_data)) }
        activity.onAccountSelected(BankData(37, "00123456789", "12.345.678-5", "Ana Pérez", AccountType.CHECKING_ACCOUNT.accountType))
        settle(activity) { hasText(it, app.getString(R.string.register_code_validation_enter_code_description)) }
        val code = BHandlers.auth(backend.state).accessKeys[EMAIL]!!
        typeCode(activity, if (code == "000000") "111111" else "000000")

        settle(activity) { hasText(it, app.getString(R.string.incorrect_code_error_msg)) }
        assertTrue(FHandlers.payments(backend.state).accounts(userId).isEmpty())
    }

    @Test
    fun aSavedAccountIsShownAndDeleted() {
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
        val activity = start()

        settle(activity) { hasText(it, "98765432") }
        assertTrue(hasText(activity, "BancoEstado"))
        click(activity, app.getString(R.string.delete_account))
        // The confirmation sheet is a dialog of its own.
        val sheet = waitFor(activity) { (activity.supportFragmentManager.findFragmentByTag("bottom") as? DialogFragment)?.dialog?.window?.decorView }
        clickIn(activity, sheet, app.getString(R.string.confirm_delete_bank_account))

        settle(activity) { hasText(it, app.getString(R.string.msg_success_delete_bank_account)) }
        assertTrue(FHandlers.payments(backend.state).accounts(userId).isEmpty())
    }

    private fun start(): BankAccountActivity {
        val extras = Intent(app, BankAccountActivity::class.java)
            .putExtra("firstName", "Ana")
            .putExtra("lastName", "Pérez")
            .putExtra("email", EMAIL)
            .putExtra("com.norvilio.reg.spid35app.bundleKey.document", "12.345.678-5")
            .putExtra("com.norvilio.reg.spid35app.bundleKey.id", userId)
        val activity = Robolectric.buildActivity(BankAccountActivity::class.java, extras).setup().get()
        // The first screen is the empty one or the account's detail.
        settle(activity) {
            hasText(it, app.getString(R.string.add_bank_account)) || hasText(it, app.getString(R.string.delete_account))
        }
        return activity
    }

    /** Runs the main looper (the view model's answers arrive from IO threads) until [found] gives a value. */
    private fun <T : Any> waitFor(activity: BankAccountActivity, found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching(found).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        error("the screen did not get there; it shows ${runCatching { texts(rootOf(activity.window.decorView)) }} in state ${activity.viewModel.getState().value}")
    }

    private fun settle(activity: BankAccountActivity, done: (BankAccountActivity) -> Boolean) {
        waitFor(activity) { if (done(activity)) true else null }
    }

    private fun hasText(activity: BankAccountActivity, text: String) =
        texts(rootOf(activity.window.decorView)).any { it.contains(text) }

    private fun click(activity: BankAccountActivity, text: String) = clickIn(activity, activity.window.decorView, text)

    /** Clicks the first clickable node showing [text] once it is composed in [view]'s window. */
    private fun clickIn(activity: BankAccountActivity, view: View, text: String) {
        val node = waitFor(activity) {
            nodes(rootOf(view)).firstOrNull { n -> textOf(n).any { it.contains(text) } && n.config.contains(SemanticsActions.OnClick) }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun typeCode(activity: BankAccountActivity, code: String) {
        val field = waitFor(activity) { nodes(rootOf(activity.window.decorView)).firstOrNull { it.config.contains(SemanticsActions.SetText) } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun rootOf(view: View): SemanticsNode {
        if (view is RootForTest) return view.semanticsOwner.rootSemanticsNode
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return rootOf(view.getChildAt(i)) }
            }
        }
        error("no Compose content")
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun textOf(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun texts(root: SemanticsNode) = nodes(root).flatMap { textOf(it) }

    private companion object {
        const val EMAIL = "ana@example.com"
    }
}
