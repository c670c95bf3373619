/*
 * Shows the app-rate layout as the activity's entire content, adding nothing beyond BaseActivity.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ActivityAppRateBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class AppRateActivity : BaseActivity() {

    private lateinit var binding: ActivityAppRateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated without a parent view, so its root becomes the content view as
        // is.
        binding = ActivityAppRateBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
