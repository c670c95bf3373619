/*
 * Models the states of loading a product collection as a sealed hierarchy, so a when over Outcome
 * can be exhaustive. The states are Loading, Success carrying a CollectionResponse, Failure
 * carrying a Throwable, Empty, GeneralError carrying a message, and Idle.
 */
package app.result3

import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse

sealed class ProductsResult {
    /**
     * Idle is declared directly in ProductsResult yet extends Outcome, so it matches is-Outcome
     * checks.
     */
    object Idle : Outcome()

    sealed class Outcome : ProductsResult() {
        object Loading : Outcome()
        data class Success (val products: CollectionResponse) : Outcome()
        class Failure protected constructor() : Outcome() {
            private lateinit var error: Throwable

            /**
             * This is the only path that sets the lateinit error, which equals, hashCode and
             * toString all read.
             */
            constructor(error: Throwable) : this() {
                this.error = error
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Failure) return false

                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                return error.hashCode()
            }

            override fun toString(): String {
                return "Error(error=$error)"
            }
        }
        object Empty : Outcome()
        /**
         * Data-class equality compares the private message. toString is overridden so that the
         * label reads ErrorGeneral.
         */
        data class GeneralError(private val error: String) : Outcome() {
            override fun toString(): String {
                return "ErrorGeneral(error=$error)"
            }
        }
    }

}
