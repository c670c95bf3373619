package common

/**
 * An entry of a cart update's order items: an item to add or an existing entry to modify.
 */
interface CommonRemoteImpl
