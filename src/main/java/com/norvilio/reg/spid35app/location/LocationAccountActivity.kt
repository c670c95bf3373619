/*
 * Activity that only inflates its view binding and shows it as the content view; it keeps no other
 * state or logic.
 */
package com.norvilio.reg.spid35app.location

import android.os.Bundle
import android.view.LayoutInflater
import app.location.binding.ActivityLocationAccountBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class LocationAccountActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: ActivityLocationAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationAccountBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
