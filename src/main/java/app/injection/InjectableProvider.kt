/*
 * Gives Dagger an empty Injectable implementation built through the no-argument @Inject
 * constructor.
 */
package app.injection

import injection.Injectable
import javax.inject.Inject

class InjectableProvider @Inject constructor(): Injectable {
}
