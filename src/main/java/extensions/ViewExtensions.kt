/*
 * Shorthands for a view's visibility, plus a receiver registration that picks the overload for the
 * running API level.
 */
package extensions

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Same effect as show; gone likewise matches hide.
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * GONE frees the view's layout space too, while invisible only hides the view and keeps its space.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Registers an in-app receiver: not exported on API 33 and later.
 */
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        // Below API 33 the overload without an export flag is used.
        registerReceiver(receiver, filter)
    }
}

/**
 * The same registration for callers that pass the activity as an argument.
 */
fun registerReceiverCompat(activity: Activity, receiver: BroadcastReceiver, filter: IntentFilter) =
    activity.registerReceiverCompat(receiver, filter)
