/*
 * Empty HomeBinding implementation that the injector can construct without any arguments.
 */
package app.di14

import app.home6.HomeBinding
import javax.inject.Inject

class DefaultBinding @Inject constructor() : HomeBinding
