/*
 * Declares a single accessor that returns an AppVersion.
 */
package app.di15

import app.version.AppVersion

interface ProviderComponent {
    fun getDataStore(): AppVersion
}
