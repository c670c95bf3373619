/*
 * Works out the user's adult flag as a BooleanState. It reads the locally cached user first and
 * fetches the remote profile only when no cached entity exists.
 */
package app.user

import app.cart.model.Result
import app.cart.model.Result.BooleanState

import javax.inject.Inject

class GetFullUserFromCartUseCase @Inject constructor(
    private val getFullUserUseCase: GetFullUserUseCase,
    private val getUserLocalUseCase: GetFullUserLocalUseCase
) {
    suspend fun GetFullUserFromCartUseCase(): Result {
        val fullUserLocalResult = getUserLocalUseCase.getFullUserLocal()
        if (fullUserLocalResult.entity != null) {
            // A null isAdult counts as false rather than failing.
            return BooleanState.Success(fullUserLocalResult.entity!!.isAdult ?: false)
        } else {
            val fullUserResult = getFullUserUseCase.getFullUser()
            if (fullUserResult.entity != null) {
                return BooleanState.Success(fullUserResult.entity!!.isAdult ?: false)
            } else if (fullUserResult.errKey == "401") {
                return BooleanState.Idle
            }
        }
        // Any other case without a remote entity falls through to Loading.
        return BooleanState.Loading
    }
}
