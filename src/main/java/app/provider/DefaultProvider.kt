/*
 * Analytics implementation with an empty body that Dagger can construct without dependencies.
 */
package app.provider

import app.analytics.Analytics
import javax.inject.Inject

class DefaultProvider @Inject constructor(): Analytics {}
