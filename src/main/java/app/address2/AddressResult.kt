/*
 * Closed set of outcomes that address screens and operations can report: validation, save, update,
 * lookup, visual check, delete, fetch and reset, plus idle and loading states. Each operation has
 * its own nested sealed family, so a `when` over the whole type or over one family can be
 * exhaustive. Most families pair an empty (success) object with an error case that carries a key
 * string.
 */
package app.address2

import com.norvilio.reg.spid35app.domain.model.location.Address

sealed class AddressResult {
    sealed class ValidationResult : AddressResult() {
        object ValidationEmpty : ValidationResult()
        /**
         * errKey is nullable, so an error can be reported with no key at all.
         */
        data class ValidationError(val errKey: String?) : ValidationResult() {
            /**
             * The override drops the class name, so this prints exactly like LookupError("x"), as
             * "Error(errKey=x)".
             */
            override fun toString(): String = "Error(errKey=$errKey)"
        }
    }
    sealed class SaveResult : AddressResult() {
        object SaveEmpty : SaveResult()
        /**
         * errorKey is private: other code can compare or print this result but cannot read the
         * key.
         */
        data class SaveError(private val errorKey: String) : SaveResult() {
            override fun toString(): String = "Error(errorKey=$errorKey)"
        }
    }

    object IdleState : AddressResult()

    sealed class UpdateResult : AddressResult() {
        /**
         * address is private, so it reaches outside code only through equality and toString.
         */
        data class UpdateSuccess(private val address: Address) : UpdateResult() {
            override fun toString(): String = "Success(address=$address)"
        }
        data class UpdateError(private val errorKey: String) : UpdateResult() {
            override fun toString(): String = "Error(errorKey=$errorKey)"
        }
    }

    sealed class LookupResult : AddressResult() {
        object LookupEmpty : LookupResult()
        data class LookupError(val errKey: String?) : LookupResult() {
            override fun toString(): String = "Error(errKey=$errKey)"
        }
    }

    sealed class VisualResult : AddressResult() {
        object VisualEmpty : VisualResult()
        /**
         * Carries two independent nullable strings, a key and a visual message; either, both or
         * neither may be set.
         */
        data class VisualError(val errorKey: String?, val visualError: String?) : VisualResult() {
            override fun toString(): String = "Error(errorKey=$errorKey, visualError=$visualError)"
        }
    }

    object LoadingState : AddressResult()

    sealed class DeleteResult : AddressResult() {
        object DeleteEmpty : DeleteResult()
        data class DeleteError(val errorKey: String) : DeleteResult() {
            override fun toString(): String = "Error(errorKey=$errorKey)"
        }
    }
    /**
     * This family has no error case, only a loaded address or an idle state.
     */
    sealed class AddressFetchResult : AddressResult() {
        data class AddressFetchSuccess(val address: Address) : AddressFetchResult() {
            override fun toString(): String = "Success(address=$address)"
        }
        object AddressFetchIdle : AddressFetchResult()
    }
    sealed class ResetResult : AddressResult() {
        object ResetEmpty : ResetResult()
        data class ResetError(val errorKey: String) : ResetResult() {
            override fun toString(): String = "Error(errorKey=$errorKey)"
        }
    }
}
