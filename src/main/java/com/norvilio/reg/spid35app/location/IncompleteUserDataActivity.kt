/*
 * Hosts the incomplete-user-data navigation flow by inflating the view binding and setting it as
 * content. It then attaches the navigation graph to the nav host, passing the launching intent's
 * extras as the graph's arguments.
 */
package com.norvilio.reg.spid35app.location

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.Navigation
import app.location.binding.ActivityIncompleteUserDataBinding
import app.resourceids.NavigationGraphIds
import app.resourceids.ViewIds
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class IncompleteUserDataActivity : BaseActivity() {
    private lateinit var binding: ActivityIncompleteUserDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncompleteUserDataBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The nav host is looked up in the content view, so this must run after setContentView.
        val navController = Navigation.findNavController(this, ViewIds.incomplete_user_data_nav_host)
        navController.setGraph(NavigationGraphIds.nav_incomplete_user_data_graph, intent.extras)

    }
}
