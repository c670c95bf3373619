package com.norvilio.reg.spid35app.account

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import testsupport.ScreensClosed

/**
 * Job 53: the complaints book screen opens the complaints form in its WebView, with JavaScript on
 * and under its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class ComplaintsBookTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun theComplaintsFormOpensInTheWebView() {
        FakeAndroidKeyStore.install()
        Backend.shared()
        AccountGraph.online(true)
        val activity = Robolectric.buildActivity(ComplaintsBookActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("frmLRRegistro.aspx"))
        assertTrue(webView.settings.javaScriptEnabled)
        val header = activity.findViewById<android.view.View>(R.id.headerComplaints)
        assertEquals(activity.getString(R.string.account_module_complaints_book),
            header.findViewById<TextView>(R.id.tvTitleStatusBar).text.toString())
    }
}
