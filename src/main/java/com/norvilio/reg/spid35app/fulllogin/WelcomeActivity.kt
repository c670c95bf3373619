/*
 * Shows the welcome screen by inflating its view binding as content, with the BaseActivity dialog
 * turned off before the content is set.
 */
package com.norvilio.reg.spid35app.fulllogin

import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.ActivityWelcomeBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class WelcomeActivity : BaseActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogEnabled(false)
        binding = ActivityWelcomeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
