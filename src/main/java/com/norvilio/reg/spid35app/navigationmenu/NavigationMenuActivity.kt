/*
 * Hosts the navigation menu screen by inflating its generated view binding and setting the
 * binding's root as content; onCreate must run super before inflating.
 */
package com.norvilio.reg.spid35app.navigationmenu

import android.os.Bundle
import android.view.LayoutInflater
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import app.navigationmenu.binding.ActivityNavigationMenuBinding

class NavigationMenuActivity : BaseActivity() {

    private lateinit var binding: ActivityNavigationMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is held in a lateinit field, so it must not be read before onCreate has
        // assigned it.
        binding = ActivityNavigationMenuBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
