/*
 * Turns each checkout action into a CheckoutState by calling one injected use case and mapping its
 * result, but only when the device reports a network connection; offline, no use case is called
 * and Idle comes back. handleAction is the only entry point, and each private helper reads the
 * result's exception, entity or errKey to choose between a Success, Empty, Invalid or Error
 * sub-state. The class holds no mutable fields, so calls need no set order. Paying is the one
 * two-step path: the payment call may return a redirect URL, whose segment after "/tid/" is then
 * sent with the card token for authorization.
 */
package checkout

import android.content.Context
import app.address.GetAddressLocalUseCase
import app.bank.usecase.GetBankListUseCase
import app.cart.usecase.GetDeliveryWindowsUseCase
import app.checkout.action.CheckoutAction
import app.checkout.state3.CheckoutState
import app.delivery.PaymentMethod
import app.di.usecase.GetCheckoutUseCase
import app.domain.ResetCachedInfoUseCase
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.payment.AuthorizePaymentUseCase
import app.payment.CheckCuponCodeUseCase
import app.payment.GetCommonPaymentDataUseCase
import app.payment.ListCardsUseCase
import app.payment.PayCheckoutUseCase
import app.result4.SpidResult as AppResult2
import app.unauthorized.user.UnauthorizedUserProcessor
import app.user.GetFullUserLocalUseCase
import app.user.GetFullUserUseCase

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.CuponValidationsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

import javax.inject.Inject

/**
 * Implements UnauthorizedUserProcessor; its resetUnauthorizedUserCachedInfo is what
 * ClearCheckoutAction calls, with the reset use case and the Unauthorized state.
 */
class CheckoutProcessor @Inject constructor(private val context: Context, private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase, private val getCheckoutUseCase: GetCheckoutUseCase, private val getAddressLocalUseCase: GetAddressLocalUseCase, private val listCardUseCase: ListCardsUseCase, private val checkCuponCodeUserCase: CheckCuponCodeUseCase, private val payCheckoutUseCase: PayCheckoutUseCase, private val authorizePaymentUseCase: AuthorizePaymentUseCase, private val getSelectedPaymentMethodUseCase: GetCommonPaymentDataUseCase, private val getFullUserLocalUseCase: GetFullUserLocalUseCase, private val bankListUseCase: GetBankListUseCase, private val getDeliveryWindowsUseCase: GetDeliveryWindowsUseCase, private val getFullUserUseCase: GetFullUserUseCase) : UnauthorizedUserProcessor<CheckoutState> {

    
    /**
     * Status 200 gives Valid and status 400 gives CuponInvalid; any other status, or a result
     * without an entity, gives Empty.
     */
    private suspend fun checkCouponCode(code: String?, orderFormId: String): CheckoutState {
        val cuponCodeModelResult: AppResult2<CuponValidationsResponse> = checkCuponCodeUserCase.validateCupon(code,orderFormId)

        return if (cuponCodeModelResult.entity != null) {
            when (cuponCodeModelResult.entity?.status) {
                200 -> CheckoutState.CouponState.Valid
                400 -> {
                    // Both branches build the same state: a 400 with errorKey "C005", "C006" or
                    // any other key all become CuponInvalid(400, message).
                    when(cuponCodeModelResult.entity?.errorKey) {
                        CouponError.EXPIRED_COUPON.errorKey,
                        CouponError.INVALID_COUPON.errorKey -> {
                            CheckoutState.CouponState.CuponInvalid(cuponCodeModelResult.entity!!.status, cuponCodeModelResult.entity!!.message)
                        }
                        else -> {
                            CheckoutState.CouponState.CuponInvalid(cuponCodeModelResult.entity!!.status, cuponCodeModelResult.entity!!.message)
                        }
                    }
                }
                else -> CheckoutState.CouponState.Empty
            }

        } else {
            CheckoutState.CouponState.Empty //error
        }
    }

    private suspend fun getAddressLocal(): CheckoutState {
        val addressModelDResult: AppResult2<Address> = getAddressLocalUseCase.getAddressLocal()
        // Only the exception is checked, so success depends on the entity being non-null whenever
        // no exception is set; the !! throws otherwise.
        return if (addressModelDResult.exception == null) {
            CheckoutState.AddressState.Success(addressModelDResult.entity!!)
        } else {
            CheckoutState.AddressState.Empty //error
        }
    }

