/*
 * Passes each URL the WebView records in its visited history to validateUrl, then runs the default
 * WebViewClient handling.
 */
package com.norvilio.reg.spid35app.payments.ui

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlValidatingWebViewClient(
    private val validateUrl: (String) -> Unit
) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        validateUrl(url)
        super.doUpdateVisitedHistory(view, url, isReload)
    }
}
