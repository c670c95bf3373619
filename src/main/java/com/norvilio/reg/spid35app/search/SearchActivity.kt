/*
 * Hosts the search screen. On creation it inflates the generated view binding and shows its root
 * view as the content.
 */
package com.norvilio.reg.spid35app.search

import android.os.Bundle
import android.view.LayoutInflater
import app.search.binding.ActivitySearchBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class SearchActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so reading it before this assignment throws.
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
