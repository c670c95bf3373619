/*
 * Hosts the login screen with the BaseActivity dialog turned off, and logs a Login analytics event
 * when a reused instance receives an intent marked as a deeplink.
 */
package com.norvilio.reg.spid35app.fulllogin

import android.content.Intent
import android.os.Bundle
import analytics.SpidAnalyticsLogger
import app.databinding.ActivityFullLoginBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class FullLoginActivity : BaseActivity() {

    private lateinit var binding: ActivityFullLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogEnabled(false)
        binding = ActivityFullLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Runs only when an existing instance gets a new intent, so the intent that first creates the
     * activity is not checked or logged here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null && intent.getBooleanExtra("isDeeplink", false)) {
            SpidAnalyticsLogger(this).logEvent("Login", true)
        }
    }
}
