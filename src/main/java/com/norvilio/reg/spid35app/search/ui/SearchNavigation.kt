package com.norvilio.reg.spid35app.search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import host.ActivityHost

/**
 * True when the search tab's own navigation stack has a screen to go back to.
 */
internal fun Fragment.canNavigateBack(): Boolean {
    val navController = runCatching { NavHostFragment.findNavController(this) }.getOrNull()
    return navController?.previousBackStackEntry != null
}

/**
 * Opens the login screen after the session was reset; the host activity stays below it.
 */
internal fun ActivityHost.openLogin(context: Context, activity: Activity) {
    val intent = Intent()
    intent.setClassName(context, "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity")
    activity.startActivity(intent)
}
