/*
 * An activity that only inflates its generated view binding and shows it as its content.
 */
package com.norvilio.reg.spid35app.home

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.screens.CollectionActivityBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class CollectionActivity: BaseActivity() {

    // Binding:
    private lateinit var binding : CollectionActivityBinding

    // Lifecycle:
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated with no parent, and setContentView then attaches its root.
        binding = CollectionActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
