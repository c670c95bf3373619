/*
 * Contest loading states: idle, loading, or an Outcome holding either the contest list or an
 * optional error key.
 */
package app.help.state

import com.norvilio.reg.spid35app.domain.model.contests.ContestContent

sealed class ContestsState {
    /**
     * Checking for Outcome matches both finished cases at once.
     */
    sealed class Outcome : ContestsState() {
        
        
        data class Success(val contests: List<ContestContent>) : Outcome()
        data class Error(val errKey: String?) : Outcome()
    }

    object Loading : ContestsState()
    object Idle : ContestsState()
}
