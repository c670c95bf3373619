package com.norvilio.reg.spid35app.cart.ui

/** Handles the cart screen's row actions for [fragment]. */
class CartActionHandler(private val fragment: androidx.fragment.app.Fragment)

/** Handles the cart's events for the cart screen. */
class CartEventHandler
