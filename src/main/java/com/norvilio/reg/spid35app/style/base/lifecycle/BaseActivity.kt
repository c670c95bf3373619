/*
 * Gives every subclass three behaviours: a base context wrapped in a locale read from encrypted
 * preferences or a country default, a full-screen availability dialog driven by the
 * "android_configByCountry" remote config value, and a top snackbar for order broadcasts. onResume
 * decides whether the dialog is shown or dismissed and registers two broadcast receivers. onPause
 * unregisters them, so they only fire while the activity is resumed. The remote config receiver
 * repeats the onResume decision and then calls the onRemoteConfigUpdated hook.
 */
package com.norvilio.reg.spid35app.style.base.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.core.view.WindowCompat
import analytics.SpidAnalyticsLogger as ScreenAnalyticsLogger
import app.config.CountryConfig
import app.databinding2.SnackbarPromiseBinding
import app.extensions.getCachedPreferences
import app.extensions.getLocaleForCountry
import app.extensions.getOrMigrateEncryptedPreferences
import extensions.registerReceiverCompat
import app.json.JsonUtils
import app.locale.LocaleContextWrapper
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import app.resources2.RawIds
import app.resources2.StringResources
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.tracing.Trace
import dialog.FullScreenDialog
import logging.Logger
import alretec.ConfigsByCountry
import tracing.TraceAware
import visibility.ActivityVisibilityTracker
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), TraceAware {
    companion object

    /**
     * Created on the first showAvailabilityDialog call and reused afterwards.
     */
    private var loader: ScreenAnalyticsLogger? = null

    /**
     * Built once on the first show and then reused, so its title and text stay as they were at
     * that moment even if the remote config changes later.
     */
    private var dialog: FullScreenDialog? = null

    /**
     * These flags keep register and unregister calls paired, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private var remoteConfigReceiverRegistered = false
    private var orderReceiverRegistered = false

    @JvmField
    var nrTrace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        try {
            nrTrace = trace
        } catch (e: Exception) {
        }
    }


    /**
     * While the activity is resumed, this receiver listens for the remote config update action and
     * re-evaluates the availability dialog.
     */
    private val remoteConfigReceiver = RemoteConfigUpdatedReceiver()
    private val remoteConfigFilter =
        IntentFilter("com.norvilio.reg.spid35app.action.REMOTE_CONFIG_UPDATED")

    /**
     * While the activity is resumed, this receiver listens for the order action and shows its text
     * in the top snackbar.
     */
    private val orderReceiver = OrderWithinRadiusReceiver()
    private val orderFilter =
        IntentFilter("com.norvilio.reg.spid35app.action.ORDER_WITHIN_RADIUS")

    // When false, showAvailabilityDialog() does nothing
    private var dialogEnabled = true

    /**
     * Runs before onCreate. The wrapped context must be passed to super so this activity's
     * resources resolve strings in the stored or default locale rather than the system one.
     */
    override fun attachBaseContext(newBaseContext: Context) {
        Logger.log("${this.javaClass.simpleName} attachBaseContext")
        newBaseContext.resources.configuration?.let { config ->
            Logger.log(
                "${this.javaClass.simpleName} attachBaseContext starts with " +
                        "${ConfigurationCompat.getLocales(config)}"
            )
        } ?: Logger.log(
            "${this.javaClass.simpleName} attachBaseContext " +
                    "starts with unavailable configuration"
        )
        // The locale is read through the incoming context because the activity's own context is
        // not attached yet.
        val locale = resolveLocale(newBaseContext)

        Logger.log("${this.javaClass.simpleName} attachBaseContext with $locale")

        // Apply the locale before context is created
        val context = LocaleContextWrapper.wrapContext(newBaseContext, locale.getLocaleForCountry())
        LocaleContextWrapper.logLocaleChange(context, locale)
        super.attachBaseContext(context)
    }

    private fun resolveLocale(context: Context): Locale {
        // A missing preferences object and a missing or empty key both fall through to the country
        // default. A non-empty value is parsed as a JSON-serialized Locale.
        val sharedPreferences = getOrMigrateEncryptedPreferences(getCachedPreferences(), context = context)

        val storedLanguageCode = sharedPreferences
            ?.getString("com.norvilio.reg.spid35app.data.cache.sharedPreferences.selectedLocaleKey", "")
            .orEmpty()

        return if (storedLanguageCode.isNotEmpty()) {
            JsonUtils.fromJson(storedLanguageCode, object : TypeToken<Locale>() {}.type) as Locale
        } else {
            CountryConfig.getDefaultLocale()
        }
    }

    /**
     * Returns the value of the appUnavailable entry whose country equals the ISO3 country of the
     * resolved locale. For example, an entry for "ESP" with value true yields true. A null config,
     * no matching entry or a null value yields false.
     */
    private fun isAvailableInCountry(configs: ConfigsByCountry?): Boolean {
        val country = resolveLocale(this).isO3Country
        return configs?.appUnavailable?.firstOrNull { country == it.country }?.value ?: false
    }

    private fun registerOrderReceiver() {
        // The flag is set to true even when the receiver is already registered, so repeated
        // onResume calls register it at most once.
        if (!orderReceiverRegistered) {
            this.registerReceiverCompat(
                receiver = orderReceiver,
                filter = orderFilter
            )
        }
        orderReceiverRegistered = true
    }

    private fun registerRemoteConfigReceiver() {
        if (!remoteConfigReceiverRegistered) {
            this.registerReceiverCompat(
                receiver = remoteConfigReceiver,
                filter = remoteConfigFilter
            )
        }
        remoteConfigReceiverRegistered = true
    }

    /**
     * Does nothing when the window or decor view is absent. Otherwise the Snackbar's own content
     * is replaced by the inflated promise layout with the delivery icon on a transparent
     * background, and the snackbar is moved to the top with a margin_60 top margin.
     */
    private fun showSnackbar(message: String) {
        window?.decorView?.let { view ->
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            val root = SnackbarPromiseBinding.inflate(LayoutInflater.from(this), null, false)
            root.tvMessageText.text = message
            root.ivMessageIcon.setImageResource(DrawableIds.ic_delivery)
            snackbar.view.let { vi ->
                val sLayout = vi as Snackbar.SnackbarLayout
                snackbar.view.setBackgroundColor(Color.TRANSPARENT)
                sLayout.removeAllViews()
                sLayout.addView(root.rootView)
            }
            snackbar.view.layoutParams =
                params.apply {
                    gravity = Gravity.TOP
                    topMargin = resources.getDimension(DimenResIds.margin_60).toInt()
                }
            snackbar.show()
        }
    }

    private fun unregisterOrderReceiver() {
        if (orderReceiverRegistered) unregisterReceiver(orderReceiver)
        orderReceiverRegistered = false
    }

    private fun unregisterRemoteConfigReceiver() {
        if (remoteConfigReceiverRegistered) unregisterReceiver(remoteConfigReceiver)
        remoteConfigReceiverRegistered = false
    }

    /**
     * Open so subclasses can supply their own texts. Both strings start as the resource texts, and
     * each is replaced only when the matching country entry has a message with that field set. A
     * parse error, a missing list, or no matching country (where first throws
     * NoSuchElementException) returns the defaults.
     */
    open fun getAvailabilityMessage(): Pair<String, String> {
        val default = Pair(
            getString(StringResources.app_availability_off_title),
            getString(StringResources.app_availability_off_description)
        )

        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance().getString("android_configByCountry")
            val configs = (JsonUtils.fromJson(
                remoteConfig,
                object : TypeToken<ConfigsByCountry>() {}.type
            ) as ConfigsByCountry).appUnavailable
            val message = configs.first { it.country == resolveLocale(this).isO3Country }.message

            val title = message?.title ?: default.first
            val body = message?.body ?: default.second
            Pair(title, body)
        } catch (e: Exception) {
            Logger.error(e, "checkAvailabilityByCountry: bad parsing of remote config")
            default
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Inverts isAvailableInCountry, so this is false exactly when the country's appUnavailable
     * entry has value true. It is true when there is no entry, when the value is false, or when
     * parsing throws.
     */
    fun isCountryUnavailable(): Boolean {
        return try {
            !isAvailableInCountry(
                JsonUtils.fromJson(
                    FirebaseRemoteConfig.getInstance().getString("android_configByCountry"),
                    object : TypeToken<ConfigsByCountry>() {}.type
                ) as ConfigsByCountry?
            )
        } catch (e: Exception) {
            Logger.error(e, "checkAvailabilityByCountry: bad parsing of remote config")
            true
        }
    }

    /**
     * Receivers are removed on every pause and added again in onResume, so they are active only
     * while the activity is resumed.
     */
    override fun onPause() {
        unregisterRemoteConfigReceiver()
        unregisterOrderReceiver()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Worked case: an entry with value true makes isCountryUnavailable false, so the dialog is
        // shown. No entry, or a parse failure, makes it true, so any shown dialog is dismissed.
        when {
            !isCountryUnavailable() -> showAvailabilityDialog()
            else -> dismissDialog()
        }

        registerRemoteConfigReceiver()
        registerOrderReceiver()
    }

    override fun onStart() {
        super.onStart()
        ActivityVisibilityTracker.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        ActivityVisibilityTracker.getInstance().onStop()
    }

    /**
     * Called after every remote config broadcast, once the availability dialog has been
     * re-evaluated. It is empty by default.
     */
    protected open fun onRemoteConfigUpdated(context: Context, intent: Intent) {
    }

    /**
     * Lets the content draw behind the system bars (true) or keeps it inside them (false).
     */
    fun setEdgeToEdge(enabled: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !enabled)
    }

    /**
     * Disabling only blocks future showAvailabilityDialog calls. A dialog already on screen stays
     * until dismissDialog runs.
     */
    fun setDialogEnabled(enabled: Boolean) {
        dialogEnabled = enabled
    }

    fun showAvailabilityDialog() {
        if (!dialogEnabled) return

        // The screen event is logged on every call that passes the guard, even when the dialog
        // already exists.
        if (this.loader == null) this.loader = ScreenAnalyticsLogger(this)
        this.loader?.logUpdateScreen()

        if (dialog == null) {
            val (message, description) = getAvailabilityMessage()
            dialog = FullScreenDialog.newInstance(message, description, null)
        }
        // The image and show call are applied on every call, including when the existing dialog is
        // reused.
        dialog?.setImage(RawIds.bolsa_10)
        dialog?.show(supportFragmentManager)
    }

    inner class RemoteConfigUpdatedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                !isCountryUnavailable() -> showAvailabilityDialog()
                else -> dismissDialog()
            }
            onRemoteConfigUpdated(context, intent)
        }
    }

    inner class OrderWithinRadiusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Uses EXTRA_TEXT when present, otherwise the order_within_radius resource string.
            showSnackbar(
                intent.getStringExtra(Intent.EXTRA_TEXT)
                    ?: this@BaseActivity.resources.getString(StringResources.order_within_radius)
            )
        }
    }
}