    private suspend fun getBankAccountList(): CheckoutState {
        val cardsModelDResult: AppResult2<UserBankAccountsResponse> = bankListUseCase.getBankAccountList()
        // A present entity still counts as failure when its status string is "404" or "500"; a
        // status of "200" or null passes through to Success.
        return if (cardsModelDResult.exception == null && cardsModelDResult.entity != null &&
                cardsModelDResult.entity?.status != "404" && cardsModelDResult.entity?.status != "500"
        ) {
            CheckoutState.BankAccountsState.Success(cardsModelDResult.entity!!)
        } else {
            CheckoutState.BankAccountsState.Empty //error
        }
    }

    private suspend fun getCardList(): CheckoutState {
        val cardsModelDResult = listCardUseCase.getAllCards()
        return if (cardsModelDResult.exception == null && cardsModelDResult.entity != null) {
            CheckoutState.CardsState.Success(cardsModelDResult.entity!!)
        } else {
            CheckoutState.CardsState.Empty //error
        }
    }

    /**
     * handleAction passes the action's paymentMethod as tid, replacing null with an empty string.
     */
    private suspend fun getCheckout(orderFormId: String, tid: String): CheckoutState {
        val checkoutDResult: AppResult2<Checkout> = getCheckoutUseCase.getCheckout(orderFormId, tid)
        return if (checkoutDResult.exception == null && checkoutDResult.entity != null) {
            CheckoutState.CheckoutResultState.Success(checkoutDResult.entity as Checkout)
        } else {
            CheckoutState.CheckoutResultState.Empty //error
        }
    }

    /**
     * Failed and empty lookups both end as Empty, because getSlaFromSimulation turns any failure
     * into an empty list.
     */
    private suspend fun getDeliveryWindows(orderFormId: String, cartItems: List<CartOrderItemModel>): CheckoutState.SlaState {
        val result = getSlaFromSimulation(orderFormId, cartItems)
        return if (result.isEmpty()) {
            CheckoutState.SlaState.Empty
        } else {
            CheckoutState.SlaState.Success(result)
        }
    }

    private suspend fun getFullUser(): CheckoutState {
        return try {
            val fullUserModelResult = getFullUserUseCase.getFullUser()
            // The "U004" check comes first, so a blacklisted key wins even when an exception is
            // also set.
            when {
                fullUserModelResult.errKey == "U004" -> CheckoutState.UserUpdateState.UserBlacklisted(fullUserModelResult.errKey!!)
                fullUserModelResult.exception == null -> CheckoutState.UserUpdateState.Success(fullUserModelResult.entity!!)
                else -> CheckoutState.UserUpdateState.Error(fullUserModelResult.visualError)
            }
        } catch (e: Throwable) {
            // Any Throwable from the use case is logged and mapped to Error with its default
            // arguments, so this method does not rethrow.
            Logger2.logger.d(e)
            CheckoutState.UserUpdateState.Error()
        }
    }

    private suspend fun getSelectedPaymentMethod(): CheckoutState.PaymentMethodState {
        val result: AppResult2<PaymentMethod> = getSelectedPaymentMethodUseCase.getCommonPaymentData()
        val paymentMethod = result.entity
        // Only the entity is looked at; an exception on the result is ignored whenever an entity
        // is present.
        return if (paymentMethod != null) {
            CheckoutState.PaymentMethodState.Success(paymentMethod)
        } else {
            CheckoutState.PaymentMethodState.Empty //error
        }
    }

    private suspend fun getSlaFromSimulation(orderFormId: String, cartItems: List<CartOrderItemModel>): List<SlaWindowsModel> {
        val addresModelResult: AppResult2<DeliveryWindowsResponse> = getDeliveryWindowsUseCase.getDeliveryWindows(orderFormId, cartItems)
        // Success needs both a null-or-empty errKey and an entity; an errKey with a valid entity
        // still yields an empty list.
        return if (addresModelResult.errKey.isNullOrEmpty() && addresModelResult.entity != null) {
            addresModelResult.entity!!.slas
        } else {
            emptyList()
        }
    }

