package com.norvilio.reg.spid35app.data.remote

import app.deletecard.DeleteCardError
import app.deletecard.DeleteCardState
import app.dto.AuthenticatorTokenEntity
import app.dto.UserEntity
import app.json.JsonUtils
import model.toChangePasswordModel
import app.result4.SpidResult
import app.user.data.UserRemoteApi
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import com.norvilio.reg.spid35app.network.NetworkConstants
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * Every call catches Exception and wraps the outcome in SpidResult, so network and parsing
 * failures come back as exception results and are never thrown to callers.
 */
class CommonRemoteImpl(
    private val userApi: UserApi,
    private val addressApi: CmsApi,
    private val addressApi2: AddressDetailApi,
    private val addressService: AddressApi,
    private val paymentApi: ChangeSellerApi,
    private val checkoutApi: CouponApi,
    private val accountService: SellerApi,
    private val cartApi: VtexEventApi,
    private val accountService2: ProductsApi,
    private val authApi: OrdersApi,
    private val bannerService: FrequentProductsApi,
    private val notificationApi: NotificationDeviceApi,
    private val bankAccountApi: PaymentApi2,
    private val locationService: CheckoutApi,
    private val paymentService: PaymentApi
) : UserRemoteApi {

    override suspend fun deletePaymentMethod(
        token: String,
        userId: String,
        email: String,
        cardId: String
    ): SpidResult<DeleteCardState> {
        try {
            val response =
                bankAccountApi.deleteCard(
                    token,
                    NetworkConstants.payment,
                    userId,
                    email,
                    cardId
                )

            return if (response.code() == 200 && response.body() != null) {
                // The body is turned back into text and passed through JsonUtils.formatJson, so
                // both parses below read the same string.
                val responseBody = JsonUtils.formatJson(response.body().toString())

                // The body is read both as an error and as a card list; a part that fails to parse stays null.
                val error = try {
                    JsonUtils.fromJson<DeleteCardError>(
                        responseBody,
                        object : TypeToken<DeleteCardError>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }

                // Each parse is independent, so the state can carry cards, an error, both or
                // neither; a failed parse leaves only its own part null.
                val cardList = try {
                    JsonUtils.fromJson<List<PaymentCardListDTO>>(
                        responseBody,
                        object : TypeToken<List<PaymentCardListDTO>>() {}.type
                    )
                } catch (e: java.lang.Exception) {
                    null
                }

                val state =
                    DeleteCardState(
                        cards = cardList,
                        error = error
                    )
                SpidResult(entity = state)
            } else {
                // A non-200 code or an empty body gives a default DeleteCardState as the entity,
                // not an exception result.
                val state = DeleteCardState()
                SpidResult(entity = state)
            }
        } catch (e: Exception) {
            Timber.d(e)
            return SpidResult(exception = e)
        }
    }

    override suspend fun getBankList(
        token: String,
        userId: String,
        email: String
    ): SpidResult<List<Bank>> {
        return try {
            val response =
                bankAccountApi.getBanks(token, NetworkConstants.payment, userId, email)
            if (successfulResult(response)) {
                SpidResult(entity = response.body()!!)
            } else SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Timber.d(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun getAuthToken(username: String): SpidResult<AuthenticatorTokenEntity> {
        return try {
            val response = userApi.getAuthToken(NetworkConstants.apiKey, username)
            if (response.code() == 200) {
                // A 200 response with no body throws here and is returned as an exception result
                // by the catch below.
                val tokenResponse = response.body()!!
                // A 200 response without an authentication token is still a failure and carries
                // the HTTP message.
                if (tokenResponse.authenticationToken != null) {
                    SpidResult(
                        entity = AuthenticatorTokenEntity(
                            authenticationToken = tokenResponse.authenticationToken,
                            status = 0,
                            message = ""
                        )
                    )
                } else {
                    SpidResult(exception = Exception(response.message()))
                }
            } else {
                SpidResult(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            Timber.d(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun getCollectionPaging(
        token: String,
        category: PathCategory,
        filtered: Boolean
    ): SpidResult<CollectionResponse> {
        return try {
            // The collection id is sent with an "H:" prefix, so collectionId 42 goes out as
            // "H:42". A null consumer, collectionId, page or pageSize throws here, and the catch
            // below turns that into an exception result. A missing orderBy or xCountry is sent as
            // an empty string.
            val response = accountService2.getProductsByCollection(
                consumer = category.consumer!!,
                token = token,
                catalog = NetworkConstants.catalog,
                collectionId = "H:${category.collectionId!!}",
                fr = category.page!!,
                to = category.pageSize!!,
                orderBy = category.orderBy ?: "",
                skip = filtered,
                xCountry = category.xCountry ?: ""
            )
            return if (response.code() == 200 && response.body() != null) {
                val categoryResponse = response.body()
                SpidResult(entity = categoryResponse)
            } else {
                SpidResult(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            Timber.d(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun getRestrictions(
        userId: String,
        token: String
    ): SpidResult<List<Restriction>> {
        return try {
            val response =
                addressApi.getSaleRestrictions(token, userId, NetworkConstants.contests)
            return if (response.code() == 200 && response.body() != null) {
                val restriction = response.body()
                SpidResult(entity = restriction)
            } else {
                SpidResult(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            Timber.d(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun payOrder(
        token: String,
        userId: String,
        email: String,
        body: PaymentRequestBody
    ): SpidResult<PaymentResponseBody> {
        return try {
            val response =
                paymentService.generateTransaction(token, NetworkConstants.checkout, userId, email, body)
            // Success needs a 200 code, a body and a null status; any non-null status makes this a
            // failure whose exception carries no message.
            if (response.code() == 200 && response.body() != null && response.body()!!.status == null) {
                SpidResult(entity = response.body())
            } else SpidResult(exception = Exception())
        } catch (e: Exception) {
            SpidResult(exception = e)
        }
    }

    override suspend fun changePassword(
        body: ChangePasswordBody,
        userId: String,
        token: String
    ): SpidResult<UserEntity> {
        return try {
            val resp = userApi.changePassword(token, userId, NetworkConstants.apiKey, body)
            return if (resp.code() == 200 && resp.body() != null) {
                val respBody = resp.body()!!
                // A null status or a status of 200 counts as success; any other status becomes an
                // error result with an error key.
                if (respBody.status != null && respBody.status != 200) {
                    // For "Wrong Credentials" the message itself is the key; otherwise errorKey is
                    // used, or an empty key when it is absent.
                    val errKey = if (respBody.message == "Wrong Credentials") {
                        respBody.message ?: ""
                    } else {
                        respBody.errorKey ?: ""
                    }
                    SpidResult(errKey = errKey, exception = Exception(resp.message()))
                } else {
                    val changePasswordModel = respBody.toChangePasswordModel()
                    SpidResult(entity = changePasswordModel)
                }
            } else {
                SpidResult(exception = Exception(resp.message()))
            }
        } catch (e: Exception) {
            Timber.d(e)
            SpidResult(exception = e)
        }
    }
}
