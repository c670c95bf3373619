/*
 * Each subclass is one request the start screen sends to its processor. The objects carry no
 * input, and the data classes carry what their request needs: a locale, certificate data, a
 * deeplink URL or the remote config instance.
 */
package action

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.network.SslData
import java.util.Locale

/**
 * The start screen's requests to its processor.
 */
sealed class WorkflowAction {
    object IsAppFirstTimeLocal : WorkflowAction()
    object SetAppNotFirstTimeLocal : WorkflowAction()
    object GetLocaleLocal : WorkflowAction()
    data class SaveLocaleLocal(val locale: Locale) : WorkflowAction()
    object GetSessionKeyLocal : WorkflowAction()
    object GetAddressLocal : WorkflowAction()
    data class SaveSsl(val data: SslData) : WorkflowAction()
    object ShouldShowCountriesBottomSheet : WorkflowAction()
    data class SaveDeeplinkUrl(val url: String) : WorkflowAction()
    object GetUser : WorkflowAction()
    data class FetchDiscountFactor(val remoteConfig: FirebaseRemoteConfig) : WorkflowAction()
}