    private fun stripTidPath(url: String): String {
        // The empty default means a URL without "/tid/" becomes "", e.g. "a/b" gives "" while
        // "x/tid/abc/" gives "abc/".
        val s = url.substringAfter("/tid/", "")
        // At most one trailing slash is dropped, so "abc/" becomes "abc" but "abc//" becomes
        // "abc/".
        return if (s.endsWith("/")) {
            s.substring(0, s.length - 1)
        } else {
            s
        }
    }

    private suspend fun getUser(): CheckoutState  {
        val userModelDResult: AppResult2<FullUserModel> = getFullUserLocalUseCase.getFullUserLocal()
        return if (userModelDResult.exception == null && userModelDResult.entity != null) {
            CheckoutState.UserState2.Success(userModelDResult.entity as FullUserModel)
        } else {
            CheckoutState.UserState2.Empty //error
        }
    }

    private suspend fun payCheckout(paymentRequestBody: PaymentRequestBody, cardToken: String): CheckoutState {
        val paymentResponseBodyDResult: AppResult2<PaymentResponseBody> = payCheckoutUseCase.payForCheckout(paymentRequestBody)
        // A failed or empty payment result returns at once with the use case's errKey and visual
        // error, before any redirect handling.
        if(paymentResponseBodyDResult.exception != null || paymentResponseBodyDResult.entity == null) return CheckoutState.PaymentState.Error(paymentResponseBodyDResult.errKey, paymentResponseBodyDResult.visualError)


        val paymentBody: PaymentResponseBody = paymentResponseBodyDResult.entity as PaymentResponseBody

        // A missing redirect URL is treated as a failure, with empty strings for both error
        // fields.
        val redirectUrl = paymentBody.redirectUrl ?: return CheckoutState.PaymentState.Error("", "")

        // An empty redirect means no authorization step is needed, so the payment body is returned
        // as Success immediately.
        if (redirectUrl.isEmpty()) {
            return CheckoutState.PaymentState.Success(paymentBody)
        }

        // If the redirect has no "/tid/" segment, this yields "", and that empty value is still
        // sent to authorization.
        val cleanRedirectUrl = stripTidPath(redirectUrl)

        val authDResult = authorizePaymentUseCase.execute(cleanRedirectUrl, cardToken, null)

        // On success the state carries the original payment body, not the authorization result;
        // only the authorization's entity is checked.
        return if (authDResult.entity != null) {
            CheckoutState.PaymentState.Success(paymentBody)
        } else {
            CheckoutState.PaymentState.Error(authDResult.errKey, authDResult.visualError)
        }
    }

    /**
     * The use case's return value is not read; once it finishes, Ready is returned.
     */
    private suspend fun resetAllCachedInfo(): CheckoutState {
        resetAllCachedInfoUseCase.resetAllCachedInfo()
        return CheckoutState.Ready
    }


    suspend fun handleAction(action: CheckoutAction) : CheckoutState {
        // Connectivity is checked on every call, before the action is inspected, so an offline
        // call never reaches any use case.
        return if (ConnectivityChecker.isConnected(context)) {
            when (action) {
                is CheckoutAction.SubmitCheckoutAction -> getBankAccountList()
                is CheckoutAction.GetCheckoutAction -> getCheckout(action.orderFormId, action.paymentMethod.orEmpty())
                is CheckoutAction.GetSlaAction -> getDeliveryWindows(action.orderFormId, action.cartItems)
                is CheckoutAction.ClearCheckoutAction -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, CheckoutState.Unauthorized)
                is CheckoutAction.BackAction -> getAddressLocal()
                is CheckoutAction.RefreshCheckoutAction -> getCardList()
                is CheckoutAction.ReloadCartAction -> getSelectedPaymentMethod()
                is CheckoutAction.CheckCuponCodeAction -> checkCouponCode(action.code, action.orderFormId)
                is CheckoutAction.PayCheckoutAction -> payCheckout(action.paymentRequestBody, action.cardToken)
                is CheckoutAction.RetryCheckoutAction -> getUser()
                is CheckoutAction.ResetCheckoutAction -> resetAllCachedInfo()
                is CheckoutAction.CancelCheckoutAction -> getFullUser()
            }
        } else {
            CheckoutState.Idle
        }
    }


    /**
     * These keys are compared with the coupon response's errorKey in checkCouponCode.
     */
    enum class CouponError(val errorKey: String) {
        INVALID_COUPON("C006"),
        EXPIRED_COUPON("C005")
    }
}
