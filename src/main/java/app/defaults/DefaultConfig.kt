/*
 * Injectable EnvironmentRepository that adds no members of its own.
 */
package app.defaults

import app.environment.EnvironmentRepository
import javax.inject.Inject

class DefaultConfig @Inject constructor() : EnvironmentRepository
