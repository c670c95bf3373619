package com.norvilio.reg.spid35app.home

import adult.AdultConfirmDialog
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import animation.ShowcaseAdapter
import app.resources2.ViewIds
import backend.Backend
import backend.CatalogHandlers
import backend.CartHandlers
import birthdate.BirthDateDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contactability.BottomSheetComponent
import dialogs.PoliciesDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.home.ui.HomeFragment
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import terms.UpdateTermsDialog
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * The home screen's jobs as Ana meets them on the home tab. Two products added from the
 * home's showcase reach her cart at the backend and the header's cart button counts their units,
 * and − takes one out again; the beer goes there once she confirms her age. Her terms
 * changed, so home asks her to accept them (not before she ticks the box); she ticks it and
 * accepts, and the backend records it; the contact sheet's answer is recorded and the sheet
 * closes; without a birth date she is offered it (the host's Remote Config turns the popup on) and
 * the date she picks is saved, or the home says it could not be; refused answers leave the home running. A push to her cart opens
 * the app, and the home follows the link the start screen kept to the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class HomeJobsTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    private val ana = backend.state.userByLogin("ana@example.com")!!

    /** What the main thread threw while the home handled an answer (it would end the app). */
    private val crashes = mutableListOf<Throwable>()
    private val uncaught = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun signIn() {
        signInAnaAtHerStore()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    }

    @After
    fun clearRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        Thread.setDefaultUncaughtExceptionHandler(uncaught)
        backend.beforeReply = Consumer { }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoProductsAddedFromTheShowcaseReachHerCartAndItsButtonAndMinusTakesOneOut() {
        val (home, showcase) = herShowcase()
        val activity = home.requireActivity() as NavigationMenuActivity
        val screen = ComposeScreen(activity)
        val cartButton = home.requireView().findViewById<View>(R.id.cartIcon)
        val products = (showcase.adapter as ShowcaseAdapter).items

        val added = mutableListOf<String>()
        for (position in products.indices) {
            if (added.size == 2) break
            val add = card(showcase, position).findViewById<View>(ViewIds.cvOnlyButton)
            if (!add.isShown) continue
            add.performClick()
            added += products[position].itemId
            await("${products[position].name} in her cart") { cartLines().takeIf { it == added } }
        }
        assertEquals(2, added.size)
        // The home header's cart button counts them, as the search's and the product list's do.
        await("2 on the cart button") { screen.texts(cartButton).takeIf { it == listOf("2") } }
        savePng(activity, "home-cart-button-2")

        // "+" and "−" on one card: the button counts units.
        card(showcase, 0).findViewById<View>(ViewIds.ibAddProduct).performClick()
        await("3 on the cart button") { screen.texts(cartButton).takeIf { it == listOf("3") } }
        card(showcase, 0).findViewById<View>(ViewIds.ibDeleteProduct).performClick()
        await("2 on the cart button") { screen.texts(cartButton).takeIf { it == listOf("2") } }
        card(showcase, 0).findViewById<View>(ViewIds.ibDeleteLastProduct).performClick()
        await("one product left in her cart") { cartLines().takeIf { it == added.drop(1) } }
        await("1 on the cart button") { screen.texts(cartButton).takeIf { it == listOf("1") } }
    }

    /**
     * The first add's answer, held at the backend after it is computed, lands after the
     * second add's; her app's cart keeps both lines and the button "2", and + and − change the right line.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoAddsWhoseFirstAnswerLandsLastKeepBothLinesInHerCart() {
        val (home, showcase) = herShowcase()
        val activity = home.requireActivity() as NavigationMenuActivity
        val screen = ComposeScreen(activity)
        val cartButton = home.requireView().findViewById<View>(R.id.cartIcon)
        val products = (showcase.adapter as ShowcaseAdapter).items
        val (first, second) = products.indices.filter { card(showcase, it).findViewById<View>(ViewIds.cvOnlyButton).isShown }
        val (one, two) = listOf(products[first].itemId, products[second].itemId)
        val held = AtomicInteger()
        backend.beforeReply = Consumer { call ->
            if (call.method == "PUT" && one in call.body.toString() && held.compareAndSet(0, 1)) {
                Thread.sleep(600)
                held.set(2)
            }
        }

        card(showcase, first).findViewById<View>(ViewIds.cvOnlyButton).performClick()
        await("$one at the backend") { cartLines().takeIf { it == listOf(one) } }
        card(showcase, second).findViewById<View>(ViewIds.cvOnlyButton).performClick()
        await("the first answer sent") { held.takeIf { it.get() == 2 } }
        Thread.sleep(300)
        val cart = (activity.application as SpidApplication).provideCoreComponent().getCartRepository()
        val lines = { cart.cart?.items?.associate { it.id to it.quantity } }
        await("both lines in her cart and 2 on the cart button") {
            screen.texts(cartButton).takeIf { it == listOf("2") && lines() == mapOf(one to 1, two to 1) }
        }
        savePng(activity, "home-first-answer-last")

        card(showcase, first).findViewById<View>(ViewIds.ibAddProduct).performClick()
        await("3 on the cart button") { screen.texts(cartButton).takeIf { it == listOf("3") && lines() == mapOf(one to 2, two to 1) } }
        card(showcase, first).findViewById<View>(ViewIds.ibDeleteProduct).performClick()
        await("2 on the cart button") { screen.texts(cartButton).takeIf { it == listOf("2") && lines() == mapOf(one to 1, two to 1) } }
        assertEquals(listOf(one, two), cartLines())
    }

    /** Two quick "+" on one card, the second while the first's answer is held, add two units. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoQuickPlusTapsOnOneCardAddTwoUnits() {
        val (home, showcase) = herShowcase()
        val activity = home.requireActivity() as NavigationMenuActivity
        val screen = ComposeScreen(activity)
        val cartButton = home.requireView().findViewById<View>(R.id.cartIcon)
        val first = (showcase.adapter as ShowcaseAdapter).items.indices.first { card(showcase, it).findViewById<View>(ViewIds.cvOnlyButton).isShown }
        card(showcase, first).findViewById<View>(ViewIds.cvOnlyButton).performClick()
        await("1 on the cart button") { screen.texts(cartButton).takeIf { it == listOf("1") } }
        val held = AtomicInteger()
        backend.beforeReply = Consumer { call ->
            if (call.method == "PUT" && held.compareAndSet(0, 1)) {
                Thread.sleep(600)
                held.set(2)
            }
        }

        card(showcase, first).findViewById<View>(ViewIds.ibAddProduct).performClick()
        await("the first answer held") { held.takeIf { it.get() == 1 } }
        card(showcase, first).findViewById<View>(ViewIds.ibAddProduct).performClick()
        val count = { card(showcase, first).findViewById<TextView>(ViewIds.tvQuantityComposed).text.toString() }
        val units = { CartHandlers.carts(backend.state).let { it.byId[it.currentByOwner[ana.get("id").asString]]!!.lines.single().quantity } }
        await("3 on the card and the cart button, 3 units at the backend") {
            screen.texts(cartButton).takeIf { held.get() == 2 && it == listOf("3") && count().takeWhile(Char::isDigit) == "3" && units() == 3 }
        }
        savePng(activity, "home-two-quick-plus")
        savePng(card(showcase, first), "home-two-quick-plus-card")
    }

    /**
     * In a showcase as long as a store's (the whole catalogue in it), the card whose
     * "Agregar" faded out when she added its product, scrolled on to another product, shows that
     * product's "Agregar".
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCardScrolledOnToAnotherProductShowsItsAgregar() {
        val joined = CatalogHandlers.products(backend.state).map { it.getAsJsonObject("productClusters") }.filter { !it.has("140") }
        joined.forEach { it.addProperty("140", "Ofertas") }
        try {
            val (home, showcase) = herShowcase(cards = 8)
            val activity = home.requireActivity() as NavigationMenuActivity
            val first = card(showcase, 0)
            first.findViewById<View>(ViewIds.cvOnlyButton).performClick()
            await("its stepper") { first.findViewById<View>(ViewIds.cvComposed).takeIf { it.isShown } }

            var position = 0
            while ((showcase.findContainingViewHolder(first)?.bindingAdapterPosition ?: 0) <= 0) card(showcase, ++position)
            val add = first.findViewById<View>(ViewIds.cvOnlyButton)
            showcase.requestRectangleOnScreen(Rect(0, 0, showcase.width, showcase.height), true)
            idle()
            savePng(activity, "home-showcase-card-reused")
            assertTrue(add.isShown)
            assertEquals(1f, add.alpha)
        } finally {
            joined.forEach { it.remove("140") }
        }
    }

    @Test
    fun theBeerSheConfirmsHerAgeForReachesHerCart() {
        val (home, showcase) = herShowcase()
        val activity = home.requireActivity() as NavigationMenuActivity
        val beer = (showcase.adapter as ShowcaseAdapter).items.indexOfFirst { it.itemId == "3101" }
        card(showcase, beer).findViewById<View>(ViewIds.cvOnlyButton).performClick()

        // The age check is a Compose dialog, in a window of its own: she ticks its box and confirms.
        val check = await("the age check") {
            find<AdultConfirmDialog>(home.childFragmentManager)?.let { ShadowDialog.getLatestDialog()?.takeIf { d -> d !== it.dialog && d.isShowing } }?.window?.decorView
        }
        val screen = ComposeScreen(activity)
        screen.click(check) { screen.textOf(it).isEmpty() }
        screen.click(home.getString(R.string.dialog_is_adult_botton), check)
        await("the beer in her cart") { cartLines().takeIf { "3101" in it } }
    }

    @Test
    fun anaAcceptsTheNewTermsFromHome() {
        val activity = startFromTheLauncher()
        val home = await("the home tab") { find<HomeFragment>(activity.supportFragmentManager)?.takeIf { it.view != null } }

        val sheet = await("the terms sheet") {
            find<UpdateTermsDialog>(home.childFragmentManager)?.takeIf { it.dialog?.isShowing == true }
        }
        val content = sheet.dialog!!.window!!.decorView
        // Until the box is ticked the sheet's button cannot be pressed.
        assertFalse(content.findViewById<AppCompatButton>(R.id.btnAccept).isEnabled)
        content.findViewById<AppCompatCheckBox>(R.id.checkboxPrivacyPolicies).performClick()
        content.findViewById<AppCompatButton>(R.id.btnAccept).performClick()

        await("terms accepted on the backend") { ana.get("termsAccepted")?.takeIf { it.asBoolean } }
        idle()
        assertTrue("the sheet closed", sheet.dialog?.isShowing != true)
    }

    /** Only her privacy policy changed: home asks her to accept it, and the backend records it. */
    @Test
    fun anaAcceptsTheNewPrivacyPolicyFromHome() {
        val (home, sheet) = policiesOffered()
        val content = sheet.dialog!!.window!!.decorView
        content.findViewById<AppCompatCheckBox>(R.id.checkboxPrivacyPolicies).performClick()
        content.findViewById<AppCompatButton>(R.id.btnAccept).performClick()

        await("policy accepted on the backend") { ana.get("policyAccepted")?.takeIf { it.asBoolean } }
        idle()
        assertTrue("the sheet closed", find<PoliciesDialog>(home.childFragmentManager)?.dialog?.isShowing != true)
    }

    @Test
    fun herNewsletterAnswerIsRecordedAndTheContactSheetCloses() {
        legalDocumentsAnswered()
        ana.remove("isNewsletterOptIn")
        val home = homeOf(startFromTheLauncher())

        val sheet = await("the contact sheet") {
            find<BottomSheetComponent>(home.childFragmentManager)?.takeIf { it.dialog?.isShowing == true }
        }
        val content = views(sheet.dialog!!.window!!.decorView)
        content.filterIsInstance<CheckBox>().single().performClick()
        content.filterIsInstance<Button>().first { it.text.toString() == home.getString(R.string.contactability_sheet_accept) }.performClick()

        await("the newsletter opt-in on the backend") { ana.get("isNewsletterOptIn")?.takeIf { !it.isJsonNull && it.asBoolean } }
        idle()
        assertTrue("the sheet closed", find<BottomSheetComponent>(home.childFragmentManager)?.dialog?.isShowing != true)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun termsTheBackendRefusesLeaveTheHomeRunning() {
        val home = homeOf(startFromTheLauncher())
        val sheet = await("the terms sheet") {
            find<UpdateTermsDialog>(home.childFragmentManager)?.takeIf { it.dialog?.isShowing == true }
        }
        // Her session ends at the backend before she accepts.
        backend.state.sessions.values.removeIf { it == ana.get("id").asString }
        val content = sheet.dialog!!.window!!.decorView
        content.findViewById<AppCompatCheckBox>(R.id.checkboxPrivacyPolicies).performClick()
        content.findViewById<AppCompatButton>(R.id.btnAccept).performClick()

        await("the refused answer") { backend.callsTo("PATCH /user/").lastOrNull()?.takeIf { it.query["acceptTerms"] == "true" } }
        repeat(20) { idle() }
        assertTrue(ana.get("termsAccepted") == null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun withoutABirthDateSheIsOfferedItAndThePickedDateIsSaved() {
        val (home, dialog) = birthDateOffered()
        views(dialog.dialog!!.window!!.decorView).filterIsInstance<DatePicker>().single().updateDate(1991, 5, 15)
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        await("the birth date on the backend") { ana.get("birthDate")?.takeIf { it.asString == "1991-06-15" } }
        await("the saved notice") { shownTexts(home).takeIf { home.getString(R.string.birth_date_saved_success_message) in it } }
        assertTrue("the dialog closed", dialog.dialog?.isShowing != true)
    }

    /**
     * Recreated (turned) with the popup open, the recreated home (which offers it only when it next
     * checks her documents) leaves no popup whose button saves nothing and never closes it.
     */
    @Test
    fun noDeadBirthDatePopupIsLeftAfterTheHomeIsRecreated() {
        val activity = birthDateOffered().first.requireActivity()
        activity.recreate()
        val recreated = homeOf(await("the recreated home") {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .filterIsInstance<NavigationMenuActivity>().singleOrNull { it !== activity }
        })
        repeat(10) { idle() }
        shownBirthDateDialogs(recreated).forEach { (it.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        repeat(10) { idle() }

        assertEquals(emptyList<BirthDateDialog>(), shownBirthDateDialogs(recreated))
    }

    private fun shownBirthDateDialogs(home: HomeFragment) =
        all(home.childFragmentManager).filterIsInstance<BirthDateDialog>().filter { it.dialog?.isShowing == true }

    @Test
    fun aBirthDateTheBackendRefusesIsReportedAsNotSaved() {
        val (home, dialog) = birthDateOffered()
        // Her session ends at the backend before she saves.
        backend.state.sessions.values.removeIf { it == ana.get("id").asString }
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        await("the not-saved notice") { shownTexts(home).takeIf { home.getString(R.string.birth_date_saved_error_message) in it } }
        assertTrue("the dialog closed", dialog.dialog?.isShowing != true)
        assertTrue(ana.get("birthDate")?.asString.isNullOrEmpty())
    }

    /** The home's birth-date popup, offered to Ana without a birth date once the host turns it on. */
    private fun birthDateOffered(): Pair<HomeFragment, BirthDateDialog> {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("birthDateFeature" to true))
        legalDocumentsAnswered()
        ana.remove("birthDate")
        val home = homeOf(startFromTheLauncher())
        return home to await("the birth-date popup") {
            find<BirthDateDialog>(home.childFragmentManager)?.takeIf { it.dialog?.isShowing == true }
        }
    }

    /** The home's privacy policy sheet, offered to Ana whose only unanswered document is the policy. */
    private fun policiesOffered(): Pair<HomeFragment, PoliciesDialog> {
        legalDocumentsAnswered()
        ana.remove("policyAccepted")
        val home = homeOf(startFromTheLauncher())
        return home to await("the policies sheet") {
            find<PoliciesDialog>(home.childFragmentManager)?.takeIf { it.dialog?.isShowing == true }
        }
    }

    private fun shownTexts(home: HomeFragment): List<String> =
        views(home.requireView()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Her terms, privacy policy and newsletter answer are on record, so the home asks none of them. */
    private fun legalDocumentsAnswered() {
        ana.addProperty("termsAccepted", true)
        ana.addProperty("policyAccepted", true)
        ana.addProperty("isNewsletterOptIn", false)
    }

    private fun homeOf(activity: NavigationMenuActivity): HomeFragment =
        await("the home tab") { find<HomeFragment>(activity.supportFragmentManager)?.takeIf { it.view != null } }

    /** Her home from the launcher, with no cart at the backend, once its showcase holds more than [cards] cards. */
    private fun herShowcase(cards: Int = 2): Pair<HomeFragment, RecyclerView> {
        legalDocumentsAnswered()
        CartHandlers.carts(backend.state).currentByOwner.remove(ana.get("id").asString)
        val home = homeOf(startFromTheLauncher())
        return home to await("the showcase") {
            home.view?.findViewById<RecyclerView>(ViewIds.tvShowcaseRecycler)?.takeIf { (it.adapter?.itemCount ?: 0) > cards }
        }
    }

    /** The showcase's card at [position], scrolled into view. */
    private fun card(showcase: RecyclerView, position: Int): View {
        showcase.scrollToPosition(position)
        return await("card $position") { showcase.findViewHolderForAdapterPosition(position)?.itemView }
    }

    /** The skus of Ana's current cart at the backend, in the order they were added. */
    private fun cartLines(): List<String> {
        val carts = CartHandlers.carts(backend.state)
        val id = carts.currentByOwner[ana.get("id").asString] ?: return emptyList()
        return carts.byId[id]!!.lines.map { it.sku }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun aPushToTheCartOpensTheCartFromHome() {
        val activity = startFromTheLauncher(Intent().putExtra("url_target", "/cart").putExtra("utm_source", "push"))

        val opened = await("a screen opened from home") { shadowOf(activity).nextStartedActivity }
        assertEquals("com.norvilio.reg.spid35app.cart.CartActivity", opened.component?.className)
        assertTrue(opened.getBooleanExtra("CART_PUSH", false))
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun <T> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            idle()
        }
        throw AssertionError("no $what")
    }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? =
        all(manager).filterIsInstance<T>().firstOrNull()

    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
