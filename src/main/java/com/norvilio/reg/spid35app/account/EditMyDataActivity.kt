/*
 * Shows the edit-my-data layout as the activity content; field editing is not handled in this
 * class.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ActivityEditMyDataBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class EditMyDataActivity : BaseActivity() {

    private lateinit var binding: ActivityEditMyDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated after super.onCreate returns, so the base activity has finished its own
        // creation first.
        binding = ActivityEditMyDataBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
