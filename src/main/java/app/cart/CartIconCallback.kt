package app.cart

/**
 * Listener handed to the order-state label of the cart toolbar.
 */
interface CartIconCallback
