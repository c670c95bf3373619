/*
 * Turns cart actions into checkout states for the caller to render. handleEvent picks one helper
 * per action. Each helper calls a single use case and maps the response's exception, errKey and
 * entity fields to one CheckoutState variant. Most failures map to a Loading variant rather than a
 * distinct error state. The class keeps no mutable state of its own, so events can be handled in
 * any order. Context is used only for the connectivity check that gates every action outside the
 * first three branches.
 */
package app.cart.processor

import android.content.Context

import app.cart.action.CartAction
import app.cart.usecase.DeleteCartMessagesUseCase
import app.cart.usecase.GetDeliveryWindowsUseCase
import app.checkout.cookies.Cookie
import app.checkout.cookies.RefreshCookiesUseCase
import app.checkout.cookies.SaveAuthCookiesUseCase
import app.checkout.state.CheckoutState
import app.checkout.state.CookiesRefreshed
import app.checkout.state.ProductsCancelled
import app.checkout.state.ProductsRefreshing
import app.checkout.state.ProductsRequested
import connectivity.ConnectivityChecker
import app.di.providers.GetAvailabilityUseCase
import app.di.providers.GetPrimeUseCase
import app.di.providers.GetUpsellingInfoUseCase
import app.di.providers.UpdateFlagUseCase
import app.di13.SendVtexEventUseCase
import app.domain.ChileCountryCheckUseCase
import app.domain.CollectionOrCategoryUseCase
import app.domain.GetProductsThoughtForYouUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.ResetCachedInfoUseCase
import app.inject.session.GetSellerUseCase
import app.inject.session.SaveSellerLocalUseCase
import app.unauthorized.user.UnauthorizedUserProcessor
import app.user.GetFullUserLocalUseCase
import app.user.GetFullUserUseCase

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponseItem
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventsParams

import javax.inject.Inject

