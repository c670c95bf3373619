/*
 * Makes requests for BooleanGateway resolve to whatever the graph builds for PrefsFlagRepository.
 */
package app.di4

import app.flags.PrefsFlagRepository
import app.flags2.BooleanGateway
import dagger.Binds
import dagger.Module

@Module
internal abstract class CacheBindingModule {

    @Binds
    abstract fun bindCache(preferences: PrefsFlagRepository) : BooleanGateway
}
