/*
 * Shows the code validation screen by inflating its view binding and setting the root as content;
 * any further behaviour comes from BaseActivity or the layout.
 */
package com.norvilio.reg.spid35app.fulllogin

import android.os.Bundle
import app.databinding.ActivityCodeValidationBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class CodeValidationActivity : BaseActivity() {

    private lateinit var binding: ActivityCodeValidationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCodeValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }
}
