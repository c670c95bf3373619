/*
 * Builds a DeepLinkModel from the value the repository returns as its cached order id. That value
 * is decoded, parsed as a URI, and its path and query parameters fill the target, title and
 * redirect type. A missing entity or an empty decoded string yields a result with a null entity.
 */
package app.deeplink.usecase

import android.net.Uri
import app.data.repository.AddressRepository
import app.result4.SpidResult
import app.ui.imagesize.decodeUrl
import app.ui.imagesize.isSpidPushRedirect
import com.norvilio.reg.spid35app.domain.deeplink.model.DeepLinkModel
import javax.inject.Inject

class GetDeeplinkUrlUseCase @Inject constructor(private val repository: AddressRepository) {

    suspend fun getDeeplinkUrl(): SpidResult<DeepLinkModel> {
        val result = repository.getCachedOrderId()
        result.entity?.let {
            val decodeUrl = it.decodeUrl()

            // An empty decoded string skips parsing and falls through to the null result.
            if (decodeUrl.isNotEmpty()) {
                val uri = Uri.parse(decodeUrl)
                // Absent query parameters become empty strings, so none of the string fields built
                // here is null.
                val deepLinkModel = DeepLinkModel(
                    target = uri.getQueryParameter("url") ?: "",
                    title = uri.getQueryParameter("url_title") ?: "",
                    // Known paths map to fixed targets; any other path takes the target from the query
                    redirectType = when (uri.encodedPath) {
                        "/bankaccount" -> "_bankAccount"
                        "/orderdetail" -> "_orderDetail"
                        "/cart" -> "_cart"
                        "/purchases" -> "_purchases"
                        "/offers" -> "_offers"
                        else -> uri.getQueryParameter("url_target") ?: ""
                    },
                    isForDeeplink = !decodeUrl.isSpidPushRedirect()
                )

                return SpidResult(deepLinkModel)
            }

        }
        return SpidResult(null)
    }
}
