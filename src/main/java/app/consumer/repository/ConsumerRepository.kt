package app.consumer.repository

/**
 * Bound to ConsumerRepositoryImpl in the orders RepositoryModule; its callers use no members.
 */
interface ConsumerRepository
