/*
 * Hosts the orders navigation graph. On first creation it navigates into the graph through the
 * NavHostFragment's controller, passing the intent's extras as arguments.
 */
package com.norvilio.reg.spid35app.orders

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.orders.databinding.ActivityOrdersBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import orders.OrderViewIds

class OrdersActivity : BaseActivity()  {
    private lateinit var binding: ActivityOrdersBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(LayoutInflater.from(this ))
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(OrderViewIds.orders_nav_host) as NavHostFragment).navController
        // Skipped on recreation so the restored back stack is not duplicated. popUpTo inclusive
        // leaves only the new graph entry.
        if (savedInstanceState == null) {
            navController.navigate(OrderViewIds.nav_graph_orders, intent.extras, navOptions { popUpTo(OrderViewIds.nav_graph_orders) { inclusive = true } })
        }

    }
}
