/*
 * Splash screen that turns push-notification extras into a deep-link URI on its launching intent,
 * then sets the layout and system-bar appearance. onCreate injects dependencies first, applies the
 * deep link before setContentView, and styles the bars according to the Android version.
 * buildDeepLinkUri logs any UTM campaign values, turns cart, home and offers targets into path
 * segments, and turns other targets into query parameters.
 */
package com.norvilio.reg.spid35app.splash

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import app.di15.ComponentProvider
import app.di4.DaggerInjector
import app.extensions.getCachedPreferences
import app.extensions.getOrMigrateEncryptedPreferences
import app.resources2.ColorResources
import app.splash.LayoutIds
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import java.util.Calendar
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (applicationContext as ComponentProvider).getComponent().apply {
        // Injection must come before applyDeepLinkToIntent, because UTM logging uses the lateinit
        // analyticsLogger.
        DaggerInjector.factory().create(this).inject(this@SplashActivity)
    }

    setEdgeToEdge(false)
    applyDeepLinkToIntent()
    setContentView(LayoutIds.activity_splash)

    // Android R and later set transient bars through the insets controller, while older versions
    // use immersive-sticky fullscreen flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.apply {
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.navigationBarColor = getColor(ColorResources.pink_cherry)
        }
    } else {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
}

    private fun applyDeepLinkToIntent() {
    // Intent data is replaced only when the extras produce a URI.
    val deepLinkUri = intent?.extras?.let { buildDeepLinkUri(it) }
    if (deepLinkUri != null) {
        intent.data = deepLinkUri
    }
}

    private fun buildDeepLinkUri(bundle: Bundle): Uri? {
    val targetUrl = bundle.getString("url_target", "")
    val urlParam = bundle.getString("url", "")
    val urlTitle = bundle.getString("url_title", "")

    // UTM values are logged even when no target exists and null is returned.
    val utmParams = collectUtmParams(bundle)
    if (utmParams.isNotEmpty()) {
        analyticsLogger.logCampaignUtms(utmParams)
    }

    if (targetUrl.isEmpty()) return null

    val uriBuilder = Uri.parse("https://pushredirect.example").buildUpon()

    return when (targetUrl) {
        "/cart",
        "/home",
        "/offers" -> {
            // Only this marker value records the current time, so other cart, home or offers
            // pushes skip the write.
            if (bundle.getString("ABANDONED_CART_ACTION", "") ==
                "NOTIFICATION_ABANDONED_CART_MARKING_ALERT"
            ) {
                // Registro de la hora de la notificación de carro abandonado.
                getOrMigrateEncryptedPreferences(getCachedPreferences(), this)
                    .edit()
                    .putLong(
                        "com.norvilio.reg.spid35app.data.cache.sharedPreferences.abandonedCartPushNotificationTime",
                        Calendar.getInstance().timeInMillis
                    )
                    .apply()
            }

            // All slashes are removed, so "/offers" becomes the single path segment "offers".
            uriBuilder
                .appendPath(targetUrl.replace("/", ""))
                .build()
        }
        else -> {
            // Other targets need a url extra; the title may be empty and is still appended.
            if (urlParam.isEmpty()) {
                null
            } else {
                uriBuilder
                    .appendQueryParameter("url_target", targetUrl)
                    .appendQueryParameter("url", urlParam)
                    .appendQueryParameter("url_title", urlTitle)
                    .build()
            }
        }
    }
}

    private fun collectUtmParams(bundle: Bundle): List<Pair<String, String>> {
    val parameters = listOf(
        "utm_campaign",
        "utm_content",
        "utm_medium",
        "utm_source",
        "utm_term"
    )
    // Keeps non-empty values in list order; for example, if only utm_source is set to push, the
    // result is the single pair (utm_source, push).
    return parameters.mapNotNull { param ->
        val value = bundle.getString(param, "")
        if (value.isNullOrEmpty()) {
            null
        } else {
            param to value
        }
    }
}

}
