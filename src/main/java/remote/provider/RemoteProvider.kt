/*
 * Holds a HomeService and exposes it to callers as remote.
 */
package remote.provider

import app.home6.HomeService

class RemoteProvider (
    val remote: HomeService
){

}
