/*
 * Declares an injectable class, with an empty constructor, that implements AnalyticsTracker.
 */
package app.di6

import javax.inject.Inject

class ProductRepositoryImpl @Inject constructor() : AnalyticsTracker
