package app.di.bind

import javax.inject.Inject
import productdetail.data.CartRepository

/**
 * Default implementation of [CartRepository].
 */
class DefaultBinder @Inject constructor() : CartRepository
