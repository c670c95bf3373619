/*
 * An empty class whose no-argument constructor is marked with Inject, so Dagger can create it on
 * demand.
 */
package injectable

import javax.inject.Inject

class InjectedService @Inject constructor() {
}