class CartProcessor @Inject constructor(
    private val isFirstTimeOnCartUseCase: GetAvailabilityUseCase,
    private val setIsFirstTimeOnCartUseCase: UpdateFlagUseCase,
    private val getDeliveryWindowsUseCase: GetDeliveryWindowsUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val refreshCookiesUseCase: RefreshCookiesUseCase,
    private val getSellerUseCase: GetSellerUseCase,
    private val saveSellerUseCase: SaveSellerLocalUseCase,
    private val isBrazilCurrentCountry: IsCountryMismatchUseCase,
    private val shouldUseNativeCheckoutUseCase: ChileCountryCheckUseCase,
    private val getPrimeUseCase: GetPrimeUseCase,
    private val getFullUserUseCase: GetFullUserUseCase,
    private val getUpsellingInfoUseCase: GetUpsellingInfoUseCase,
    private val getCategoryOrCollectionUseCase: CollectionOrCategoryUseCase,
    private val getProductsThoughtForYouUseCase: GetProductsThoughtForYouUseCase,
    private val getFullUserLocalUseCase: GetFullUserLocalUseCase,
    private val deleteCartMessagesUseCase: DeleteCartMessagesUseCase,
    private val saveAuthCookiesUseCase: SaveAuthCookiesUseCase,
    private val sendVtexEventUseCase: SendVtexEventUseCase,
    private val context: Context
) : UnauthorizedUserProcessor<CheckoutState> {

    /**
     * Always returns a state and never throws for an unmatched action. Errors can still come from
     * the use cases it calls.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    suspend fun handleEvent(event: CartAction): CheckoutState {
        // The first three branches run before the connectivity check, so reloading the cart,
        // setting the first-time flag and clearing a cart error also work offline.
        return when (event) {
            is CartAction.ReloadCartAction -> getIsFirstTimeOnCart()
            is CartAction.SetIsFirstTimeOnCartAction -> setIsFirstTimeOnCart(event.isFirsTimeOnCart)
            is CartAction.ClearCartErrorAction -> getPrime()
            else -> {
                // The remaining events need a network connection
                if (ConnectivityChecker.isConnected(context)) {
                    // ClearCartAction and any action not listed here both return Idle.Reset
                    // without calling a use case.
                    when (event) {
                        is CartAction.ClearCartAction -> CheckoutState.Idle.Reset
                        is CartAction.GetDeliveryWindowsAction -> getDeliveryWindows(event.orderFormId, event.cartItems)
                        is CartAction.UpdateCartAction -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, CheckoutState.Dismissed)
                        is CartAction.RefreshCartAction -> getSeller()
                        is CartAction.CheckDeliveryWindowStatus -> getNativeCheckoutStatus(event.isStoreClosed)
                        is CartAction.SubmitCartAction -> getNativeCheckoutState()
                        is CartAction.OpenCartAction -> getUser()
                        is CartAction.CloseCartAction -> getUpselling()
                        is CartAction.UpsellingAction -> getProductsUpSellingPersonalize(event.upsellingResponseItem)
                        is CartAction.RemoveCartItemAction -> resetAllCachedInfo()
                        is CartAction.DismissUpsellingAction -> getThoughtProducts()
                        is CartAction.DeleteCartMessages -> deleteMessages(event.orderFormId)
                        is CartAction.RefreshCookiesAction -> refreshCookies(
                            event.accountIdCookies,
                            event.consumerCookies,
                            event.vtexIdRefreshToken
                        )
                        is CartAction.ChangeRefreshedCookies -> changeRefreshedCookies(event.newCookies)
                        is CartAction.ResetCartAction -> sendDropCartVtexEvent()
                        is CartAction.SendOpenCartVtexEventAction -> sendOpenCartVtexEvent(event.products)
                        else -> CheckoutState.Idle.Reset
                    }
                } else {
                    // When offline, every action that reaches this branch returns Closed, and no
                    // use case is invoked.
                    CheckoutState.Closed
                }
            }
        }
    }

    /**
     * Success needs both a null exception and a non-null entity. An empty list gives Empty and a
     * non-empty one gives UpsellingLoaded. An exception or a null entity gives Loading, so the
     * caller cannot tell a failure from a pending load.
     */
    private suspend fun getUpselling(): CheckoutState.ProductsLoad {
        val response = getUpsellingInfoUseCase.execute()
        return when {
            response.exception == null && response.entity != null -> when {
                response.entity?.isEmpty() == true -> CheckoutState.ProductsLoad.Empty
                else -> {
                    response.entity?.let { CheckoutState.ProductsLoad.UpsellingLoaded(it) }
                        ?: CheckoutState.ProductsLoad.Loading
                }
            }
            else -> CheckoutState.ProductsLoad.Loading
        }
    }

    /**
     * Gives Success only when there is no exception and the entity is present. Either an exception
     * or a null entity yields Loading.
     */
    private suspend fun getUser(): CheckoutState.UserLoad {
        val response = getFullUserUseCase.getFullUser()
        return when {
            response.exception == null -> {
                response.entity?.let { CheckoutState.UserLoad.Success(it) }
                    ?: CheckoutState.UserLoad.Loading
            }
            else -> CheckoutState.UserLoad.Loading
        }
    }

    /**
     * Only the entity decides the outcome and the response's exception field is never read. A
     * present entity gives CookiesRefreshed, while a null one gives ProductsCancelled.
     */
    private suspend fun refreshCookies(accountIdCookies: String, consumerCookies: String, vtexIdRefreshCookies: String): CheckoutState {
        val response = refreshCookiesUseCase.refreshCookies(accountIdCookies, consumerCookies, vtexIdRefreshCookies)
        return when {
            response.entity != null -> CookiesRefreshed(response.entity!!)
            else -> ProductsCancelled
        }
    }

    /**
     * Returns Unknown only after the reset call has completed.
     */
    private suspend fun resetAllCachedInfo(): CheckoutState {
        resetAllCachedInfoUseCase.resetAllCachedInfo()
        return CheckoutState.Unknown
    }

    private suspend fun sendDropCartVtexEvent(): CheckoutState {
        sendVtexEventUseCase.execute("DROP_CART")
        return CheckoutState.Cleared
    }

    /**
     * Each cart item is converted to an event product. An empty cart still sends OPEN_CART with an
     * empty product list.
     */
    private suspend fun sendOpenCartVtexEvent(products: List<CartOrderItemModel>): CheckoutState {
        val vtexEventsParams = VtexEventsParams(
            products = products.map { it.toVtexEventProduct() }
        )
        sendVtexEventUseCase.execute("OPEN_CART", vtexEventsParams)
        return CheckoutState.Finished
    }

    /**
     * The flag is persisted first, and the result is always Submitting.Cancelled whatever value
     * was stored.
     */
    private suspend fun setIsFirstTimeOnCart(isFirstTimeOnCart: Boolean): CheckoutState.Submitting {
        setIsFirstTimeOnCartUseCase.update(isFirstTimeOnCart)
        return CheckoutState.Submitting.Cancelled
    }

    /**
     * Not suspending. The result wraps the boolean from isChileCurrentCountry as is.
     */
    private fun getNativeCheckoutState(): CheckoutState.ShouldUseNativeCheckoutResult {
        return CheckoutState.ShouldUseNativeCheckoutResult(shouldUseNativeCheckoutUseCase.isChileCurrentCountry())
    }

    /**
     * Stores the cookies, then reports Initial whatever the save did.
     */
    private suspend fun changeRefreshedCookies(newCookies: List<Cookie>): CheckoutState {
        saveAuthCookiesUseCase.saveAuthCookies(newCookies)
        return CheckoutState.Initial
    }

    /**
     * Invalid requires both conditions. Because && short-circuits, isMismatch is never called when
     * the store is open. For example, isStoreClosed=false gives Valid straight away, and true with
     * a mismatch gives Invalid.
     */
    private suspend fun getNativeCheckoutStatus(isStoreClosed: Boolean) = if (isStoreClosed && isBrazilCurrentCountry.isMismatch()) {
        CheckoutState.Validating.Invalid
    } else {
        CheckoutState.Validating.Valid
    }

    /**
     * A non-null entity from the delete gives ProductsRefreshing. Otherwise, including on error,
     * it gives ProductsRequested.
     */
    private suspend fun deleteMessages(orderFormId: String): CheckoutState = when {
        deleteCartMessagesUseCase.deleteCartMessages(orderFormId).entity != null -> ProductsRefreshing
        else -> ProductsRequested
    }

    /**
     * Checks run in order. A null or empty errKey with an entity gives Success. Exactly "401"
     * gives Failure. Anything else gives Loading: for example errKey "500", or an empty errKey
     * with a null entity.
     */
    private suspend fun getDeliveryWindows(orderFormId: String, cartItems: List<CartOrderItemModel>): CheckoutState.DeliveryWindows {
        val response = getDeliveryWindowsUseCase.getDeliveryWindows(orderFormId, cartItems)
        return if (response.errKey.isNullOrEmpty() && response.entity != null) {
            CheckoutState.DeliveryWindows.Success(response.entity!!)
        } else if (response.errKey == "401") {
            CheckoutState.DeliveryWindows.Failure
        } else {
            CheckoutState.DeliveryWindows.Loading
        }
    }

    private suspend fun getIsFirstTimeOnCart(): CheckoutState.Fetching {
        // Precondition: the use case must return a non-null entity, because !! throws
        // NullPointerException otherwise.
        val isFirstTimeOnCart = isFirstTimeOnCartUseCase.execute().entity!!
        // true maps to Started and false to Finished.
        return if (isFirstTimeOnCart) {
            CheckoutState.Fetching.Started
        } else {
            CheckoutState.Fetching.Finished
        }
    }

    /**
     * Same success rule as getDeliveryWindows, but there is no separate failure branch. Every
     * error gives Loading.
     */
    private suspend fun getPrime(): CheckoutState.PrimeStatus {
        val response = getPrimeUseCase.getPrime()
        return if (response.errKey.isNullOrEmpty() && response.entity != null) {
            CheckoutState.PrimeStatus.Success(response.entity!!)
        } else {
            CheckoutState.PrimeStatus.Loading
        }
    }

    /**
     * Null redirect fields become empty strings before the lookup, so the use case never receives
     * null arguments.
     */
    private suspend fun getProductsUpSellingPersonalize(upsellingResponseItem: UpsellingResponseItem): CheckoutState {
        val response = getCategoryOrCollectionUseCase.getCollectionOrCategory(
            upsellingResponseItem.redirectId.orEmpty(),
            upsellingResponseItem.orderby.orEmpty(),
            upsellingResponseItem.redirectType.orEmpty()
        )
        return when {
            response.exception == null && response.entity != null -> {
                // The filter is applied once for the emptiness test and again to build the result.
                // Success needs a non-empty filtered product list, and an empty or null list gives
                // Loading.
                if (!response.entity?.filterWithoutStockIfAnyWithStock()?.products.isNullOrEmpty()) {
                    CheckoutState.ProductsLoad.Success(response.entity?.filterWithoutStockIfAnyWithStock()?.products ?: listOf())
                } else {
                    CheckoutState.ProductsLoad.Loading
                }
            }
            else -> CheckoutState.ProductsLoad.Loading
        }
    }

    /**
     * The fetched seller result is saved locally before it is returned, with no check of its
     * content.
     */
    private suspend fun getSeller(): CheckoutState.GetSellerResult {
        val sellerResult = getSellerUseCase.getSeller()
        saveSellerUseCase.execute(sellerResult)
        return CheckoutState.GetSellerResult(sellerResult)
    }

    private suspend fun getThoughtProducts(): CheckoutState {
        val response = getProductsThoughtForYouUseCase.execute()
        return when {
            response.exception == null && response.entity != null -> {
                response.entity?.let {
                    // The entity is wrapped in a CollectionResponse so the same stock filter can
                    // run. Unlike getProductsUpSellingPersonalize, an empty or null filtered list
                    // still gives Success, with an empty list.
                    CheckoutState.ProductsLoad.Success(CollectionResponse(it).filterWithoutStockIfAnyWithStock().products ?: listOf())
                } ?: CheckoutState.ProductsLoad.Loading
            }
            else -> CheckoutState.ProductsLoad.Loading
        }
    }

    /**
     * Public entry point that handleEvent does not call. The U004 check comes first, so a response
     * with that errKey is UserBlacklisted even when an entity is present. Otherwise a present
     * entity gives Success, with isPrimeUser defaulting to false. Failing both, the locally stored
     * user supplies the prime flag for Error, defaulting to false. For example, a remote failure
     * with a local user whose isPrimeUser is true gives Error carrying true.
     */
    suspend fun getFullUser(): CheckoutState.CencoPrimeStatus {
        val fullUser = getFullUserUseCase.getFullUser()
        return when {
            (fullUser.errKey == "U004") -> {
                CheckoutState.CencoPrimeStatus.UserBlacklisted(fullUser.errKey!!)
            }
            fullUser.entity != null -> {
                CheckoutState.CencoPrimeStatus.Success(fullUser.entity?.isPrimeUser ?: false)
            }
            else -> {
                val fullUserLocal = getFullUserLocalUseCase.getFullUserLocal()
                CheckoutState.CencoPrimeStatus.Error("", fullUserLocal.entity?.isPrimeUser ?: false)
            }
        }
    }
}
