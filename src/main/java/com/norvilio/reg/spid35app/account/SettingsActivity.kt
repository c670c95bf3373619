/*
 * Shows the settings layout as its content view; settings changes are not handled in this class.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ActivitySettingsBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class SettingsActivity : BaseActivity() {

    /**
     * Assigned once in onCreate and kept for the activity's lifetime.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
