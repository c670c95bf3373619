/*
 * Shows the product detail screen and moves elsewhere when a navigation broadcast arrives. The
 * inherited receiver is registered in onResume and unregistered in onPause, so registration
 * follows the resumed state. A broadcast with destination 1 opens the product list for a named
 * category, or the categories screen when no category key is sent. Back navigation goes one step
 * up the nav graph through either the plain controller or the New Relic hook.
 */
package com.norvilio.reg.spid35app.categories.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavHostController
import app.categories2.CategoryLayoutIds
import app.categories2.CategoryViewIds
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import java.util.ArrayList

class ProductDetailFragment : BaseFragment() {

    /**
     * Only ever emptied here, when the view is destroyed, so no View reference outlives its
     * hierarchy.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun navigateBack() {
        val navController = findNavController()
        // Instrumented controllers are routed through the New Relic navigation hook
        if (navController !is NavHostController) {
            navController.navigateUp()
        } else {
            NavigationController.navigateUp(navController)
        }
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)
        // A missing extra reads as 0, so only an explicit destination of 1 navigates; any other
        // value is ignored.
        if (intent.getIntExtra("navigationDestination", 0) == 1) {
            val extras = intent.extras
            // The key's presence, not its value, picks the branch, so a key mapped to null still
            // goes to the product list with a null name.
            if (extras != null && extras.containsKey("navigationCategory")) {
                val categoryName = intent.getStringExtra("navigationCategory")
                val bundle = Bundle()
                // The Category gets an empty children list and just the broadcast name, e.g.
                // "Shoes" becomes a childless Category named Shoes.
                bundle.putSerializable(
                    "category",
                    Category(children = ArrayList(), name = categoryName),
                )
                findNavController().navigate(
                    CategoryViewIds.action_productDetailFragment_to_productListFragment,
                    bundle,
                )
            } else {
                findNavController().navigate(CategoryViewIds.action_productDetailFragment_to_categoriesFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(CategoryLayoutIds.fragment_categories_product_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registration in onResume, keeping register and unregister calls balanced
        // across pause and resume cycles.
        unregisterBroadcastReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerBroadcastReceiver()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
