package com.norvilio.reg.spid35app.data.remote

import annotations.Payload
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

/**
 * Every call turns the HTTP outcome into a SpidResult. Exceptions from the request or from reading
 * the body are logged and returned as the error, so none of these methods throw.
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
      // With a null body, both the message and the error key are null, so the result carries an
      // error with no message.
      val error = Throwable(response.body()?.message)
      Logger.d(error)
      val errKey = response.body()?.errorKey
      return SpidResult(null, errKey, error)
    }

    override suspend fun deleteBankAccount(
      token: String,
      consumer: String,
      sessionId: String,
      @Payload data: AddBankAccountData,
    ): SpidResult<UserBankAccountsResponse> {
      return try {
        val response = webServiceRetrofitPaymentCheckout.deleteBankAccount(
          token = token,
          api = NetworkConstants.getPayment(),
          consumer = consumer,
          sessionId = sessionId,
          accountId = data.accountId,
        )
        // A status on the body marks a failed deletion.
        return if (response.isSuccessfulResponse() &&
          (response.body() as UserBankAccountsResponse).status == null
        ) {
          // The cast above has already shown the body is non-null, so this assertion cannot fail.
          SpidResult(data = response.body()!!)
        } else SpidResult(error = Exception(response.message()))
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(error = error)
      }
    }

    override suspend fun requestValidationCode(
      body: RequestValidationCodeBody,
      token: String,
      consumer: String,
    ): SpidResult<ResultStatus> {
      return try {
        val response = webServiceRetrofit.sendValidationCode(
          consumer,
          token,
          NetworkConstants.getApiKey(),
          body,
        )
        // Both the HTTP code and the status string inside the body must be "200". A null body
        // fails the second test.
        if (response.code() == 200 && response.body()?.status == "200") {
          SpidResult(data = ResultStatus.SUCCESS)
        } else {
          // A failure here is reported as data ERROR, not in the error field, so callers must
          // check the data value.
          SpidResult(data = ResultStatus.ERROR)
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(error = error)
      }
    }

    override suspend fun updateUserWithTermsAndConditions(
      token: String,
      consumer: String,
      body: UpdateUserBody,
      sessionId: String,
    ): SpidResult<UpdateUserResponse> {
      return try {
        val response = webServiceRetrofit.updateTerms(
          NetworkConstants.getApiKey(),
          sessionId,
          token,
          consumer,
          true,
          body,
        )
        return if (response.code() == 200) {
          val result = response.body()
          if (result != null) {
            val status = result.status
            // A body without a status counts as success. Only a numeric status other than 200
            // fails, and it is passed on as text, e.g. 404 becomes "404".
            if (status != null && status != 200) {
              SpidResult(error = Exception(response.message()), errorMessage = status.toString())
            } else {
              SpidResult(data = response.body())
            }
          } else {
            SpidResult(error = Exception(response.message()))
          }
        } else {
          SpidResult(error = Exception(response.message()))
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(error = error)
      }
    }

    override suspend fun getContests(
      token: String,
      consumer: String,
    ): SpidResult<ContestsResponse> {
      return try {
        val response = webServiceRetrofitCms.getContests(
          consumer,
          token,
          NetworkConstants.getContests(),
        )
        return if (response.code() == 200) {
          val result = response.body()
          if (result != null) {
            val status = result.status
            // Same rule as the terms update: a null status passes, and any other non-200 status
            // becomes the error message.
            if (status != null && status != 200) {
              SpidResult(error = Exception(response.message()), errorMessage = status.toString())
            } else {
              SpidResult(data = response.body())
            }
          } else {
            SpidResult(error = Exception(response.message()))
          }
        } else {
          SpidResult(error = Exception(response.message()))
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(error = error)
      }
    }

    override suspend fun getPrime(
      token: String,
      consumer: String,
    ): SpidResult<Prime> {
      return try {
        val response = webServiceRetrofitCms.getPrime(
          consumer,
          token,
          NetworkConstants.getContests(),
        )
        if (response.code() == 200) {
          val result = response.body()
          if (result != null) {
            SpidResult(data = response.body())
          } else {
            SpidResult(error = Exception(response.message()))
          }
        } else {
          SpidResult(error = Exception(response.message()))
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(error = error)
      }
    }

    override suspend fun getCollection(
      token: String,
      category: PathCategory,
      onlyAvailable: Boolean,
    ): SpidResult<CollectionResponse> {
      return try {
        val response = webServiceRetrofitCatalog.getProducts(
          consumer = category.consumer ?: "",
          token = token,
          api = NetworkConstants.getCatalog(),
          collectionId = "H:${category.collectionId}",
          orderBy = category.orderBy ?: "",
          available = onlyAvailable,
          xCountry = category.xCountry ?: "",
        )
        if (response.code() == 200) {
          val result = response.body()
          // An HTTP 200 with an empty body is treated as a failure, because there is no data to
          // return.
          if (result != null) {
            SpidResult(data = response.body())
          } else {
            SpidResult(error = Exception(response.message()))
          }
        } else {
          SpidResult(error = Exception(response.message()))
        }
      } catch (error: Exception) {
        Logger.d(error)
        SpidResult(error = error)
      }
    }
  }
