/*
 * Empty class whose @Inject constructor lets the injector build it with no provider.
 */
package di

import javax.inject.Inject

class DependencyHolder @Inject constructor()
