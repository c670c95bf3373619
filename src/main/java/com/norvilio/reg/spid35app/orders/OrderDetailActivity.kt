/*
 * Hosts the order-detail navigation graph. It inflates the layout, takes the NavController from
 * the NavHostFragment, and on first creation navigates into the graph, passing the intent's extras
 * as the start arguments.
 */
package com.norvilio.reg.spid35app.orders

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.orders.databinding.ActivityOrderDetailBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import orders.OrderViewIds

class OrderDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityOrderDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(LayoutInflater.from(this ))
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(OrderViewIds.order_detail_nav_host) as NavHostFragment).navController
        // This runs only when there is no saved state, because on recreation the restored back
        // stack is kept. popUpTo inclusive removes any existing entry for the graph, so only the
        // new one stays.
        if (savedInstanceState == null) navController.navigate(OrderViewIds.nav_graph_order_detail, intent.extras, navOptions { popUpTo(OrderViewIds.nav_graph_order_detail) { inclusive = true } })

    }
}
