/*
 * Holds a private LiveData and a rendezvous channel, and exposes no members to callers.
 */
package app.login2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class WelcomeEventsViewModel @Inject constructor() : ViewModel() {
    private val state = MutableLiveData<Any>()
    private val intents = Channel<Any>(Channel.RENDEZVOUS)
}
