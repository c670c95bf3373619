/*
 * Declares the network calls for users: login and sessions, account and privacy updates, bank
 * accounts and cards, addresses, sellers, catalog and product lists, checkout, coupons, payments,
 * orders and notification tokens. Every method is suspend, so calls run inside a coroutine, and
 * all but the two notification-token calls wrap their answer in SpidResult. The interface holds no
 * state, so each call is handed its own token, ids, country or cookies by the caller.
 */
package app.user.data

import app.cart.Limits
import app.catalog.CatalogSegmentResponse
import app.deletecard.DeleteCardState
import app.delivery.UrlResponseBody
import app.dto.AuthenticatorTokenEntity
import app.dto.LoginCredentials
import app.dto.UserEntity
import app.dto.UserExistBody
import app.dto.UserSessionEntity
import app.pricing.CategoriesResponse as CategoriesResponse2
import app.result4.ResultStatus
import app.result4.SpidResult
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountResponse
import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserIsAdultBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserResponse
import com.norvilio.reg.spid35app.data.remote.model.validationcode.RequestValidationCodeBody
import com.norvilio.reg.spid35app.domain.catalog.model.Headers
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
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
import com.norvilio.reg.spid35app.domain.model.contests.ContestsResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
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
import faq.FaqPolicyTermsResponse
import seller.Seller
import java.util.Locale
import retrofit2.http.Body as Payload
import app.user.data.UserRemoteApi

interface UserRemoteApi {
    //LOGIN FUNCTIONS
    suspend fun sendLoginCredentials(credentials: LoginCredentialsDataPackage): SpidResult<LoginCredentials>

    /**
     * Returns nothing, so the signature gives the caller no outcome to check;
     * saveNotificationsToken has the same shape.
     */
    suspend fun unregisterFirebaseNotificationsToken(xVtexAuthStoreForUser: String, urlUsers: String, userId: String, tokenId: String)

    /**
     * Payload is retrofit2.http.Body under another name and marks data as the request body when
     * this runs as a Retrofit endpoint; it is the only annotated parameter in the interface.
     */
    suspend fun deleteBankAccount(token: String, consumer: String, sessionId: String, @Payload data: AddBankAccountData): SpidResult<UserBankAccountsResponse>

    /**
     * One of two updateUser overloads; Kotlin picks by argument types, and this one takes an
     * UpdateUserIsAdultBody, whereas the other takes an UpdateUserBody plus two Boolean flags.
     */
    suspend fun updateUser(consumerId: String, country: String, body: UpdateUserIsAdultBody, token: String): SpidResult<UpdateUserResponse>

    /**
     * Takes the same UpdateUserBody as the six-argument updateUser but is passed token, consumer
     * and sessionId instead of xVtexAuthStoreForUser, baseUrlUsers and accountId.
     */
    suspend fun updateUserWithTermsAndConditions(token: String, consumer: String, body: UpdateUserBody, sessionId: String): SpidResult<UpdateUserResponse>

    suspend fun getSegmentId(cookies: String, input: String): SpidResult<CatalogSegmentResponse>

    /**
     * editBankAccount, saveBankAccount and deleteBankAccount all return UserBankAccountsResponse,
     * but only this one is given cookies and a url rather than a token.
     */
    suspend fun editBankAccount(cookies: String, url: String, input: String, data: AddBankAccountData): SpidResult<UserBankAccountsResponse>

    /**
     * Returns the same FullUserModel type that UserLocalDataSource.saveFullUser accepts.
     */
    suspend fun getFullUser(userId: String, location: String, vtex: String): SpidResult<FullUserModel>

    suspend fun getLimits(consumerId: String, country: String, token: String, sku: String): SpidResult<Limits>

    suspend fun getRestrictions(userId: String, token: String): SpidResult<List<Restriction>>

    //CATEGORIES
    suspend fun getCategories(headers: Headers): SpidResult<CategoriesResponse2>

