package app.flags2

/**
 * Bound to DefaultCancelOrderRepository in the splash NetworkModule; its callers use no members.
 */
interface CancelOrderRepository
