package app.remote.source

import app.location.LocationApi
import javax.inject.Inject

/**
 * Holds the location remote source that AddressRepositoryImpl calls through.
 */
class RemoteDataSource @Inject constructor(val remote: LocationApi)
