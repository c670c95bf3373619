package com.norvilio.reg.spid35app.checkout.ui

/** The pickup person of the pickup rows is the checkout's PickupPersonForm. */
typealias PickupPerson = PickupPersonForm
