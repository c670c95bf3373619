/*
 * Turns each call to the app's remote user, catalog, cart, checkout, payment, address, order,
 * notification and content services into a SpidResult, so callers get an entity, an error key, a
 * visual error or an exception instead of a raw Retrofit Response. Every override makes one
 * suspend request through one of the injected service interfaces, passing API keys from
 * NetworkConstants along with the caller's headers. It then checks the HTTP code and any status
 * field in the body. The usual rule is that HTTP 200 with a body whose status is null or 200
 * succeeds, another body status becomes the error key, and anything else carries the response's
 * reason phrase as an exception. Each override catches any Exception, so a thrown network or
 * parsing failure also comes back inside the result; the class keeps no mutable state and its
 * methods can be called in any order.
 */
package com.norvilio.reg.spid35app.data.remote

import retrofit2.http.Body as Payload
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserResponse
import com.norvilio.reg.spid35app.data.remote.model.validationcode.RequestValidationCodeBody
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.contests.ContestsResponse
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.network.NetworkConstants
import app.user.data.UserRemoteApi
import app.dto.LoginCredentials
import logging.Logger
import app.remote.model.LoginCredentialsResponse
import app.result4.ResultStatus
import app.result4.SpidResult

import javax.inject.Inject

import retrofit2.Response
import address.mapping.toAddressBackEnd
import address.mapping.toAddress
import app.cart.Limits
import app.cart.toProductLimits
import app.catalog.CatalogSegmentResponse
import app.deletecard.DeleteCardError
import app.deletecard.DeleteCardState
import app.delivery.UrlResponseBody
import app.dto.AuthenticatorTokenEntity
import app.dto.CpfEntity
import app.dto.UserEntity
import app.dto.UserExistBody
import app.dto.UserSessionEntity
import app.json.JsonUtils
import app.orders.mapping.OrderListMapper
import app.pricing.CategoriesResponse as CategoriesResponse2
import app.pricing.Content as Content2
import com.google.gson.reflect.TypeToken
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountResponse
import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserIsAdultBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.domain.catalog.model.Headers
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.CuponBody
import com.norvilio.reg.spid35app.domain.model.checkout.CuponValidationsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse
import com.norvilio.reg.spid35app.domain.model.checkout.UrlRequestBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponse
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse
import device.link.LinkDevice
import errors.ErrorInfo
import faq.FaqPolicyTermsResponse
import java.util.Locale
import logging.Logger as Logger2
import app.remote.model.toLoginCredentialsData
import app.remote.model.toLoginCredentialsModel
import app.remote.model.toFullUserModel
import app.remote.model.toChangePasswordModel
import notification.DeleteDeviceBody
import app.orders.mapping.OrderDetailMapper
import seller.Seller
import logging.Logger as Timber

/**
 * Implements UserRemoteApi over the injected Retrofit service interfaces, one per backend area,
 * and has no fields besides them. Each constructor parameter is used only by the methods that talk
 * to that backend. The two cart, address and payment interfaces are told apart only by their
 * types, so check the type before moving a call from one to another.
 */
