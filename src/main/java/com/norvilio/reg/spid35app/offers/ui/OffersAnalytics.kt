package com.norvilio.reg.spid35app.offers.ui

import analytics.SpidAnalyticsLogger

/** The offers tab's own events, each logged under its name. */
fun SpidAnalyticsLogger.logOffersLoadFailed() = logEvent("logOffersLoadFailed")

fun SpidAnalyticsLogger.logOffersRetry() = logEvent("logOffersRetry")

fun SpidAnalyticsLogger.logNoOffers() = logEvent("logNoOffers")
