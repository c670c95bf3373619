/*
 * Hosts the registration screen and exposes the launching intent's extras read-only through extras
 * for code running in this activity.
 */
package com.norvilio.reg.spid35app.fulllogin

import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.ActivityRegisterBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class RegisterActivity : BaseActivity() {

    private lateinit var binding: ActivityRegisterBinding

    var extras: Bundle? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRegisterBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Null when the activity was launched without extras. Set only in onCreate, so a later
        // intent does not change it.
        extras = intent.extras
    }
}
