package com.norvilio.reg.spid35app.data.remote

import addressmapper.toAddressBackEnd
import app.dto.UserExistBody
import ordermapper.toOrderDetail
import app.result4.SpidResult
import app.user.data.UserRemoteApi
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import com.norvilio.reg.spid35app.network.NetworkConstants
import device.link.LinkDevice
import java.util.Locale
import errors.ErrorInfo
import xs.a_2

/**
 * Each call turns failures into a SpidResult instead of throwing, so callers check the result
 * rather than catching.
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
    private val productsService: RecommendationApi,
    private val bannerService: FrequentProductsApi,
    private val notificationApi: NotificationDeviceApi,
) : UserRemoteApi {

    /**
     * Failures are absorbed here and the caller gets no signal, so a failed registration looks
     * like a successful one.
     */
    override suspend fun saveNotificationsToken(
        token: String,
        countryId: String,
        userVtex: String,
        linkDevice: LinkDevice
    ) {
        try {
            notificationApi.registerDevice(
                userVtex,
                countryId,
                token,
                NetworkConstants.apiKey,
                linkDevice
            )
        } catch (e: Exception) {
            a_2.a.d(e)
            // A null exception message skips this second call, while the first call above always
            // runs.
            e.message?.let {
                a_2.a.a("NotificationsToken: $it")
            }
        }
    }

    override suspend fun updateAddress(
        token: String,
        countryIso: String,
        address: Address,
        user: String,
        userVtex: String
    ): SpidResult<GenericResponse> {
        return try {
            val response = addressService.updateAddress(
                apiKey = NetworkConstants.apiKey,
                xConsumer = user,
                userVtex = userVtex,
                authorization = token,
                countryId = countryIso,
                address = address.toAddressBackEnd(),
            )

            // Only an exact 200 with a body counts; other 2xx codes such as 204 fall through to
            // the failure branch.
            if ((response.code() == 200) && response.body() != null) {
                val body = response.body()!!

                // The body's own status can mark a failure even on HTTP 200. A null status counts
                // as success, and a missing errKey becomes "".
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
            a_2.a.d(e)
            SpidResult<GenericResponse>(exception = e)
        }
    }

    override suspend fun getProductsThoughtForYou(
        token: String,
        countryIso: String,
        user: String,
        userVtex: String
    ): SpidResult<ProductsResponse> {
        return try {
            val response = productsService.getThoughtForYouProducts(
                authorization = token,
                userVtex = userVtex,
                isProd = NetworkConstants.personalize,
                countryId = countryIso,
                cookies = user
            )

            // A success response whose products list is null is still reported as a failure.
            if (response.isSuccessResponse() && response.body()!!.products != null) {
                SpidResult(entity = response.body()!!)
            } else {
                SpidResult<ProductsResponse>(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            SpidResult<ProductsResponse>(exception = e)
        }
    }

    override suspend fun userExist(
        userExist: UserExistBody,
        xConsumer: String,
        userVtex: String
    ): SpidResult<Boolean?> {
        return try {
            val response = userApi.checkUserExists(
                apiKey = NetworkConstants.apiKey,
                xConsumer = userVtex,
                userVtex = xConsumer,
                userExist = userExist //Body
            )
            // Only 200 yields an entity, and exists may itself be null, hence Boolean?. Every
            // other code gives an ErrorInfo without the response message.
            when (response.code()) {
                200 -> SpidResult(entity = response.body()?.exists)
                else -> SpidResult<Boolean?>(exception = ErrorInfo())
            }
        } catch (e: Exception) {
            a_2.a.d(e)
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
        return try {
            // Any typeList other than PRODUCTS_FOR_YOU, including an empty one, requests frequent
            // products.
            val response = when (typeList) {
                PRODUCTS_FOR_YOU -> {
                    productsService.getRecommendedProducts(
                        authorization = token,
                        userVtex = userVtex,
                        isProd = NetworkConstants.personalize,
                        countryId = countryIso,
                        cookies = user
                    )
                }
                else -> bannerService.getFrequentProducts(
                    authorization = token,
                    isProd = NetworkConstants.frequentProducts,
                    countryId = countryIso,
                    cookies = user,
                    userVtex = userVtex
                )
            }

            if (response.code() == 200 && response.body() != null) {
                val body = response.body()!!
                if (body.status != null && body.status != 200) {
                    // Here errKey is the numeric status as text (for example, 404 gives "404"),
                    // unlike updateAddress, which passes the body's errKey.
                    SpidResult(errKey = body.status.toString(),
                        exception = Exception(response.message()))
                } else {
                    SpidResult(entity = body)
                }
            } else {
                SpidResult<ProductsResponse>(exception = Exception(response.message()))
            }
        } catch (e: Exception) {
            a_2.a.d(e)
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

              // Either flag alone is enough to switch to the checkout endpoint.
              val responseOrder = if(withCheckout || withPrime)
                      authApi.getOrderCheckout(
                          cookies=authorization,
                          orderId = orderId,
                          userVtex = userVtex,
                          countryId = countryId,
                          isProd = NetworkConstants.orders
                        )
                    else
                        authApi.getOrderDetail(
                            cookies= authorization,
                            orderId = orderId,
                            userVtex = userVtex,
                            countryId = countryId,
                            isProd = NetworkConstants.orders
                        )

                  if(responseOrder.code() == 200 && responseOrder.body() != null) {
                      val body = responseOrder.body()!!

                      // A status held as a String is accepted as success. Only a non-null,
                      // non-String status other than 200 is an error; for example, 500 gives
                      // errKey "500".
                      if(body.status == null || body.status == 200 || body.status is String) {
                          a_2.a.a("getOrderDetail good response")
                          return SpidResult(entity =body.toOrderDetail(locale))
                      }else {
                          a_2.a.a("getOrderDetail bad response")
                          return SpidResult<OrderDetail>(
                              errKey = body.status.toString(),
                              exception = Exception(responseOrder.message())
                          )
                      }
                  }
            // This is reached only when the HTTP code is not 200 or the body is null.
            SpidResult<OrderDetail>(exception = Exception(responseOrder.message()))
        }
        catch (e: Exception){
            a_2.a.d(e)
            SpidResult<OrderDetail>(exception = e)
        }
    }


}
/**
 * This is compared with == against typeList, so the match is exact and case-sensitive.
 */
private const val PRODUCTS_FOR_YOU = "recommended_for_you"
