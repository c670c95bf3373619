package app.cart.model

/**
 * The delivery part of an add-address request: a chosen window or a promise.
 */
interface DeliveryBody
