/*
 * Injectable holder that exposes the LocationApi it is constructed with.
 */
package app.remote.source

import app.location.LocationApi
import javax.inject.Inject

class RemoteDataSource @Inject constructor(val remote: LocationApi)
