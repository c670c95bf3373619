package app.di.provide

import javax.inject.Inject
import app.provider.Provider

/**
 * Default implementation of the [Provider] interface.
 */
class DefaultProvider @Inject constructor() : Provider
