/*
 * Holds the contest list state: empty, or a result that is either the loaded contests or an error
 * with a nullable key.
 */
package app.state2

import com.norvilio.reg.spid35app.domain.model.contests.ContestContent

sealed class ContestList(){
    object ContestEmpty: ContestList()
    sealed class ContestResult: ContestList(){
        data class ContestSuccess(val contests: List<ContestContent>) : ContestResult()
        data class ContestError(val errKey: String?) : ContestResult()
    }
}
