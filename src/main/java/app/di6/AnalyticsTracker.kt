package app.di6

/**
 * What the home and offers graphs bind ProductRepositoryImpl to.
 */
interface AnalyticsTracker
