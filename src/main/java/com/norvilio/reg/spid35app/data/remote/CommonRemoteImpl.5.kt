package com.norvilio.reg.spid35app.data.remote

import app.pricing.CategoriesResponse as CategoriesResponse2
import app.pricing.Content as Content2
import app.result4.SpidResult
import app.user.data.UserRemoteApi
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.catalog.model.Headers
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse
import logging.Logger as Logger2
import com.norvilio.reg.spid35app.network.NetworkConstants

// Remote calls that fetch checkout, categories, seller changes, bank account saving,
// Vtex events, similar products and category listings, each mapping API results to SpidResult.
internal class CommonRemoteImpl(
    private val userApi: UserApi,
    private val addressApi: CmsApi,
    private val addressApi2: AddressDetailApi,
    private val addressService: AddressApi,

    private val paymentApi: ChangeSellerApi,
    private val checkoutApi: CouponApi,
    private val accountService: SellerApi,
    private val cartApi:VtexEventApi,
    private val accountService2: ProductsApi,
    private val authApi: OrdersApi,
    private val productsService: RecommendationApi,
    private val bannerService: FrequentProductsApi,
   private val notificationApi: NotificationDeviceApi,
    private val bankAccountApi: PaymentApi2,
    private val locationService: CheckoutApi,
    ) :
    UserRemoteApi {

  override suspend fun getCheckout(
        token: String,
        consumer: String,
        country: String,
        checkoutId: String,
        cartId: String
    ): SpidResult<Checkout> {
        return try {

            val response = locationService.getCheckout(
                token,
                NetworkConstants.checkout,
                consumer,
                country,
                checkoutId,
                cartId
            )
            val code = response.code()
            val body = response.body()

            if (code == 200) {
                if (body != null) {
                    // A 200 body that carries any status value is treated as a failure. Only a
                    // null status means the checkout loaded.
                    if (body.status == null) {
                        SpidResult(
                            entity = body
                        )
                    } else {
                        SpidResult(
                            exception = Exception()
                        )
                    }
                } else {
                    SpidResult(
                        exception = Exception()
                    )
                }
            } else {
                SpidResult(
                    exception = Exception()
                )
            }

        } catch (e: Exception) {
            // Every exception in the call or the mapping is logged and returned inside SpidResult,
            // so callers never see it thrown.
            Logger2.error(e)
            SpidResult(
                exception = e
            )
        }
    }

    override suspend fun getCategories(
        headers: Headers
    ): SpidResult<CategoriesResponse2> {
        return try {
            val result = addressApi.getCategories(
                headers.consumer,
                headers.country,
                NetworkConstants.apiCms
            )
            val code = result.code()
            // Only a non-200 reply that still has a body gets the server message; a non-200 reply
            // with a null body falls through to the else branch and is reported as "No body".
            if (code != 200 && result.body() != null) {
                SpidResult<CategoriesResponse2>(
                    exception = Exception(result.message())
                )
            } else {
                // A 200 reply whose list is empty is a failure ("Empty category list"), not an
                // empty success.
                result.body()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        SpidResult<CategoriesResponse2>(
                            entity = CategoriesResponse2(
                                content = Content2(
                                    categories = it
                                )
                            )
                        )
                    } ?: SpidResult<CategoriesResponse2>(
                    exception = Exception(
                        when {
                            result.body() == null -> "No body"
                            else -> "Empty category list"
                        }
                    )
                )
            }

        } catch (e: Exception) {
            Logger2.error(e)
            SpidResult(
                exception = e
            )
        }
    }

    override suspend fun changeSeller(
        token: String,
        consumer: String,
        country: String,
        body: ChangeSellerRequestBody
    ): SpidResult<ChangeSellerResponse> {
        return try {
            val result = paymentApi.changeSeller(
                token,
                NetworkConstants.cart,
                consumer,
                country,
                body
            )
            val code = result.code()
            // This shadows the request body parameter; from here on, body is the reply.
            val body = result.body()
            when {
                code == 200 && body != null -> {
                    // A status of null or 200 inside the body counts as success. Any other value
                    // is passed on as a string errKey, so a status of 409 gives errKey "409".
                    if (body.status == null || body.status == 200) {
                        SpidResult(
                            entity = body
                        )
                    } else {
                        SpidResult(
                            errKey = body.status?.toString(),
                            exception = Exception(result.message())
                        )
                    }
                }
                else -> {
                    SpidResult(
                        exception = Exception(result.message())
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.error(e)
            SpidResult(
                exception = e
            )
        }
    }

    override suspend fun saveBankAccount(
        token: String,
        consumer: String,
        country: String,
        data: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse> {

        return try {

            val response = bankAccountApi.addBankAccount(
                token,
                NetworkConstants.payment,
                consumer,
                country,
                data
            )
            val body = response.body()

            return when {
                // A null body fails the cast and throws, so it ends in the catch below as an
                // exception result. A success also needs the body's status to be null.
                response.isValidResponse() && (body as UserBankAccountsResponse).status == null -> SpidResult(
                    entity = body!!
                )
                else -> SpidResult(
                    errKey = (body as UserBankAccountsResponse).errorKey,
                    exception = Exception(response.message())
                )

            }


        } catch (e: Exception) {
            Logger2.error(e)
            SpidResult(
                exception = e
            )
        }
    }

    override suspend fun sendVtexEvent(
        token: String,
        consumer: String,
        country: String,
        body: VtexEventRequestBody
    ): SpidResult<VtexEventResponse> {

        return try {
            // This call adds the "Bearer " prefix to the token itself. The other calls here pass
            // the token unchanged.
            val result = cartApi.sendVtexEvent(
                "Bearer $token",
                NetworkConstants.cart,
                consumer,
                country,
                body
            )
            val body = result.body()

            // Success depends only on a body being present. The status code is not checked.
            when {
                body != null -> {
                    SpidResult(
                        entity = body
                    )
                }
                else -> {
                    SpidResult(
                        exception = Exception(result.message())
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.error(e)
            SpidResult(
                exception = e
            )
        }
    }

    override suspend fun getSimilarProductsList(
        token: String,
        consumer: String,
        country: String,
        productId: String,
        categoryId: String,
        page: Int?,
        pageSize: Int?
    ): SpidResult<ProductsResponse> {
        return try {
            // Country comes before the catalog constant and consumer here, unlike the other calls.
            // The order must match getSimilarProducts' parameters.
            val response = accountService2.getSimilarProducts(
                token,
                country,
                NetworkConstants.catalog,
                consumer,
                productId,
                categoryId,
                page,
                pageSize
            )
            val body = response.body()
            when {
                response.code() == 200 && body != null ->
                    if (body.status == null || body.status == 200) SpidResult(
                        entity = body
                    ) else SpidResult(
                        errKey = body.status?.toString(),
                        exception = Exception(response.message())
                    )

                else -> SpidResult(
                    exception = Exception(response.message())
                )

            }
        } catch (e: Exception) {
            Logger2.error(e)
            SpidResult(exception = e)
        }
    }


    override suspend fun getCategory(
        country: String,
        pathCategory: PathCategory,
        flag: Boolean
    ): SpidResult<CollectionResponse> {
        return try {

            // Missing consumer, category, orderBy or xCountry values are sent as empty strings,
            // never null.
            val response = accountService2.getProductsByCategory(
                pathCategory?.consumer ?: "",
                country,
                NetworkConstants.catalog,
                pathCategory?.category ?: "",
                pathCategory?.orderBy ?: "",
                flag,
                pathCategory?.xCountry ?: ""
            )
            val code = response.code()
            when {
                // Needs both a 200 code and a non-null body; anything else carries the HTTP
                // message.
                code == 200 && response.body() != null -> {
                    SpidResult(
                        entity = response.body()
                    )
                }
                else ->
                    SpidResult(
                        exception = Exception(response.message())
                    )
            }
        } catch (e: Exception) {
            Logger2.error(e)
            SpidResult(
                exception = e
            )
        }
    }

}
