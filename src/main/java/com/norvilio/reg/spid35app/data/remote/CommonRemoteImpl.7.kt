package com.norvilio.reg.spid35app.data.remote

import app.result4.SpidResult
import app.user.data.UserRemoteApi
import mapper.toAddress
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountResponse
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserResponse
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.CuponBody
import com.norvilio.reg.spid35app.domain.model.checkout.CuponValidationsResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.network.NetworkConstants
import notification.DeleteDeviceBody
import logging.Logger as Logger2

/**
 * Implements UserRemoteApi. Every call that returns a value wraps its outcome in a SpidResult, so
 * exceptions are returned to the caller instead of being thrown.
 */
class CommonRemoteImpl(
    private val userApi: UserApi,
    private val cartApi: VtexEventApi,
    private val addressApi2: AddressDetailApi,
    private val paymentApi: ChangeSellerApi,
    private val authApi: OrdersApi,
    private val checkoutApi: CouponApi,
    private val addressService: AddressApi,
    private val addressApi: CmsApi,
    private val accountService: SellerApi,
    private val bannerService: FrequentProductsApi,
    private val notificationApi: NotificationDeviceApi,
    private val bankAccountApi: PaymentApi2
):UserRemoteApi {

    override suspend fun getBankAccounts(
        xVtexAuthStoreForUser: String,
        baseUrlUser: String,
        userId: String
    ): SpidResult<UserBankAccountsResponse> {
        return try {
            val response = bankAccountApi.getBankAccounts(
                xVtexAuthStoreForUser,
                NetworkConstants.getPayment(),
                baseUrlUser,
                userId,
            )

            // If the body is null here, the !! throws a NullPointerException. The catch below
            // turns it into an exception result.
            if (isSuccessful(response)) {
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
            val response = userApi.deleteAccount(
                NetworkConstants.getUsers(),
                accountId,
                token,
                urlUsers,
                body
            )

            // HTTP 200 alone does not mean success. The body's own status is checked next, and the
            // HTTP code and the body status can disagree.
            if (response.code() == 200 && response.body() != null) {
                val statusCode = response.body()!!.status
                // A null status counts as success. Any other value becomes the errKey. For
                // example, HTTP 200 with a body status of 404 gives errKey "404", and the
                // exception message is the reason phrase of the 200 response.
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
            val response = addressApi2.getAddress(
                addressId,
                userId,
                NetworkConstants.getUsers(),
                xVtexAuthStoreForUser,
                urlUsers,
            )

            // The body is mapped with toAddress, so an exception thrown during mapping also ends
            // in the catch.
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
            val response = checkoutApi.addCoupon(
                xVtexAuthStoreForUser,
                NetworkConstants.getCart(),
                baseUrlSeller,
                orderFormId,
                cuponCode,
                body
            )
            // Both a non-200 response and an empty body yield entity = null with no exception.
            // Callers cannot tell these apart from a request that succeeded but returned nothing.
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
            val response =
                userApi.updatePrivacyPolicy(
                    NetworkConstants.getUsers(),
                    userId,
                    xVtexAuthStoreForUser,
                    urlUsers,
                    body.acceptPrivacyPolicies,
                    body
                )
            if (response.code() == 200 && response.body() != null) {
                val statusCode = response.body()!!.status
                // Same rule as deleteAccount: a null or 200 body status is success, and any other
                // status is returned as errKey.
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
        // The response is not inspected and nothing is returned, so a rejected deletion goes
        // unnoticed. Failures are only logged and never reach the caller.
        try {
            notificationApi.deleteDeviceNotifications(
                userId,
                urlUsers,
                xVtexAuthStoreForUser,
                NetworkConstants.getUsers(),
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
            // Both endpoints take the same arguments. Only the backend switch decides which one is
            // called.
            val response = if (isNewBackend) {
                userApi.updateUserV2(
                    NetworkConstants.getUsers(),
                    accountId,
                    xVtexAuthStoreForUser,
                    baseUrlUsers,
                    body,
                    isNewSignature.takeIf { it }
                )
            } else {
                userApi.updateUser(
                    NetworkConstants.getUsers(),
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
                // Unlike the other update calls, errKey and visualError come from the body rather
                // than from the status code. Either one is an empty string when the server leaves
                // it null.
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
}
