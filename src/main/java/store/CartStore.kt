package store

/**
 * What the cart graph provides under this name; nothing reads from it.
 */
class CartStore