    /**
     * uid, token and idDoc come in that order here and in getOrdersInCourse and validateCpf; all
     * three are Strings, so a swapped argument still compiles.
     */
    suspend fun getUrlPayMethod(uid: String, token: String, idDoc: String, body: UrlRequestBody): SpidResult<UrlResponseBody>

    /**
     * getCollection, getCollectionPaging and getCategory all take a PathCategory and one Boolean
     * and return CollectionResponse; they differ in the first argument and the Boolean's name.
     */
    suspend fun getCollection(token: String, category: PathCategory, onlyAvailable: Boolean): SpidResult<CollectionResponse>

    suspend fun getOrdersInCourse(uid: String, token: String, idDoc: String, locale: Locale): SpidResult<OrderList>

    /**
     * Returns the created Address, whereas updateAddress returns only a GenericResponse.
     */
    suspend fun createAddress(cookie: String, address: Address, token: String, idDoc: String): SpidResult<Address>

    suspend fun refreshUserSession(cookie: String, uid: String, token: String): SpidResult<UserSessionEntity>

    /**
     * cookies is nullable here, unlike the cookies argument of authorizePayment.
     */
    suspend fun getFaqPolicyTerms(cookies: String?, appUrl: String, segment: String): SpidResult<FaqPolicyTermsResponse>

    suspend fun getUpsellingInfo(uid: String, token: String): SpidResult<UpsellingResponse>

    /**
     * Shares its four arguments with getPersonalizeOrFrequentProductsList, which adds typeList;
     * both return ProductsResponse, as does getSimilarProductsList.
     */
    suspend fun getProductsThoughtForYou(token: String, countryIso: String, user: String, userVtex: String): SpidResult<ProductsResponse>

    /**
     * A success may carry null as well as true or false, so callers must handle three cases.
     */
    suspend fun userExist(userExist: UserExistBody, xConsumer: String, userVtex: String): SpidResult<Boolean?>

    suspend fun getContests(token: String, consumer: String): SpidResult<ContestsResponse>

    suspend fun getPrime(token: String, consumer: String): SpidResult<Prime>

    /**
     * Takes token, consumer and country, the same leading trio as changeSeller, getCheckout and
     * saveBankAccount.
     */
    suspend fun sendVtexEvent(token: String, consumer: String, country: String, body: VtexEventRequestBody): SpidResult<VtexEventResponse>

    suspend fun getPersonalizeOrFrequentProductsList(token: String, countryIso: String, user: String, userVtex: String, typeList: String): SpidResult<ProductsResponse>

    //SELLER
    suspend fun changeSeller(token: String, consumer: String, country: String, body: ChangeSellerRequestBody): SpidResult<ChangeSellerResponse>

    /**
     * Returns a Seller, the type UserLocalDataSource.setSelectedSeller accepts.
     */
    suspend fun getSeller(consumerId: String, country: String, body: SellerRequestBody, token: String): SpidResult<Seller>

    //ADDRESSES
    suspend fun getOrderDetail(authorization: String, userVtex: String, countryId: String, orderId: String, locale: Locale, withCheckout: Boolean, withPrime: Boolean): SpidResult<OrderDetail>

    /**
     * checkoutId and cartId are both Strings, so their order must match the declaration; the
     * compiler cannot catch a swap.
     */
    suspend fun getCheckout(token: String, consumer: String, country: String, checkoutId: String, cartId: String): SpidResult<Checkout>

    suspend fun saveBankAccount(token: String, consumer: String, country: String, data: AddBankAccountData): SpidResult<UserBankAccountsResponse>

    /**
     * Unlike createAddress, the caller passes both user and userVtex identifiers and gets no
     * Address back.
     */
    suspend fun updateAddress(token: String, countryIso: String, address: Address, user: String, userVtex: String): SpidResult<GenericResponse>

    //PRIVACY
    suspend fun getSimilarProductsList(token: String, consumer: String, country: String, productId: String, categoryId: String?, page: Int?, pageSize: Int?): SpidResult<ProductsResponse>

    suspend fun getCategory(country: String, pathCategory: PathCategory, flag: Boolean): SpidResult<CollectionResponse>

