/*
 * Provider implementation with no members, which the injector builds through its no-argument
 * constructor.
 */
package app.di3

import provider.Provider
import javax.inject.Inject

class DefaultProvider @Inject constructor() : Provider {
}
