/*
 * Bundles a counter store and a categories API for injection as one dependency.
 */
package app.datasource

import app.categories.api.CategoriesApi
import app.categories.api.CounterStore
import javax.inject.Inject

class CacheRemoteSource @Inject constructor(
    val cache: CounterStore, val remote: CategoriesApi
)
