/*
 * A pager page whose layout and NavHostFragment container id both come from its arguments, set by
 * create or createWithArgs. On first creation, when extra arguments were given, it sets the nav
 * host's own graph again with them. This way the graph's start destination receives those
 * arguments.
 */
package com.norvilio.reg.spid35app.androidutils.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * A page of the tab pager: inflates a layout holding one tab's NavHostFragment and hands the
 * page's arguments to that graph's start destination.
 */
class NavHostConfig : Fragment() {

    /**
     * requireArguments throws when the fragment was built without arguments, so it must be created
     * through the companion's factories.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentArgs = requireArguments().getBundle(ARG_FRAGMENT_ARGS) ?: return
        // With saved state, the NavController restores its own back stack and arguments. Setting
        // the graph again here would reset it to the start destination.
        if (savedInstanceState != null) return
        val navHost = childFragmentManager.findFragmentById(requireArguments().getInt(ARG_CONTAINER)) as? NavHostFragment
            ?: return
        // Sets the same graph again so its start destination is rebuilt with fragmentArgs.
        // navController.graph throws if the layout's nav host has no graph yet.
        navHost.navController.setGraph(navHost.navController.graph, fragmentArgs)
    }

    companion object {
        private const val ARG_LAYOUT = "layoutArg"
        private const val ARG_CONTAINER = "fragmentContainerId"
        private const val ARG_FRAGMENT_ARGS = "fragmentArgs"

        fun create(@LayoutRes layoutArg: Int, @IdRes fragmentContainerId: Int): NavHostConfig =
            NavHostConfig().apply {
                arguments = Bundle().apply {
                    putInt(ARG_LAYOUT, layoutArg)
                    putInt(ARG_CONTAINER, fragmentContainerId)
                }
            }

        fun createWithArgs(
            @LayoutRes layoutArg: Int,
            @IdRes fragmentContainerId: Int,
            fragmentArgs: Bundle
        ): NavHostConfig = create(layoutArg, fragmentContainerId).apply {
            // The arguments are stored nested, for onViewCreated, and also flattened into this
            // page's own arguments. fragmentArgs must not use the keys layoutArg or
            // fragmentContainerId, since putAll would overwrite them.
            requireArguments().putBundle(ARG_FRAGMENT_ARGS, fragmentArgs)
            // the tab's screens also read them from their grandparent (this page)
            requireArguments().putAll(fragmentArgs)
        }
    }
}
