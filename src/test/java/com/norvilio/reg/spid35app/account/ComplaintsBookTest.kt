/*
 * Drives the Peru account tab to its complaints book row under Robolectric, with each test waiting
 * until that row is shown before opening it. The first test inspects the opened screen's WebView:
 * the URL it last loaded, its JavaScript setting, the room it gets and the header title. The
 * second feeds the complaints fragment an error state, follows the error dialog into the policy
 * dialog, checks the box, and waits on the shared backend for a PATCH issued after a count taken
 * earlier. The third builds the screen's activity from the started intent itself, so it can take
 * that activity away and back through its lifecycle.
 */
package com.norvilio.reg.spid35app.account

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.CountryConfig
import app.help.state.DataState
import app.resources2.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.ui.ComplaintsBookFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import policy.LegacyPolicyDialog
import testsupport.ScreensClosed

/**
 * In Peru the launcher's account tab shows "Libro de reclamaciones"; it opens the
 * complaints form in its WebView, with JavaScript on, under its title, the page taking the screen.
 * Its privacy policy dialog, accepted, records the policy's acceptance at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class ComplaintsBookTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun theComplaintsFormOpensInTheWebView() {
        // Every test starts with the same three steps: the account tab for Peru, a wait until the
        // complaints row is shown, then the screen it opens.
        val account = AccountScreens.accountTab(device = "device-of-ana-complaints", country = CountryConfig.Peru)
        // takeIf gives null while the row is not yet shown, so waitFor keeps polling; the non-null
        // value the block finally returns is what waitFor hands back.
        AccountScreens.waitFor { account.requireView().findViewById<View>(R.id.tvComplaintsBook).takeIf { it.isShown } }
        val activity = AccountScreens.open(account, R.id.tvComplaintsBook)

        val webView = activity.findViewById<WebView>(R.id.webView)
        // The check uses contains rather than equals, so the URL passes whatever scheme, host or
        // query surrounds the form's page name.
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("frmLRRegistro.aspx"))
        assertTrue(webView.settings.javaScriptEnabled)
        // The page's room (a WebView here measures nothing itself): from its top to its parent's end.
        val room = (webView.parent as View).height - webView.top
        // At the configured 760dp-high xhdpi screen the decor is about 1520 px, so the page needs
        // more than about 760 px below its top to pass.
        assertTrue("the page has $room px", room > activity.window.decorView.height / 2)
        val header = activity.findViewById<View>(R.id.headerComplaints)
        // The title is read from the header's own status-bar TextView and compared with the string
        // resource, so a translated label still matches.
        assertEquals(activity.getString(R.string.account_module_complaints_book),
            header.findViewById<TextView>(R.id.tvTitleStatusBar).text.toString())
    }

    @Test
    fun acceptingThePrivacyPolicyInItsDialogRecordsThePolicy() {
        val account = AccountScreens.accountTab(device = "device-of-ana-complaints", country = CountryConfig.Peru)
        AccountScreens.waitFor { account.requireView().findViewById<View>(R.id.tvComplaintsBook).takeIf { it.isShown } }
        // The cast gives access to supportFragmentManager, which the next line searches for the
        // shown fragment.
        val activity = AccountScreens.open(account, R.id.tvComplaintsBook) as FragmentActivity
        // as? yields null until the complaints fragment is the one shown, which keeps waitFor
        // polling instead of failing at once.
        val screen = AccountScreens.waitFor { AccountScreens.shown(activity.supportFragmentManager) as? ComplaintsBookFragment }
        // The backend is shared, so earlier PATCHes are counted here and skipped later; only a
        // call made after the box is checked can satisfy the test.
        val patches = Backend.shared().callsTo("PATCH /user/v1/user").size

        // The screen's error dialog offers the policy again; the user checks its box.
        screen.renderUiStates(DataState.Result.Error("policy"))
        // Idling lets the error dialog be added and get its view before the next line looks inside
        // it.
        AccountScreens.idle()
        screen.serviceErrorDialog!!.requireView().findViewById<View>(ViewIds.btnActionFirst).performClick()
        // The policy dialog lives in the screen's child fragment manager; waiting on its view, not
        // the fragment, ensures the checkbox can be found.
        val policy = AccountScreens.waitFor { screen.childFragmentManager.fragments.filterIsInstance<LegacyPolicyDialog>().firstOrNull()?.view }
        policy.findViewById<CompoundButton>(R.id.checkboxPrivacyPolicies).isChecked = true

        // drop(patches) leaves only the new calls; firstOrNull is null until one arrives.
        val patch = AccountScreens.waitFor { Backend.shared().callsTo("PATCH /user/v1/user").drop(patches).firstOrNull() }
        assertEquals("true", patch.query["acceptPrivacyPolicies"])
    }

    @Test
    fun theFormKeepsItsPageWhenTheUserComesBackToIt() {
        val account = AccountScreens.accountTab(device = "device-of-ana-complaints", country = CountryConfig.Peru)
        AccountScreens.waitFor { account.requireView().findViewById<View>(R.id.tvComplaintsBook).takeIf { it.isShown } }
        // The row is clicked by hand here rather than through open, because this test needs an
        // ActivityController to drive the lifecycle itself.
        account.requireView().findViewById<View>(R.id.tvComplaintsBook).performClick()
        val intent = AccountScreens.nextScreen(account.requireActivity())
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume, so the WebView has loaded
        // its first page before the next step.
        val screen = Robolectric.buildActivity(type, intent).setup()
        AccountScreens.idle(500)
        val webView = screen.get().findViewById<WebView>(R.id.webView)

        // The user fills the form on to its next page, leaves the app and comes back.
        val nextPage = "https://complaints.example/frmLRRegistro.aspx?step=2"
        webView.loadUrl(nextPage)
        // This is the order Android uses when the user leaves and returns; restart is only valid
        // after stop. A reload in any of these callbacks would replace the last loaded URL and
        // fail the assertion below.
        screen.pause().stop().restart().start().resume()
        AccountScreens.idle(500)
        assertEquals(nextPage, shadowOf(webView).lastLoadedUrl)
    }
}