    //PAYMENT
    suspend fun getBankAccounts(xVtexAuthStoreForUser: String, baseUrlUser: String, userId: String): SpidResult<UserBankAccountsResponse>

    /**
     * Sends the same UpdateUserPrivacyPolicyBody as updateUserPrivacyPolicy, but with consumerId,
     * country and token rather than the store header, urlUsers and userId.
     */
    suspend fun updateUserPrivacyPolicyHome(consumerId: String, country: String, body: UpdateUserPrivacyPolicyBody, token: String): SpidResult<UpdateUserResponse>

    /**
     * The three cookies are positional Strings; passing them in another order still compiles.
     */
    suspend fun postRefreshCookies(consumerId: String, country: String, firstCookie: String, secondCookie: String, thirdCookie: String, token: String): SpidResult<RefreshCookiesResponse>

    /**
     * Remote cards come back as PaymentCard, while UserLocalDataSource.getPaymentCards yields
     * Cookie items, so the two lists are not interchangeable.
     */
    suspend fun getListCards(consumerId: String, country: String, token: String): SpidResult<List<PaymentCard>>

    suspend fun getAddress(xVtexAuthStoreForUser: String, urlUsers: String, userId: String, addressId: String): SpidResult<Address>

    suspend fun updateUserPrivacyPolicy(xVtexAuthStoreForUser: String, urlUsers: String, body: UpdateUserPrivacyPolicyBody, userId: String): SpidResult<UpdateUserResponse>

    suspend fun updateUser(xVtexAuthStoreForUser: String, baseUrlUsers: String, body: UpdateUserBody, accountId: String, isNewSignature: Boolean, isNewBackend: Boolean): SpidResult<UpdateUserResponse>

    /**
     * token, userId and email lead here, in getBankList and in payOrder.
     */
    suspend fun deletePaymentMethod(token: String, userId: String, email: String, cardId: String): SpidResult<DeleteCardState>

    suspend fun getBankList(token: String, userId: String, email: String): SpidResult<List<Bank>>

    suspend fun getAuthToken(username: String): SpidResult<AuthenticatorTokenEntity>

    /**
     * orderFormId and cuponCode go as separate arguments besides the CuponBody.
     */
    suspend fun validateCupon(xVtexAuthStoreForUser: String, baseUrlSeller: String, orderFormId: String, cuponCode: String, body: CuponBody): SpidResult<CuponValidationsResponse>

    /**
     * body is the only nullable request body in the interface, so callers may pass none.
     */
    suspend fun authorizePayment(cookies: String, vtex: String, accountName: String, session: String, paymentId: String, body: AuthorizePaymentBody?): SpidResult<AuthorizePaymentResponse>

    suspend fun saveNotificationsToken(token: String, countryId: String, userVtex: String, linkDevice: LinkDevice)

    suspend fun validateCpf(cpf: String, uid: String, token: String, idDoc: String): SpidResult<Boolean>

    /**
     * The account is chosen by accountId under urlUsers, and the outcome comes back as a
     * DeleteAccountResponse.
     */
    suspend fun deleteAccount(token: String, urlUsers: String, accountId: String, body: DeleteAccountBody): SpidResult<DeleteAccountResponse>

    //Cards
    suspend fun getCollectionPaging(token: String, category: PathCategory, filtered: Boolean): SpidResult<CollectionResponse>

    //REQ CODE
    suspend fun requestValidationCode(body: RequestValidationCodeBody, token: String, consumer: String): SpidResult<ResultStatus>

    /**
     * Returns a UserEntity rather than the ResultStatus that requestValidationCode returns.
     */
    suspend fun changePassword(body: ChangePasswordBody, userId: String, token: String): SpidResult<UserEntity>

    /**
     * Payment details travel in PaymentRequestBody; unlike the body of authorizePayment, this one
     * cannot be null.
     */
    suspend fun payOrder(token: String, userId: String, email: String, body: PaymentRequestBody): SpidResult<PaymentResponseBody>
}
