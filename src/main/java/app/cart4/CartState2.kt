/*
 * Models cart states as a closed, sealed hierarchy with six sealed groups. Each group holds
 * parameterless singleton objects and data classes that carry optional details. Because every
 * level is sealed, a `when` over CartState2 or over one group can be exhaustive with no else
 * branch. Singleton objects compare by identity, while data class instances compare by their
 * constructor values.
 */
package app.cart4

sealed class CartState2{
    sealed class CartSuccessState: CartState2() {
        object CartSuccessSingletonA: app.cart4.CartState2.CartSuccessState()
        object CartSuccessSingletonB: app.cart4.CartState2.CartSuccessState()
        /**
         * isFromEmptyCartButton defaults to false, so OnSuccess() and OnSuccess(false) are equal
         * and have the same hash code.
         */
        data class OnSuccess(
            val isFromEmptyCartButton: Boolean = false,
        ): app.cart4.CartState2.CartSuccessState()
        /**
         * This is a separate type from the OnFail in CartFailState even though the simple name
         * matches, so matching one never catches the other. errorKey is private, so callers cannot
         * read it, but equals, hashCode and toString still include it.
         */
        data class OnFail(private val errorKey: String? = null): app.cart4.CartState2.CartSuccessState()
    }

    sealed class CartFailState : CartState2() {
        object CartFailSingletonA : app.cart4.CartState2.CartFailState()
        data class OnFail(private val errorKey: String? = null,) : app.cart4.CartState2.CartFailState()
        object CartFailSingletonC : app.cart4.CartState2.CartFailState()
        object CartFailSingletonD : app.cart4.CartState2.CartFailState()
    }
    sealed class CartAlertState : CartState2() {
        object CartAlertSingletonA : app.cart4.CartState2.CartAlertState()
        object CartAlertSingletonB : app.cart4.CartState2.CartAlertState()
        /**
         * Both fields are required and have no defaults, so two cards with the same itemId but
         * different positions are unequal.
         */
        data class OnShowAlertCard(
            val itemId: String,
            val position: Int,
        ) : app.cart4.CartState2.CartAlertState()
    }
    sealed class CartLoadState : CartState2() {
        object CartLoadSingletonA : app.cart4.CartState2.CartLoadState()
        data class OnFetchCartInitFail(
            val errorCode: String? = null,
        ) : app.cart4.CartState2.CartLoadState()
        object CartLoadSingletonC : app.cart4.CartState2.CartLoadState()
        data class OnGetCartWithFilteredErrorsFail(
            val errorCode: String? = null,
        ) : app.cart4.CartState2.CartLoadState()
        /**
         * Unlike the other errorCode fields in this group, this one is private, so it is
         * unreadable outside the class but still counts in equality and toString.
         */
        data class OnGetCartWithFilteredErrorsSuccessHasError(
            private val errorCode: String? = null,
        ) : app.cart4.CartState2.CartLoadState()
        object CartLoadSingletonF : app.cart4.CartState2.CartLoadState()
        data class OnGetExtraDataFail(
            val errorCode: String? = null,
        ) : app.cart4.CartState2.CartLoadState()
        object CartLoadSingletonH : app.cart4.CartState2.CartLoadState()
        object CartLoadSingletonI : app.cart4.CartState2.CartLoadState()
        object CartLoadSingletonJ : app.cart4.CartState2.CartLoadState()
        object CartLoadSingletonK : app.cart4.CartState2.CartLoadState()
    }
    sealed class CartOtherState : CartState2() {
        object CartOtherSingletonA : app.cart4.CartState2.CartOtherState()
    }
    sealed class CartUpdateState : CartState2() {
        object CartUpdateSingletonA : app.cart4.CartState2.CartUpdateState()
        object CartUpdateSingletonB : app.cart4.CartState2.CartUpdateState()
        /**
         * Each of these error states takes an optional errorCode that defaults to null, so every
         * instance built with no argument equals every other.
         */
        data class OnOrderFormNullOrEmptyError(
            val errorCode: String? = null,
        ) : app.cart4.CartState2.CartUpdateState()
        data class OnRemoteCartEmptyOrNullError(
            val errorCode: String? = null,
        ) : app.cart4.CartState2.CartUpdateState()
        data class OnSellerEmpty(
            val errorCode: String? = null,
        ) : app.cart4.CartState2.CartUpdateState()
        object CartUpdateSingletonF : app.cart4.CartState2.CartUpdateState()
        object CartUpdateSingletonG : app.cart4.CartState2.CartUpdateState()
        data class OnUpdateCartFail(
            val errorCode: String? = null,
        ) : app.cart4.CartState2.CartUpdateState()
        object CartUpdateSingletonI : app.cart4.CartState2.CartUpdateState()
        object CartUpdateSingletonJ : app.cart4.CartState2.CartUpdateState()
    }
}
