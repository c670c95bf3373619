/*
 * Picks the promise that matches a final time and passes a DisplayPromise to showDisplayPromise,
 * which implementers supply along with promises. An empty list gives promisedTime -3 with default
 * fields. Otherwise a matching promise is shown only when its value differs from promisedTimeTo or
 * forceChange is true.
 */
package common

import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise

interface PromiseView {

    data class DisplayPromise(
        val promisedTime: Int,
        var message: String? = null,
        var isWarning: Boolean = true
    )

    val promises: List<Promise>

    fun showDisplayPromise(displayPromise: DisplayPromise)

    fun showPromiseFor(promisedTimeTo: Int, finalTime: Int, forceChange: Boolean) {
        if (promises.isEmpty()) {
            showDisplayPromise(
                DisplayPromise(
                    -3
                )
            )
            return
        }

        /**
         * A finalTime of 0 takes the last promise. Otherwise the code takes the last promise whose
         * from..to range contains finalTime; for example, finalTime 5 matches from 3, to 7.
         */
        val promise = if (finalTime == 0) {
            promises.lastOrNull()
        } else {
            promises.findLast { finalTime <= it.to && it.from <= finalTime }
        }
        if (promise != null && (promise.promise != promisedTimeTo || forceChange)) {
            // A message appears only when finalTime sits on a range boundary, and a from of 1 does
            // not count as a boundary; inside a range the message is empty.
            if ((promise.from == finalTime && promise.from != 1) || promise.to == finalTime) {
                showDisplayPromise(
                    when {
                        // A promise lower than promisedTimeTo shows messageRemove as a
                        // non-warning, and a higher one shows messageAdd as a warning.
                        promise.promise < promisedTimeTo -> DisplayPromise(promise.promise, promise.messageRemove, isWarning = false)
                        promise.promise > promisedTimeTo -> DisplayPromise(promise.promise, promise.messageAdd, isWarning = true)
                        else -> DisplayPromise(promise.promise, "", isWarning = false)
                    }
                )

            } else {
                showDisplayPromise(DisplayPromise(promise.promise, "", isWarning = false))
            }
        }
    }
}
