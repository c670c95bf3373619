/*
 * Tests the account tab's help screen, opened through the help() helper, which waits until the
 * questions row is shown. One test first drains every activity started so far to prove none of
 * them was a dial, then clicks the phone and WhatsApp rows and finds each new intent by its
 * action. Another opens the questions list, expands its first entry and expects the answer to
 * appear as the row just below it. The last opens the help centre and checks the URL it loaded and
 * the height left to its WebView.
 */
package com.norvilio.reg.spid35app.account

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountScreens.screen
import com.norvilio.reg.spid35app.account.ui.FrequentQuestionsFragment
import com.norvilio.reg.spid35app.account.ui.HelpCenterFragment
import com.norvilio.reg.spid35app.account.ui.HelpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ScreensClosed

/**
 * From the launcher's account tab: "Ayuda" shows the contact channels of
 * GET v1/cms/faq-policy-terms and starts nothing by itself; "Llamar" opens the dialer on the
 * contact phone and WhatsApp its chat link; the questions open as a list whose question shows
 * its answer; the help centre's page fills its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class HelpContactsTest {

    @get:Rule
    val screens = ScreensClosed()

    private fun help(): FragmentActivity {
        val help = AccountScreens.open(AccountScreens.accountTab(device = "device-of-ana-help"), R.id.tvHelp) as FragmentActivity
        // This line only asserts that HelpFragment is the shown screen; its return value is not
        // needed.
        help.screen<HelpFragment>()
        // The contact rows are read right after this wait, so the screen must have finished
        // showing its content first.
        AccountScreens.waitFor { help.findViewById<View>(R.id.tvFaqs).takeIf { it.isShown } }
        return help
    }

    @Test
    fun theCallRowDialsTheContactPhoneAndWhatsappOpensItsLink() {
        val help = help()
        // generateSequence pulls started intents until the queue returns null, so this check also
        // empties the queue; the later nextScreen calls therefore see only intents started by the
        // clicks.
        assertTrue(generateSequence { shadowOf(help).nextStartedActivity }.none { it.action == Intent.ACTION_DIAL })
        val phone = help.findViewById<TextView>(R.id.tvContactPhone)
        // The row shows its label and the number on two lines, separated by a single newline.
        assertEquals("Llamar\n+56227654321", phone.text.toString())
        assertEquals("Correo\nayuda@spid.example", help.findViewById<TextView>(R.id.tvContactEmail).text.toString())

        phone.performClick()
        // The predicate skips any other intent started meanwhile and takes the first one with the
        // dial action.
        val dial = AccountScreens.nextScreen(help) { it.action == Intent.ACTION_DIAL }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+56227654321", dial.dataString)
        help.findViewById<View>(R.id.tvContactWhatsapp).performClick()
        assertEquals("https://wa.me/56987654321", AccountScreens.nextScreen(help) { it.action == Intent.ACTION_VIEW }.dataString)
    }

    @Test
    fun aQuestionOpensItsAnswer() {
        val help = help()
        help.findViewById<View>(R.id.tvFaqs).performClick()
        val list = help.screen<FrequentQuestionsFragment>().requireView().findViewById<RecyclerView>(R.id.freq_q_rv)
        // The count of six is taken before any question is expanded.
        assertEquals(6, list.adapter!!.itemCount)
        val question = AccountScreens.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }
        question.findViewById<View>(R.id.expand_btn).performClick()
        AccountScreens.idle()
        // Expanding inserts the answer at position 1, directly below its question, so the row at
        // that position is polled until its text view exists.
        val answer = AccountScreens.waitFor { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.text_tv) }
        assertTrue(answer.isShown && answer.text.isNotEmpty())
    }

    @Test
    fun theHelpCentreFillsItsScreen() {
        val help = help()
        help.findViewById<View>(R.id.tvHelpCenter).performClick()
        val page = help.screen<HelpCenterFragment>().requireView().findViewById<WebView>(R.id.webView)
        AccountScreens.idle(500)
        // endsWith ignores the host, so only the help-centre path is checked.
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/help-center"))
        // The page's room (a WebView here measures nothing itself): from its top to its parent's end.
        val room = (page.parent as View).height - page.top
        assertTrue("the page has $room px", room > help.window.decorView.height / 2)
    }
}
