/*
 * Reads three boolean flags from the launching intent, then inflates and shows the location
 * layout. The flags are exposed as properties so other code can read them.
 */
package com.norvilio.reg.spid35app.location

import android.os.Bundle
import android.view.LayoutInflater
import app.location.binding.ActivityLocationBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class LocationActivity : BaseActivity() {

    /**
     * Other code can only read this; readExtras is the only place that sets it.
     */
    var comingFromHome = false
        private set

    var shouldGoToPickOnPoint = false
        private set

    /**
     * Unlike the other two flags, this has a public setter, so other code may change it after
     * onCreate.
     */
    var fixingCepError = false

    private lateinit var binding: ActivityLocationBinding

    private fun readExtras() {
        // A missing extras bundle or a missing key gives false for each of the three flags.
        comingFromHome = intent.extras?.getBoolean("com.norvilio.reg.spid35app.extra.comingFromHome", false) ?: false
        shouldGoToPickOnPoint = intent.getBooleanExtra("com.norvilio.reg.spid35app.extra.shouldGoToPickOnPoint", false)
        fixingCepError = intent.extras?.getBoolean("com.norvilio.reg.spid35app.extra.fixingCepError", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flags are read before the layout is inflated and set.
        readExtras()
        binding = ActivityLocationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