class CommonRemoteImpl
  @Inject
  constructor(
    private val webServiceRetrofit: UserApi,
    private val webServiceRetrofitCms: CmsApi,
    private val webServiceRetrofitAddresses: AddressDetailApi,
    private val webServiceRetrofitAddressesV2: AddressApi,
    private val webServiceRetrofitCart: ChangeSellerApi,
    private val webServiceRetrofitCartV2: CouponApi,
    private val webServiceRetrofitCartV3: SellerApi,
    private val webServiceRetrofitCartV3WithoutNull: VtexEventApi,
    private val webServiceRetrofitCatalog: ProductsApi,
    private val webServiceRetrofitOrders: OrdersApi,
    private val webServiceRetrofitPersonalize: RecommendationApi,
    private val webServiceRetrofitFrequentProducts: FrequentProductsApi,
    private val webServiceRetrofitNotifications: NotificationDeviceApi,
    private val webServiceRetrofitPaymentCheckout: PaymentApi2,
    private val webServiceRetrofitCheckout: CheckoutApi,
    private val webServiceRetroPaymentBtnCheckout: PaymentApi,
  ) : UserRemoteApi {

    // Builds an error result from the message and error key of a login response body.
    private fun loginError(response: Response<LoginCredentialsResponse>): SpidResult<LoginCredentials> {
      // When the response has no body, both the message and the error key are null, so the result
      // holds a Throwable with a null message and no key.
      val error = Throwable(response.body()?.message)
      Logger.d(error)
      val errKey = response.body()?.errorKey
      return SpidResult(null, errKey, error)
    }

    // The whole AddBankAccountData is taken, but only its accountId reaches the request; sessionId
    // is sent in the xCountry header and token as the authorization header. Success needs any 2xx
    // code plus a body with a null status. Every other outcome gives an exception with the HTTP
    // reason phrase and no error key.
    override suspend fun deleteBankAccount(
      token: String,
      consumer: String,
      sessionId: String,
      @Payload data: AddBankAccountData,
    ): SpidResult<UserBankAccountsResponse> {
      return try {
        val response = webServiceRetrofitPaymentCheckout.deleteBankAccount(
          authorization = token,
          apiKey = NetworkConstants.payment,
          xConsumer = consumer,
          xCountry = sessionId,
          accountId = data.accountId)
        // A status on the body marks a failed deletion.
        return if (response.isSuccessful &&
          (response.body() as UserBankAccountsResponse).status == null
        ) {
          // The cast above already dereferences the body, so a 2xx without a body throws a cast
          // exception there and ends in the catch block rather than reaching this line.
          SpidResult(entity = response.body()!!)
        } else SpidResult(exception = Exception(response.message()))
      } catch (error: Exception) {
        // Logs the thrown failure and returns it as the result's exception, so network errors
        // never escape this method.
        Logger.d(error)
        SpidResult(exception = error)
      }
    }

    // The outcome is carried as the entity, not as an exception: ResultStatus.SUCCESS only when
    // the HTTP code is 200 and the body's status equals the string "200", and ResultStatus.ERROR
    // for every other response, including a missing body. Only a thrown failure produces an
    // exception result. Arguments reach sendValidationCode by position in this order: consumer,
    // token, API key, body.
    override suspend fun requestValidationCode(
      body: RequestValidationCodeBody,
      token: String,
      consumer: String,
    ): SpidResult<ResultStatus> {
      return try {
        val response = webServiceRetrofit.sendValidationCode(
          consumer,
          token,
          NetworkConstants.apiKey,
          body,
        )
        if (response.code() == 200 && response.body()?.status == "200") {
          SpidResult(entity = ResultStatus.SUCCESS)
        } else {
          SpidResult(entity = ResultStatus.ERROR)
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(exception = error)
      }
    }

    // The arguments are passed by position: API key, sessionId, token, consumer, a fixed true
    // flag, then the body. The true flag is sent on every call, so this method can only send the
    // accepted state of the terms.
    override suspend fun updateUserWithTermsAndConditions(
      token: String,
      consumer: String,
      body: UpdateUserBody,
      sessionId: String,
    ): SpidResult<UpdateUserResponse> {
      return try {
        val response = webServiceRetrofit.updateTerms(
          NetworkConstants.apiKey,
          sessionId,
          token,
          consumer,
          true,
          body,
        )
        // HTTP 200 with a body whose status is null or 200 succeeds. Any other body status, for
        // example 409, becomes the error key "409" alongside the reason phrase. A missing body or
        // a code other than 200 gives only the reason phrase.
        return if (response.code() == 200) {
          val result = response.body()
          if (result != null) {
            val status = result.status
            if (status != null && status != 200) {
              SpidResult(exception = Exception(response.message()), errKey = status.toString())
            } else {
              SpidResult(entity = response.body())
            }
          } else {
            SpidResult(exception = Exception(response.message()))
          }
        } else {
          SpidResult(exception = Exception(response.message()))
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(exception = error)
      }
    }

    // Loads contests from the content service, using NetworkConstants.contests as the API key. The
    // status handling matches updateUserWithTermsAndConditions: a body status other than null or
    // 200 becomes a string error key, for example 500 becomes "500".
    override suspend fun getContests(
      token: String,
      consumer: String,
    ): SpidResult<ContestsResponse> {
      return try {
        val response = webServiceRetrofitCms.getContests(
          consumer,
          token,
          NetworkConstants.contests,
        )
        return if (response.code() == 200) {
          val result = response.body()
          if (result != null) {
            val status = result.status
            if (status != null && status != 200) {
              SpidResult(exception = Exception(response.message()), errKey = status.toString())
            } else {
              SpidResult(entity = response.body())
            }
          } else {
            SpidResult(exception = Exception(response.message()))
          }
        } else {
          SpidResult(exception = Exception(response.message()))
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(exception = error)
      }
    }

    // Unlike getContests, this path never reads a status from the body: any HTTP 200 response that
    // has a body is returned as the entity. Non-200 codes and missing bodies carry the reason
    // phrase.
    override suspend fun getPrime(
      token: String,
      consumer: String,
    ): SpidResult<Prime> {
      return try {
        val response = webServiceRetrofitCms.getPrime(
          consumer,
          token,
          NetworkConstants.contests,
        )
        if (response.code() == 200) {
          val result = response.body()
          if (result != null) {
            SpidResult(entity = response.body())
          } else {
            SpidResult(exception = Exception(response.message()))
          }
        } else {
          SpidResult(exception = Exception(response.message()))
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(exception = error)
      }
    }

    // Builds the collection filter as "H:" plus the collection id, so id 45 gives "H:45", and a
    // null id is printed by the string template as the text null. A null consumer, orderBy or
    // xCountry is sent as an empty string, and token is sent as the seller. No body status is
    // checked: HTTP 200 with a body is success.
    override suspend fun getCollection(
      token: String,
      category: PathCategory,
      onlyAvailable: Boolean,
    ): SpidResult<CollectionResponse> {
      return try {
        val response = webServiceRetrofitCatalog.getProducts(
          xConsumer = category.consumer ?: "",
          seller = token,
          apiKey = NetworkConstants.catalog,
          fq = "H:${category.collectionId}",
          orderBy = category.orderBy ?: "",
          onlyAvailable = onlyAvailable,
          xCountry = category.xCountry ?: "")
        if (response.code() == 200) {
          val result = response.body()
          if (result != null) {
            SpidResult(entity = response.body())
          } else {
            SpidResult(exception = Exception(response.message()))
          }
        } else {
          SpidResult(exception = Exception(response.message()))
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(exception = error)
      }
    }

    // ---- from CommonRemoteImpl.2.kt ----
    override suspend fun getFaqPolicyTerms(
        cookies: String?,
        appUrl: String,
        segment: String
    ): SpidResult<FaqPolicyTermsResponse> {
        // The nullable cookies value is passed straight through as the auth header, appUrl as
        // xConsumer and segment as xCountry.
        try {
            val response = webServiceRetrofitCms.getFaqPolicyTerms(
                xConsumer = appUrl,
                xCountry = segment,
                apiKey = NetworkConstants.apiKey,
                auth = cookies
            )
            // The returns inside let leave the method at once. When the body is null, let is
            // skipped and control falls through to the generic reason-phrase result below. A body
            // status other than null or 200 is reported as a string error key.
            if (response.code() == 200) {
                response.body()?.let {
                    if (it.status == null || it.status == 200) {
                        return SpidResult(entity = it)
                    }
                    return SpidResult(
                        errKey = it.status?.toString(),
                        exception = Exception(response.message())
                    )
                }
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            // Logs through Logger.log, where most older methods use Logger.d.
            Logger.log(e)
            return SpidResult(exception = e)
        }
    }

    // cookies is sent as the xConsumer header and input as the seller. Any HTTP 200 is treated as
    // success even when the body is null, so the entity can be null here; no status field is
    // inspected.
    override suspend fun getSegmentId(
        cookies: String,
        input: String
    ): SpidResult<CatalogSegmentResponse> {
        try {
            val response = webServiceRetrofitCatalog.getCatalogSegment(
                apiKey = NetworkConstants.catalog,
                xConsumer = cookies,
                seller = input
            )
            if (response.code() == 200) {
                return SpidResult(entity = response.body())
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.log(e)
            return SpidResult(exception = e)
        }
    }

    // A null body chooses the request variant without a body and a non-null body chooses the one
    // that sends it. Both share the same headers: cookies as authorization, vtex as xConsumer,
    // accountName as xCountry, session as tid and paymentId as cardToken.
    override suspend fun authorizePayment(
        cookies: String,
        vtex: String,
        accountName: String,
        session: String,
        paymentId: String,
        body: AuthorizePaymentBody?
    ): SpidResult<AuthorizePaymentResponse> {
        try {
            val response = if (body == null) {
                webServiceRetrofitPaymentCheckout.authorizePaymentWithoutBody(
                    authorization = cookies,
                    apiKey = NetworkConstants.payment,
                    xConsumer = vtex,
                    xCountry = accountName,
                    tid = session,
                    cardToken = paymentId
                )
            } else {
                webServiceRetrofitPaymentCheckout.authorizePayment(
                    authorization = cookies,
                    apiKey = NetworkConstants.payment,
                    xConsumer = vtex,
                    xCountry = accountName,
                    tid = session,
                    cardToken = paymentId,
                    body = body
                )
            }
            // A body status other than null or 200 is not turned into the error key. The body's
            // own errorKey and visualError are passed on instead, so the caller can show the
            // server's error. A missing body or a non-200 code returns only the reason phrase.
            if (response.code() == 200) {
                response.body()?.let {
                    if (it.status == null || it.status == 200) {
                        return SpidResult(entity = it)
                    }
                    return SpidResult(
                        errKey = it.errorKey,
                        exception = Exception(response.message()),
                        visualError = it.visualError
                    )
                }
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.log(e)
            return SpidResult(exception = e)
        }
    }

    // The arguments are sent under other header names: userId as country, location as
    // authorization and vtex as consumer. Unlike most methods here, the catch block does not log
    // the failure.
    override suspend fun getFullUser(
        userId: String,
        location: String,
        vtex: String
    ): SpidResult<FullUserModel> {
        try {
            val response = webServiceRetrofit.getUser(
                apikey = NetworkConstants.apiKey,
                consumer = vtex,
                country = userId,
                authorization = location
            )
            // The user is built from the nested data object when present, otherwise from the
            // top-level body itself. Status 403 returns the error key and visual error with no
            // entity and no exception. Status 409 returns both an error key and a user entity. Any
            // other non-200 status becomes a string error key with the reason phrase.
            if (response.code() == 200) {
                response.body()?.let {
                    return when (it.status) {
                        null, 200 -> SpidResult(entity = (it.data ?: it).toFullUserModel())
                        403 -> SpidResult(errKey = it.errorKey, visualError = it.visualError)
                        409 -> SpidResult(
                            errKey = it.errorKey,
                            entity = (it.data ?: it).toFullUserModel()
                        )

                        else -> SpidResult(
                            errKey = it.status?.toString(),
                            exception = Exception(response.message())
                        )
                    }
                }
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            return SpidResult(exception = e)
        }
    }

    // input is sent as xConsumer and url as xCountry. The account id is taken from data and the
    // whole data object is also sent as the body.
    override suspend fun editBankAccount(
        cookies: String,
        url: String,
        input: String,
        data: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse> {
        try {
            val response = webServiceRetrofitPaymentCheckout.updateBankAccount(
                authorization = cookies,
                apiKey = NetworkConstants.payment,
                xConsumer = input,
                xCountry = url,
                accountId = data.accountId,
                body = data
            )
            // Success requires any 2xx code, a body and a null status; a body status of 200 counts
            // as failure here, unlike the status handling in most other methods.
            if (response.isSuccessful && response.body() != null && response.body()?.status == null) {
                return SpidResult(entity = response.body()!!)
            }
            // When the body carries an error key, the result holds only that key and no exception.
            // Without a key, the reason phrase is returned as the exception.
            val errorKey = response.body()?.errorKey
            if (errorKey != null) {
                return SpidResult(errKey = errorKey)
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.log(e)
            return SpidResult(exception = e)
        }
    }

    // ---- from CommonRemoteImpl.3.kt ----

    override suspend fun validateCpf(
        cpf: String,
        uid: String,
        token: String,
        idDoc: String
    ): SpidResult<Boolean> {
        // Sends the CPF wrapped in CpfEntity, with uid and token as the first two headers. A
        // non-200 code or a missing body ends early with the reason phrase.
        return try {
            val response = webServiceRetrofit.validateCpf(uid, token, NetworkConstants.apiKey, CpfEntity(cpf))
            if (response.code() != 200 || response.body() == null)
                return SpidResult(exception = Exception(response.message()))
            val res = response.body()!!
            // Order matters: a present status wins over cpfValid. For example, cpfValid true with
            // status 400 gives error key "400". The entity is returned only when cpfValid is set
            // and status is null. With neither field set, the result has a null error key and the
            // reason phrase.
            when {
                res.cpfValid != null && res.status == null -> SpidResult(entity = res.cpfValid)
                res.status != null -> SpidResult(errKey = res.status.toString(), exception = Exception(response.message()))
                else -> SpidResult(errKey = null, exception = Exception(response.message()))
            }
        } catch (ex: java.lang.Exception){
            Logger2.logger.d(ex)
            return SpidResult(exception = ex)
        }
    }

    override suspend fun getUrlPayMethod(
        uid: String,
        token: String,
        idDoc: String,
        body: UrlRequestBody
    ): SpidResult<UrlResponseBody> {
        try {
            // Arguments reach addCard by position: uid, payment API key, token, idDoc, body.
            val response = webServiceRetrofitPaymentCheckout.addCard(uid,NetworkConstants.payment, token, idDoc, body)
            if (response.code() == 200){
                val body = response.body()
                // With a null status, the three URLs are required: a null one throws at !! and the
                // catch turns it into an exception result, and the stored status is always 200
                // because status is null in this branch. With a status present, a failure comes
                // back as an entity holding that status and three empty URLs, so callers must read
                // the status rather than expect an exception.
                return if (body != null && body.status == null)
                    SpidResult(entity = UrlResponseBody(
                        body.status ?: 200,
                        body.redirectUrl!!,
                        body.successCallBackUrl!!,
                        body.rejectedCallBackUrl!!))
                else SpidResult(entity = UrlResponseBody(
                    response.body()!!.status!!,
                    "",
                    "",
                    ""))
            }
            // Any other HTTP code is reported without the server's message
            return SpidResult(exception = NullPointerException())
        }catch (e: java.lang.Exception){
            // Logs through the logger property of the Logger2 alias before returning the failure
            // as the exception.
            Logger2.logger.d(e)
            return SpidResult(exception = e)
        }
    }

    // Arguments reach getOrdersInCourse by position: uid, token, idDoc, orders API key.
    override suspend fun getOrdersInCourse(
        uid: String,
        token: String,
        idDoc: String,
        locale: Locale
    ): SpidResult<OrderList> {
        return try {
            val response = webServiceRetrofitOrders.getOrdersInCourse(uid, token, idDoc, NetworkConstants.orders)
            if (response.code() == 200 && response.body() != null) {
                val body = response.body()!!
                // takeIf keeps only a status that differs from 200: null or 200 give no error,
                // while 404 becomes error key "404". Only in the no-error case is the body mapped
                // with the caller's locale by OrderListMapper.
                val error = body.status?.takeIf { it != 200 }
                if (error != null)
                    SpidResult(errKey = error.toString(), exception = Exception(response.message()))
                else {
                    SpidResult(entity = OrderListMapper.toOrderList(body, locale))
                }
            } else
                SpidResult(exception = Exception(response.message()))
        } catch (ex: java.lang.Exception) {
            Logger2.logger.d(ex)
            SpidResult(exception = ex)
        }
    }

    // The domain Address is converted with toAddressBackEnd before sending and the reply converted
    // back with toAddress. idDoc, cookie and token follow the named apiKey by position.
    override suspend fun createAddress(
        cookie: String,
        address: Address,
        token: String,
        idDoc: String
    ): SpidResult<Address> {
        try {
            val response = webServiceRetrofitAddressesV2.createAddress(
                apiKey = NetworkConstants.apiKey,
                idDoc,
                cookie,
                token,
                address.toAddressBackEnd()
            )
            if (response.code() == 200 && response.body() != null) {
                val body = response.body()!!
                // A status, when present, must be 200 for the created id to count
                return if ((body.status == null || body.status == 200) && !body.id.isNullOrEmpty())
                    SpidResult(entity = body.toAddress())
                else
                    SpidResult(errKey = body.errKey ?: "", exception = Exception(response.message()))
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: java.lang.Exception) {
            Logger2.logger.d(e)
            return SpidResult(exception = e)
        }
    }

    // Arguments reach refreshToken by position: cookie, uid, API key, token.
    override suspend fun refreshUserSession(
        cookie: String,
        uid: String,
        token: String
    ): SpidResult<UserSessionEntity> {
        return try {
            val response = webServiceRetrofit.refreshToken(cookie, uid, NetworkConstants.apiKey, token)
            if (response.code() == 200 && response.body() != null) {
                val body = response.body()
                // A missing status is treated as 200, and takeIf then drops 200. So null gives no
                // error, while 401 gives 401 and becomes error key "401".
                val errKey = (body?.status ?: 200).takeIf { it != 200 }
                if (errKey != null)
                    SpidResult(errKey = errKey.toString(), exception = Exception(response.message()))
                else
                    SpidResult(entity = response.body())
            } else
                SpidResult(exception = Exception(response.message()))

        } catch (e: java.lang.Exception) {
            Logger2.logger.d(e)
            SpidResult(exception = e)
        }
    }

    // Sends token before uid and uses the content API key. Any HTTP 200 with a body succeeds; no
    // status field is checked.
    override suspend fun getUpsellingInfo(
        uid: String,
        token: String
    ): SpidResult<UpsellingResponse> {
        return try {
            val response = webServiceRetrofitCms.getUpselling(token, uid, NetworkConstants.apiCms)
            if (response.code() != 200 || response.body() == null)
                return SpidResult(exception = Exception(response.message()))

            SpidResult(entity = response.body())
        } catch (e: Exception) {
            Logger2.logger.d(e)
            SpidResult(exception = e)
        }
    }

    // ---- from CommonRemoteImpl.4.kt ----

    override suspend fun saveNotificationsToken(
        token: String,
        countryId: String,
        userVtex: String,
        linkDevice: LinkDevice
    ) {
        // Registers the device for notifications without reading the response, so a non-200 answer
        // goes unnoticed. Only a thrown failure is logged, first as the exception and then, when
        // it has one, its message with a "NotificationsToken:" prefix. Nothing is returned to the
        // caller either way.
        try {
            webServiceRetrofitNotifications.registerDevice(
                userVtex,
                countryId,
                token,
                NetworkConstants.apiKey,
                linkDevice
            )
        } catch (e: Exception) {
            Logger2.d(e)
            e.message?.let {
                Logger2.d("NotificationsToken: $it")
            }
        }
    }

    // user is sent as xConsumer, token as the authorization token, countryIso as xCountry and
    // userVtex as the id of the address to update. The address is converted with toAddressBackEnd
    // before sending.
    override suspend fun updateAddress(
        token: String,
        countryIso: String,
        address: Address,
        user: String,
        userVtex: String
    ): SpidResult<GenericResponse> {
        return try {
            val response = webServiceRetrofitAddressesV2.updateAddress(
                apiKey = NetworkConstants.apiKey,
                xConsumer = user,
                authorizationToken = token,
                xCountry = countryIso,
                id = userVtex,
                addressBackEnd = address.toAddressBackEnd())

            if ((response.code() == 200) && response.body() != null) {
                val body = response.body()!!

                // A status other than null or 200 fails with the body's errKey, or an empty string
                // when that is missing. Otherwise the GenericResponse body itself is the entity.
                if (body.status != null && body.status != 200) {
                    SpidResult<GenericResponse>(
                        errKey = body.errKey ?: "", exception = Exception(response.message())
                    )
                } else {
                    SpidResult(entity = body)
                }
            } else {
                SpidResult<GenericResponse>(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            Logger2.d(e)
            SpidResult<GenericResponse>(exception = e)
        }
    }

    // userVtex is sent as xConsumer and user as the seller, with the personalization API key.
    override suspend fun getProductsThoughtForYou(
        token: String,
        countryIso: String,
        user: String,
        userVtex: String
    ): SpidResult<ProductsResponse> {
        return try {
            val response = webServiceRetrofitPersonalize.getThoughtForYouProducts(
                authToken = token,
                xConsumer = userVtex,
                apikey = NetworkConstants.personalize,
                xCountry = countryIso,
                seller = user
            )

            // A 2xx response without a body throws at the !! in this check, and the catch turns
            // that into an exception result. A body with null products, or a non-2xx code, gives
            // the reason phrase. Failures caught here are not logged.
            if (response.isSuccessful && response.body()!!.products != null) {
                SpidResult(entity = response.body()!!)
            } else {
                SpidResult<ProductsResponse>(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            SpidResult<ProductsResponse>(exception = e)
        }
    }

    // The parameter names and headers differ: userVtex is sent as xConsumer and xConsumer as
    // country. On HTTP 200 the entity is the body's exists flag, which is null when the body or
    // the flag is missing. Any other code gives an ErrorInfo exception with no reason phrase.
    override suspend fun userExist(
        userExist: UserExistBody,
        xConsumer: String,
        userVtex: String
    ): SpidResult<Boolean?> {
        return try {
            val response = webServiceRetrofit.checkUserExists(
                apiKey = NetworkConstants.apiKey,
                xConsumer = userVtex,
                country = xConsumer,
                dataBody = userExist //Body
            )
            when (response.code()) {
                200 -> SpidResult(entity = response.body()?.exists)
                else -> SpidResult<Boolean?>(exception = ErrorInfo())
            }
        } catch (e: Exception) {
            Logger2.d(e)
            SpidResult<Boolean?>(exception = e)
        }
    }

    override suspend fun getPersonalizeOrFrequentProductsList(
        token: String,
        countryIso: String,
        user: String,
        userVtex: String,
        typeList: String
    ): SpidResult<ProductsResponse> {
        // Only an exact, case-sensitive match with PRODUCTS_FOR_YOU selects recommended products;
        // any other value, including an empty string, asks for frequent products. The two branches
        // swap user and userVtex: recommended sends userVtex as xConsumer and user as seller,
        // frequent sends user as xConsumer and userVtex as seller.
        return try {
            val response = when (typeList) {
                PRODUCTS_FOR_YOU -> {
                    webServiceRetrofitPersonalize.getRecommendedProducts(
                        authToken = token,
                        xConsumer = userVtex,
                        apikey = NetworkConstants.personalize,
                        xCountry = countryIso,
                        seller = user
                    )
                }
                else -> webServiceRetrofitFrequentProducts.getFrequentProducts(
                    authorizationToken = token,
                    xConsumer = user,
                    apiKey = NetworkConstants.frequentProducts,
                    xCountry = countryIso,
                    seller = userVtex
                )
            }

            if (response.code() == 200 && response.body() != null) {
                val body = response.body()!!
                // Both endpoints are handled by this one check: a body status other than null or
                // 200 becomes a string error key. Otherwise the body is returned unchanged.
                if (body.status != null && body.status != 200) {
                    SpidResult(errKey = body.status.toString(),
                        exception = Exception(response.message()))
                } else {
                    SpidResult(entity = body)
                }
            } else {
                SpidResult<ProductsResponse>(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            Logger2.d(e)
            SpidResult<ProductsResponse>(exception = e)
        }
    }

    override suspend fun getOrderDetail(
          authorization: String,
          userVtex: String,
          countryId: String,
          orderId: String,
          locale: Locale,
          withCheckout: Boolean,
          withPrime: Boolean,
    ): SpidResult<OrderDetail> {
          return try {

              // Setting either withCheckout or withPrime selects the checkout variant of the order
              // request, and the other endpoint is used only when both are false. Both variants
              // send authorization as xConsumer and userVtex as the auth token.
              val responseOrder = if(withCheckout || withPrime)
                      webServiceRetrofitOrders.getOrderCheckout(
                          xConsumer=authorization,
                          xCountry = countryId,
                          authToken = userVtex,
                          apiKey = NetworkConstants.orders,
                          orderId = orderId
                        )
                    else
                        webServiceRetrofitOrders.getOrderDetail(
                            xConsumer= authorization,
                            xCountry = countryId,
                            authToken = userVtex,
                            apiKey = NetworkConstants.orders,
                            orderId = orderId
                        )

                  if(responseOrder.code() == 200 && responseOrder.body() != null) {
                      val body = responseOrder.body()!!

                      // A status that is a String counts as success along with null and 200. Only
                      // a non-200 value of another type, for example 404, fails, and it becomes
                      // error key "404". The success path maps the body with OrderDetailMapper and
                      // the caller's locale.
                      if(body.status == null || body.status == 200 || body.status is String) {
                          Logger2.d("getOrderDetail good response")
                          return SpidResult(entity =OrderDetailMapper.toOrderDetail(body, locale))
                      }else {
                          Logger2.d("getOrderDetail bad response")
                          return SpidResult<OrderDetail>(
                              errKey = body.status.toString(),
                              exception = Exception(responseOrder.message())
                          )
                      }
                  }
            // Reached when the code is not 200 or the body is missing, since both branches above
            // return.
            SpidResult<OrderDetail>(exception = Exception(responseOrder.message()))
        }
        catch (e: Exception){
            Logger2.d(e)
            SpidResult<OrderDetail>(exception = e)
        }
    }

    // ---- from CommonRemoteImpl.5.kt ----

  override suspend fun getCheckout(
        token: String,
        consumer: String,
        country: String,
        checkoutId: String,
        cartId: String
    ): SpidResult<Checkout> {
        return try {

            // Arguments reach getCheckout by position: token, checkout API key, consumer, country,
            // checkoutId, cartId.
            val response = webServiceRetrofitCheckout.getCheckout(
                token,
                NetworkConstants.checkout,
                consumer,
                country,
                checkoutId,
                cartId
            )
            val code = response.code()
            val body = response.body()

            // A checkout is returned only for HTTP 200 with a body whose status is null; any
            // status, even 200, counts as failure. Every failure carries an Exception without a
            // message and no error key, so callers cannot tell the cases apart.
            if (code == 200) {
                if (body != null) {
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
            // Arguments reach getCategories by position: consumer and country from Headers, then
            // the content API key.
            val result = webServiceRetrofitCms.getCategories(
                headers.consumer,
                headers.country,
                NetworkConstants.apiCms
            )
            val code = result.code()
            // The early failure needs both a non-200 code and a body; a non-200 code without a
            // body falls into the else branch instead. For example, 500 with a body gives the
            // reason phrase, 500 without a body gives "No body", and 200 with an empty list gives
            // "Empty category list". A non-empty list is wrapped into CategoriesResponse2 through
            // Content2.
            if (code != 200 && result.body() != null) {
                SpidResult<CategoriesResponse2>(
                    exception = Exception(result.message())
                )
            } else {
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
            // Arguments reach changeSeller by position: token, cart API key, consumer, country,
            // request body.
            val result = webServiceRetrofitCart.changeSeller(
                token,
                NetworkConstants.cart,
                consumer,
                country,
                body
            )
            val code = result.code()
            // This local body hides the body parameter, so from here on body means the response,
            // not the request.
            val body = result.body()
            when {
                code == 200 && body != null -> {
                    // A status of null or 200 returns the response. Any other status becomes a
                    // string error key along with the reason phrase.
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

            // Arguments reach addBankAccount by position: token, payment API key, consumer,
            // country, account data.
            val response = webServiceRetrofitPaymentCheckout.addBankAccount(
                token,
                NetworkConstants.payment,
                consumer,
                country,
                data
            )
            val body = response.body()

            return when {
                // Success needs any 2xx code and a body with a null status. Both branches cast the
                // body, so a missing body throws and ends in the catch block. Otherwise a failure
                // carries the body's errorKey with the reason phrase.
                response.isSuccessful && (body as UserBankAccountsResponse).status == null -> SpidResult(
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
            // The "Bearer " prefix is added here, so token must be passed without it. Retrofit
            // leaves body null for non-2xx answers, so in practice a body is present only for 2xx,
            // and no status field is checked.
            val result = webServiceRetrofitCartV3WithoutNull.sendVtexEvent(
                "Bearer $token",
                NetworkConstants.cart,
                consumer,
                country,
                body
            )
            val body = result.body()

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
        categoryId: String?,
        page: Int?,
        pageSize: Int?
    ): SpidResult<ProductsResponse> {
        return try {
            // Arguments reach getSimilarProducts by position: token, country, catalog API key,
            // consumer, productId, then categoryId, page and pageSize, which may be null.
            val response = webServiceRetrofitCatalog.getSimilarProducts(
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
                // HTTP 200 with a body whose status is null or 200 succeeds. Another status
                // becomes its string error key, and all other outcomes give the reason phrase.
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

            // pathCategory is declared non-null, so the safe calls act only on its fields: a null
            // consumer, category, orderBy or xCountry is sent as an empty string. flag is passed
            // in the position that getCollection fills with onlyAvailable.
            val response = webServiceRetrofitCatalog.getProductsByCategory(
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
                // Any HTTP 200 with a body succeeds here; the body's status is not inspected.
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

    // ---- from CommonRemoteImpl.6.kt ----
    override suspend fun updateUserPrivacyPolicyHome(
        consumerId: String,
        country: String,
        body: UpdateUserPrivacyPolicyBody,
        token: String
    ): SpidResult<UpdateUserResponse> =
        try {
            // Sends a fixed true acceptance flag. updateUserPrivacyPolicy further down sends
            // body.acceptPrivacyPolicies in that slot instead, so the two differ in what they can
            // record.
            val response = webServiceRetrofit.updatePrivacyPolicy(
                NetworkConstants.apiKey,
                token,
                consumerId, country, true,
                body
            )
            if (response.code() == 200) {
                // This local body hides the request parameter of the same name. A status of null
                // or 200 returns it, and any other status becomes its string error key.
                val body = response.body()
                if (body != null) {
                    if (body.status == null || body.status == 200) {
                        SpidResult(entity = body)
                    } else {
                        SpidResult(errKey = body.status.toString(), exception = Exception(response.message()))
                    }
                } else
                    SpidResult(exception = Exception(response.message()))
            } else
                SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun getSeller(
        consumerId: String,
        country: String,
        body: SellerRequestBody,
        token: String
    ): SpidResult<Seller> =
        try {
            // Only the cart API key, country, consumerId and request body are sent; token is not
            // passed to getSellers.
            val response =
                webServiceRetrofitCartV3.getSellers(NetworkConstants.cart, country, consumerId, body)
            if (response.code() == 200) {
                val res = response.body()
                if (res != null) {
                    // A store in the body is the entity. Without a store, an error object is
                    // wrapped into a Seller and also returned as a successful entity, so callers
                    // must inspect the Seller to tell the cases apart. With neither, the reason
                    // phrase is returned.
                    if (res.store != null) SpidResult(entity = res.store!!)
                    else {
                        if (res.error == null) SpidResult(exception = Exception(response.message()))
                        else SpidResult(entity = Seller(res.error!!))
                    }
                } else
                    SpidResult(exception = Exception(response.message()))
            } else
                SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun getLimits(
        consumerId: String,
        country: String,
        token: String,
        sku: String
    ): SpidResult<Limits> =
        try {
            // Arguments reach getProductBySku by position: catalog API key, country, consumerId,
            // sku, token.
            val response =
                webServiceRetrofitCatalog.getProductBySku(
                    NetworkConstants.catalog,
                    country,
                    consumerId,
                    sku,
                    token
                )
            // An HTTP 200 without a body throws at !!, and the catch logs it and returns it as the
            // exception. A body is converted with toProductLimits.
            if (response.code() == 200) SpidResult(entity = response.body()!!.toProductLimits())
            else SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun updateUser(
        consumerId: String,
        country: String,
        body: UpdateUserIsAdultBody,
        token: String
    ): SpidResult<UpdateUserResponse> =
        try {
            // Sends the adult-flag update with the API key, token, consumerId and country by
            // position.
            val response = webServiceRetrofit.updateUserIsAdult(
                NetworkConstants.apiKey,
                token,
                consumerId, country, body
            )
            if (response.code() == 200) {
                val res = response.body()
                if (res != null) {
                    // A status of null or 200 returns the body. Any other status becomes its
                    // string error key with the reason phrase.
                    if (res.status == null || res.status == 200) {
                        SpidResult(entity = res)
                    } else {
                        SpidResult(
                            errKey = res.status.toString(),
                            exception = Exception(response.message())
                        )
                    }
                } else
                    SpidResult(exception = Exception(response.message()))
            } else
                SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun postRefreshCookies(
        consumerId: String,
        country: String,
        firstCookie: String,
        secondCookie: String,
        thirdCookie: String,
        token: String
    ): SpidResult<RefreshCookiesResponse> =
        try {
            // The three cookies are sent joined in one header value
            val cookies = "$firstCookie; Cookie: $secondCookie; Cookie: $thirdCookie"

            // Sends the joined cookie string, for example "a; Cookie: b; Cookie: c" for inputs
            // "a", "b" and "c", followed by token.
            val response = webServiceRetrofit.refreshCookies(
                NetworkConstants.apiKey,
                consumerId,
                country,
                cookies, token
            )
            if (response.code() == 200 && response.body() != null) {
                val cookiesResponse: RefreshCookiesResponse? = response.body()
                if (cookiesResponse != null) {
                    // A status alone does not fail: it fails only when cookies is also null, and
                    // then the body's own message becomes the exception text. A body with cookies
                    // is returned whatever its status.
                    if (cookiesResponse.status != null && cookiesResponse.cookies == null) {
                        SpidResult(exception = Exception(cookiesResponse.message))
                    } else SpidResult(entity = response.body())
                } else SpidResult(exception = Exception("No body"))
            } else SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    // Any response other than HTTP 200 with a body comes back as an empty card list rather than an
    // error, so an empty entity can mean either no cards or a failed request. Only a thrown
    // failure yields an exception.
    override suspend fun getListCards(consumerId: String, country: String, token: String): SpidResult<List<PaymentCard>> =
        try {
            val response = webServiceRetrofitPaymentCheckout.getPaymentCards(
                consumerId,
                NetworkConstants.payment,
                country,
                token
            )
            if (response.code() == 200 && response.body() != null) SpidResult(entity = response.body()!!)
            else SpidResult(entity = emptyList())
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun sendLoginCredentials(credentials: LoginCredentialsDataPackage): SpidResult<LoginCredentials> =
        try {
            val response = webServiceRetrofit.login(
                credentials.xConsumer,
                NetworkConstants.apiKey,
                credentials.xCountry,
                credentials.toLoginCredentialsData()
            )
            val body = response.body()
            // check throws IllegalStateException("error") when the code is not 200 or the body is
            // missing. The catch below logs it and returns it as the exception, and the body is
            // smart-cast to non-null after this line.
            check(response.code() == 200 && body != null) { "error" }
            // A null errorKey is the only success path. Every non-null key, listed or not, goes
            // through mapLoginError, so the branches differ only in that "U001" also logs a
            // separate exception first.
            when (body.errorKey) {
                null -> {
                    SpidResult(entity = body.toLoginCredentialsModel())
                }
                "err_key_login_not_existing_account" -> mapLoginError(response)
                "err_key_login_exceeded_max_attempts" -> mapLoginError(response)
                "err_key_login_wrong_credentials" -> mapLoginError(response)
                "err_key_login_general" -> mapLoginError(response)
                "U001" -> {
                    Logger.d(Exception("Brazil migration error"))
                    mapLoginError(response)
                }
                "err_key_login_wrong_country_account" -> mapLoginError(response)
                else -> mapLoginError(response)
            }
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(entity = null, exception = e)
        }

    /**
     * A login answer that carries an error key: the key goes to the caller, with the message.
     */
    private fun mapLoginError(response: Response<LoginCredentialsResponse>): SpidResult<LoginCredentials> {
        // The exception text falls back to the error key when the body has no message. For
        // example, message null and key "err_key_login_general" give both an error key and an
        // exception text of "err_key_login_general". With no body at all, both are null.
        val body = response.body()
        return SpidResult(errKey = body?.errorKey, exception = Exception(body?.message ?: body?.errorKey))
    }

    /** A 2xx answer that has a body. */
    private fun successfulResult(response: Response<*>): Boolean = response.isSuccessful && response.body() != null

    // ---- from CommonRemoteImpl.7.kt ----

    override suspend fun getBankAccounts(
        xVtexAuthStoreForUser: String,
        baseUrlUser: String,
        userId: String
    ): SpidResult<UserBankAccountsResponse> {
        return try {
            // Arguments reach getBankAccounts by position: xVtexAuthStoreForUser, payment API key,
            // baseUrlUser, userId.
            val response = webServiceRetrofitPaymentCheckout.getBankAccounts(
                xVtexAuthStoreForUser,
                NetworkConstants.payment,
                baseUrlUser,
                userId,
            )

            // successfulResult accepts any 2xx with a body, so the !! below cannot throw; no
            // status field is checked.
            if (successfulResult(response)) {
                val data = response.body()!!

                SpidResult(
                    entity = data
                )
            } else {
                SpidResult(
                    exception = Exception(
                        response.message()
                    )
                )
            }
        } catch (e: Exception) {
            Logger2.logger.error(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun deleteAccount(
        token: String,
        urlUsers: String,
        accountId: String,
        body: DeleteAccountBody
    ): SpidResult<DeleteAccountResponse> {
        return try {
            // Arguments reach deleteAccount by position: API key, accountId, token, urlUsers,
            // body.
            val response = webServiceRetrofit.deleteAccount(
                NetworkConstants.apiKey,
                accountId,
                token,
                urlUsers,
                body
            )

            if (response.code() == 200 && response.body() != null) {
                val statusCode = response.body()!!.status
                // A status other than null or 200 becomes a string error key, for example 403
                // becomes "403". Otherwise the body is the entity.
                if (statusCode != null && statusCode != 200) {
                    SpidResult(
                        errKey = statusCode.toString(),
                        exception = Exception(response.message())
                    )
                }else {
                    SpidResult(entity = response.body())
                }
            }else {
                SpidResult(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            Logger2.logger.error(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun getAddress(
        xVtexAuthStoreForUser: String,
        urlUsers: String,
        userId: String,
        addressId: String
    ): SpidResult<Address> {
        return try {
            // Arguments reach getAddress by position: addressId, userId, API key,
            // xVtexAuthStoreForUser, urlUsers. The backend address is converted with toAddress; no
            // status is checked.
            val response = webServiceRetrofitAddresses.getAddress(
                addressId,
                userId,
                NetworkConstants.apiKey,
                xVtexAuthStoreForUser,
                urlUsers,
            )

            if (response.code() == 200 && response.body() != null) {
                SpidResult(
                    entity = response.body()!!.toAddress()
                )
            } else {
                SpidResult(
                    exception = Exception(
                        response.message()
                    )
                )
            }
        } catch (e: Exception) {
            Logger2.logger.error(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun validateCupon(
        xVtexAuthStoreForUser: String,
        baseUrlSeller: String,
        orderFormId: String,
        cuponCode: String,
        body: CuponBody
    ): SpidResult<CuponValidationsResponse> {
        return try {
            // Arguments reach addCoupon by position: xVtexAuthStoreForUser, cart API key,
            // baseUrlSeller, orderFormId, cuponCode, body.
            val response = webServiceRetrofitCartV2.addCoupon(
                xVtexAuthStoreForUser,
                NetworkConstants.cart,
                baseUrlSeller,
                orderFormId,
                cuponCode,
                body
            )
            // Only the coupon's status and message are copied into the result. A non-200 code or a
            // missing body returns a null entity with no exception, so only a thrown failure sets
            // the exception, and that failure is not logged.
            if (response.code() == 200) {
                val coupon = response.body()
                if (coupon != null) {
                    SpidResult(
                        entity = CuponValidationsResponse(
                            coupon.status,
                            coupon.message,
                        )
                    )
                } else {
                    SpidResult(
                        entity = null
                    )
                }
            } else {
                SpidResult(
                    entity = null
                )
            }
        } catch (e: Exception) {
            SpidResult(
                exception = e
            )
        }
    }

    override suspend fun updateUserPrivacyPolicy(
        xVtexAuthStoreForUser: String,
        urlUsers: String,
        body: UpdateUserPrivacyPolicyBody,
        userId: String
    ): SpidResult<UpdateUserResponse> {
        return try {
            // Arguments are sent by position: API key, userId, xVtexAuthStoreForUser, urlUsers,
            // the body's acceptPrivacyPolicies flag, and the body.
            val response =
                webServiceRetrofit.updatePrivacyPolicy(
                    NetworkConstants.apiKey,
                    userId,
                    xVtexAuthStoreForUser,
                    urlUsers,
                    body.acceptPrivacyPolicies,
                    body
                )
            if (response.code() == 200 && response.body() != null) {
                val statusCode = response.body()!!.status
                // Same status rule as deleteAccount: a status other than null or 200 becomes its
                // string error key.
                if (statusCode != null && statusCode != 200) {
                    SpidResult(
                        errKey = statusCode.toString(),
                        exception = Exception(response.message())
                    )
                }else {
                    SpidResult(entity = response.body())
                }
            } else {
                SpidResult(
                    exception = Exception(response.message())
                )
            }
        } catch (e: Exception) {
            Logger2.logger.error(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun unregisterFirebaseNotificationsToken(
        xVtexAuthStoreForUser: String,
        urlUsers: String,
        userId: String,
        tokenId: String
    ) {
        // Removes the device token wrapped in DeleteDeviceBody. The response is not read, so only
        // thrown failures are seen, and they are logged as an error plus an info line with the
        // message.
        try {
            webServiceRetrofitNotifications.deleteDeviceNotifications(
                userId,
                urlUsers,
                xVtexAuthStoreForUser,
                NetworkConstants.apiKey,
                DeleteDeviceBody(tokenId)
            )
        } catch (e: Exception) {
            Logger2.logger.error(e)
            e.message?.let { Logger2.logger.info("NotificationsToken: $it") }
        }
    }

    override suspend fun updateUser(
        xVtexAuthStoreForUser: String,
        baseUrlUsers: String,
        body: UpdateUserBody,
        accountId: String,
        isNewSignature: Boolean, // sent as true, or left out (null) when false
        isNewBackend: Boolean, // chooses updateUserV2 over updateUser
    ): SpidResult<UpdateUserResponse> {
        return try {
            // isNewBackend chooses updateUserV2 over updateUser with the same arguments. takeIf
            // turns a true isNewSignature into true and false into null, so false is never sent.
            val response = if (isNewBackend) {
                webServiceRetrofit.updateUserV2(
                    NetworkConstants.apiKey,
                    accountId,
                    xVtexAuthStoreForUser,
                    baseUrlUsers,
                    body,
                    isNewSignature.takeIf { it }
                )
            } else {
                webServiceRetrofit.updateUser(
                    NetworkConstants.apiKey,
                    accountId,
                    xVtexAuthStoreForUser,
                    baseUrlUsers,
                    body,
                    isNewSignature.takeIf { it }
                )
            }

            if (response.code() == 200 && response.body() != null) {
                val statusCode = response.body()!!.status
                val body = response.body()!!
                // On failure the numeric status is not used as the key: the body's errorKey and
                // visualError are passed on, each as an empty string when missing, together with
                // the reason phrase.
                if (statusCode != null && statusCode != 200) {
                    SpidResult(
                        errKey = body.errorKey.orEmpty(),
                        visualError = body.visualError.orEmpty(),
                        exception = Exception(response.message())
                    )
                }else {
                    SpidResult(
                        entity = response.body()
                    )
                }
            } else {
                SpidResult(
                    exception = Exception(response.message())
                )
            }
        } catch (e: Exception) {
            Logger2.logger.error(e)
            SpidResult(
                exception = e
            )
        }
    }

    // ---- from CommonRemoteImpl.8.kt ----

    override suspend fun deletePaymentMethod(
        token: String,
        userId: String,
        email: String,
        cardId: String
    ): SpidResult<DeleteCardState> {
        try {
            // Arguments reach deleteCard by position: token, payment API key, userId, email,
            // cardId.
            val response =
                webServiceRetrofitPaymentCheckout.deleteCard(
                    token,
                    NetworkConstants.payment,
                    userId,
                    email,
                    cardId
                )

            return if (response.code() == 200 && response.body() != null) {
                // The body's toString() text is passed to JsonUtils.formatJson, and the result is
                // parsed twice below.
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

                val cardList = try {
                    JsonUtils.fromJson<List<PaymentCard>>(
                        responseBody,
                        object : TypeToken<List<PaymentCard>>() {}.type
                    )
                } catch (e: java.lang.Exception) {
                    null
                }

                // Both fields may be set, both may be null, or only one, depending on which parse
                // succeeded; callers decide from DeleteCardState which applies.
                val state =
                    DeleteCardState(
                        cards = cardList,
                        error = error
                    )
                SpidResult(entity = state)
            } else {
                // A non-200 code or a missing body is still a successful result, holding an empty
                // DeleteCardState rather than an exception.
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
            // Arguments reach getBanks by position: token, payment API key, userId, email; any 2xx
            // with a body is accepted as the bank list.
            val response =
                webServiceRetrofitPaymentCheckout.getBanks(token, NetworkConstants.payment, userId, email)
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
            val response = webServiceRetrofit.getAuthToken(NetworkConstants.apiKey, username)
            // An HTTP 200 without a body throws at !! and ends in the catch block. The entity
            // keeps only the token and sets status 0 and an empty message, whatever the server
            // sent; a null token gives the reason phrase.
            if (response.code() == 200) {
                val tokenResponse = response.body()!!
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
            // Unlike getCollection, consumer, collectionId, page and pageSize are required here:
            // any of them being null throws at !! before the request is made, and the catch
            // returns that as the exception. orderBy and xCountry still default to empty strings.
            val response = webServiceRetrofitCatalog.getProductsByCollection(
                xConsumer = category.consumer!!,
                seller = token,
                apiKey = NetworkConstants.catalog,
                fq = "H:${category.collectionId!!}",
                page = category.page!!,
                pageSize = category.pageSize!!,
                orderBy = category.orderBy ?: "",
                onlyAvailable = filtered,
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
            // Sends token before userId with the contests API key. Any HTTP 200 with a body is the
            // restriction list; no status is checked.
            val response =
                webServiceRetrofitCms.getSaleRestrictions(token, userId, NetworkConstants.contests)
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
            // Arguments reach generateTransaction by position: token, checkout API key, userId,
            // email, body.
            val response =
                webServiceRetroPaymentBtnCheckout.generateTransaction(token, NetworkConstants.checkout, userId, email, body)
            // Success needs HTTP 200, a body and a null status. Every other case gives an
            // Exception without a message, and thrown failures are not logged.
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
            // Arguments reach changePassword by position: token, userId, API key, body.
            val resp = webServiceRetrofit.changePassword(token, userId, NetworkConstants.apiKey, body)
            return if (resp.code() == 200 && resp.body() != null) {
                val respBody = resp.body()!!
                if (respBody.status != null && respBody.status != 200) {
                    // When the message is exactly "Wrong Credentials" that text itself becomes the
                    // error key; otherwise the body's errKey, or an empty string, is used. For
                    // example, status 401 with message "Wrong Credentials" gives error key "Wrong
                    // Credentials".
                    val errKey = if (respBody.message == "Wrong Credentials") {
                        respBody.message ?: ""
                    } else {
                        respBody.errKey ?: ""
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

/**
 * The exact, case-sensitive typeList value that getPersonalizeOrFrequentProductsList checks for to
 * ask for recommended products instead of frequent ones.
 */
private const val PRODUCTS_FOR_YOU = "recommended_for_you"
