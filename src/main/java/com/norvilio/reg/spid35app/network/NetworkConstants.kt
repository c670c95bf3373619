/*
 * Exposes service keys stored in a native library named keys. The native functions return Base64
 * text, and each property decodes it to a UTF-8 string. No result is cached, so the native call
 * and decode run again on every read.
 */
package com.norvilio.reg.spid35app.network

import android.util.Base64

object NetworkConstants {

    /**
     * Runs on first access to this object, before any external call, so the native methods are
     * bound before use; if the library cannot be loaded, an UnsatisfiedLinkError is thrown there.
     */
    init {
        System.loadLibrary("keys")
    }

    /**
     * Base64.DEFAULT accepts padded input with line breaks; malformed input makes decode throw
     * IllegalArgumentException instead of returning a string.
     */
    val apiKey: String get() = String(Base64.decode(getNativeKeyApiKey(), Base64.DEFAULT), Charsets.UTF_8)
    val appReport: String get() = String(Base64.decode(getNativeKeyAppReport(), Base64.DEFAULT), Charsets.UTF_8)
    val cart: String get() = String(Base64.decode(getNativeKeyCart(), Base64.DEFAULT), Charsets.UTF_8)
    val catalog: String get() = String(Base64.decode(getNativeKeyCatalog(), Base64.DEFAULT), Charsets.UTF_8)
    val checkout: String get() = String(Base64.decode(getNativeKeyCheckout(), Base64.DEFAULT), Charsets.UTF_8)
    val apiCms: String get() = String(Base64.decode(getNativeKeyApiCms(), Base64.DEFAULT), Charsets.UTF_8)
    val contests: String get() = String(Base64.decode(getNativeKeyContests(), Base64.DEFAULT), Charsets.UTF_8)
    val frequentProducts: String get() = String(Base64.decode(getNativeKeyFrequentProducts(), Base64.DEFAULT), Charsets.UTF_8)
    val orders: String get() = String(Base64.decode(getNativeKeyOrders(), Base64.DEFAULT), Charsets.UTF_8)
    val payment: String get() = String(Base64.decode(getNativeKeyPayment(), Base64.DEFAULT), Charsets.UTF_8)
    val personalize: String get() = String(Base64.decode(getNativeKeyPersonalize(), Base64.DEFAULT), Charsets.UTF_8)
    val xConsumer: String get() = String(Base64.decode(getNativeKeyXConsumer(), Base64.DEFAULT), Charsets.UTF_8)

    /**
     * Implemented in the loaded native library. These are public, so callers can also read the
     * still-encoded values directly.
     */
    external fun getNativeKeyApiKey(): String
    external fun getNativeKeyAppReport(): String
    external fun getNativeKeyCart(): String
    external fun getNativeKeyCatalog(): String
    external fun getNativeKeyCheckout(): String
    external fun getNativeKeyApiCms(): String
    external fun getNativeKeyContests(): String
    external fun getNativeKeyFrequentProducts(): String
    external fun getNativeKeyOrders(): String
    external fun getNativeKeyPayment(): String
    external fun getNativeKeyPersonalize(): String
    external fun getNativeKeyXConsumer(): String
}
