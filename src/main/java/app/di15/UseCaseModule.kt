/*
 * Provides use-case objects to the Dagger graph, each built from the AddressRepository binding
 * and, for composite use cases, from other use cases supplied by this same module. Dagger resolves
 * each parameter by type, so construction follows the dependency chains rather than file order:
 * GetConsumerLocalUseCase is built before GetConsumerUseCase, which feeds GetAuthTokenUseCase and
 * then LoginUseCase. Every provider is @Singleton, so each use case is created once per component
 * and that one instance reaches every injection site. The only qualified dependency is the
 * Encryptor named "RsaEncryptor" from CryptoModule.
 */
package app.di15

import app.address.GetAddressLocalUseCase
import app.categories.GetCategoriesSplitUseCase
import app.checkout.cookies.GetCookiesUseCase
import app.checkout.cookies.GetSegmentIdUseCase
import app.checkout.cookies.SaveAuthCookiesUseCase
import app.checkout.cookies.SaveCheckoutCookiesDomainUseCase
import app.common2.CommonDataProvider
import app.common2.EnvironmentTagUpdater
import app.config2.UrlResolver
import app.data.repository.AddressRepository
import app.domain.ChangePasswordUseCase
import app.domain.FetchStringUseCase
import app.domain.GetAuthTokenUseCase
import app.domain.GetAppRatingInfoUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetFaqPolicyTermsUseCase
import app.domain.GetLocaleLocalUseCase
import app.domain.GetOrdersInCourseUseCase
import app.domain.GetProductLimitsUseCase
import app.domain.IsSessionActiveUseCase
import app.domain.LoginUseCase
import app.domain.RequestValidationCodeUseCase
import app.domain.ResetCachedInfoUseCase
import app.domain.SaveAppRatingInfoUseCase
import app.domain.SaveAuthTokenUseCase
import app.domain.SaveLocaleLocalUseCase
import app.domain.SessionStatusGate
import app.domain.SetConsumerUseCase
import app.domain.SetFlagLocalUseCase
import app.domain.SaveSessionKeyUseCase as SetSessionKeyLocalUseCase
import app.domain.StoreStringUseCase
import app.inject.session.GetSellerLocalUseCase
import app.inject.session.GetSellerUseCase
import app.inject.session.RemoveSellerLocalUseCase
import app.inject.session.SaveSellerLocalUseCase
import app.user.ForceSaveFullUserUseCase
import app.user.GetFullUserFromCartUseCase
import app.user.GetFullUserLocalUseCase
import app.user.GetFullUserUseCase
import app.user.SaveUserLocalUseCase
import app.user.UserLocalStorageUseCase
import dagger.Module
import dagger.Provides
import injection.DeleteFirebaseNotificationTokenLocalUseCase
import injection.GetFirebaseNotificationTokenLocalUseCase
import injection.SaveFirebaseNotificationTokenLocalUseCase
import injection.SaveFirebaseNotificationTokenUseCase
import injection.UnregisterFirebaseNotificationTokenUseCase
import security.crypto.Encryptor
import javax.inject.Named
import javax.inject.Singleton

/**
 * Dagger keys each binding by its return type plus any qualifier, never by the method name, so the
 * provider names here do not decide what an injection site receives; only the return types must
 * stay unique within the component, or the build fails with a duplicate binding.
 */
@Module
class UseCaseModule {
    
    // --- Auth tokens ---

    @Provides
    @Singleton
    fun provideGetAuthToken(
        commonDataRepository: AddressRepository,
        saveAuthTokenUseCase: SaveAuthTokenUseCase,
        getConsumerUseCase: GetConsumerUseCase,
    ): GetAuthTokenUseCase =
        GetAuthTokenUseCase(
            repositoryCommon = commonDataRepository,
            saveAuthTokenUseCase = saveAuthTokenUseCase,
            getConsumerUseCase = getConsumerUseCase,
        )

    /**
     * FetchStringUseCase needs only the repository; ChangePasswordUseCase receives it as its
     * getAuthTokenLocalUseCase argument.
     */
    @Provides
    @Singleton
    fun provideGetAuthTokenLocal(
        commonDataRepository: AddressRepository,
    ): FetchStringUseCase =
        FetchStringUseCase(
            repositoryCommon = commonDataRepository,
        )

    /**
     * DeleteFirebaseNotificationTokenLocalUseCase needs only the repository and is consumed by the
     * UnregisterFirebaseNotificationTokenUseCase provider further down.
     */
    @Provides
    @Singleton
    fun provideClearAuthToken(repository: AddressRepository): DeleteFirebaseNotificationTokenLocalUseCase =
        DeleteFirebaseNotificationTokenLocalUseCase(repositoryCommon = repository)

    /**
     * SessionStatusGate is built with the repository as its only dependency.
     */
    @Provides
    @Singleton
    fun provideRemoveAuthToken(
        commonDataRepository: AddressRepository,
    ): SessionStatusGate =
        SessionStatusGate(
            repositoryCommon = commonDataRepository,
        )

    /**
     * SaveAuthTokenUseCase is a dependency of GetAuthTokenUseCase from the first provider; Dagger
     * orders construction by that edge, so the two providers can sit anywhere in the file. As both
     * are singletons, GetAuthTokenUseCase holds the same instance any other injection site gets.
     */
    @Provides
    @Singleton
    fun provideSaveAuthToken(commonDataRepository: AddressRepository): SaveAuthTokenUseCase =
        SaveAuthTokenUseCase(
            repositoryCommon = commonDataRepository,
        )

    // --- Session management ---

    @Provides
    @Singleton
    fun provideAuthSession(
        commonDataRepository: AddressRepository,
        saveUserLocalUseCase: UserLocalStorageUseCase,
        countryHeaderUseCase: GetCountryHeaderUseCase,
        @Named("RsaEncryptor")
        spidEncryptor: Encryptor,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        getConsumerUseCase: GetConsumerUseCase,
        saveAuthCookiesUseCase: SaveAuthCookiesUseCase,
    ): LoginUseCase =
        LoginUseCase(
            repositoryCommon = commonDataRepository,
            saveUserLocalUseCase = saveUserLocalUseCase,
            countryHeaderUseCase = countryHeaderUseCase,
            encryptor = spidEncryptor,
            getAuthTokenUseCase = getAuthTokenUseCase,
            getConsumerUseCase = getConsumerUseCase,
            saveAuthCookiesUseCase = saveAuthCookiesUseCase,
        )

    /**
     * Building RequestValidationCodeUseCase pulls in GetAuthTokenUseCase and, through it,
     * SaveAuthTokenUseCase; the GetConsumerUseCase passed here is the same singleton
     * GetAuthTokenUseCase already holds, so both see one consumer state.
     */
    @Provides
    @Singleton
    fun provideClearSession(
        repository: AddressRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        getConsumerUseCase: GetConsumerUseCase,
        getCountryHeaderUseCase: GetCountryHeaderUseCase,
    ): RequestValidationCodeUseCase =
        RequestValidationCodeUseCase(
            repositoryCommon = repository,
            getAuthTokenUseCase = getAuthTokenUseCase,
            getConsumerUseCase = getConsumerUseCase,
            getCountryHeaderUseCase = getCountryHeaderUseCase,
        )

    /**
     * ResetCachedInfoUseCase tops a three-level chain: it needs
     * UnregisterFirebaseNotificationTokenUseCase, which needs the delete and get token local use
     * cases, each built from the repository alone. Making any of them depend back on
     * ResetCachedInfoUseCase would form a cycle Dagger rejects at build time.
     */
    @Provides
    @Singleton
    fun provideUnregisterTokenSession(
        repository: AddressRepository,
        unregisterFirebaseNotificationTokenUseCase: UnregisterFirebaseNotificationTokenUseCase,
        getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    ): ResetCachedInfoUseCase =
        ResetCachedInfoUseCase(
            repositoryCommon = repository,
            unregisterFirebaseNotificationTokenUseCase = unregisterFirebaseNotificationTokenUseCase,
            getSessionKeyLocalUseCase = getSessionKeyLocalUseCase,
        )

    /**
     * This constructor names its repository parameter repository, not repositoryCommon; because
     * every provider here passes named arguments, renaming a constructor parameter breaks the
     * matching provider at compile time rather than silently reordering arguments.
     */
    @Provides
    @Singleton
    fun provideConsumerSession(
        repository: AddressRepository,
        getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
        getCountryHeaderUseCase: GetCountryHeaderUseCase,
        getConsumerLocalUseCase: GetConsumerLocalUseCase,
        getLocaleLocalUseCase: GetLocaleLocalUseCase,
    ): GetOrdersInCourseUseCase =
        GetOrdersInCourseUseCase(
            repository = repository,
            getSessionKeyLocalUseCase = getSessionKeyLocalUseCase,
            getCountryHeaderUseCase = getCountryHeaderUseCase,
            getConsumerLocalUseCase = getConsumerLocalUseCase,
            getLocaleLocalUseCase = getLocaleLocalUseCase,
        )

    // --- User ---

    @Provides
    @Singleton
    fun provideGetUser(
        getFullUserUseCase: GetFullUserUseCase,
        getUserLocalUseCase: GetFullUserLocalUseCase,
    ): GetFullUserFromCartUseCase =
        GetFullUserFromCartUseCase(
            getFullUserUseCase = getFullUserUseCase,
            getUserLocalUseCase = getUserLocalUseCase,
        )

    /**
     * GetFullUserUseCase is also handed to GetFullUserFromCartUseCase above; both receive whatever
     * binding the component holds for it, and whether that is one shared instance depends on how
     * that type is scoped where it is bound.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        getFullUserUseCase: GetFullUserUseCase,
        saveUserLocalUseCase: SaveUserLocalUseCase,
    ): ForceSaveFullUserUseCase =
        ForceSaveFullUserUseCase(
            getFullUserUseCase = getFullUserUseCase,
            saveUserLocalUseCase = saveUserLocalUseCase,
        )

    // --- Firebase / FCM ---

    @Provides
    @Singleton
    fun provideSaveFirebaseNotificationTokenLocal(
        repository: AddressRepository,
    ): SaveFirebaseNotificationTokenLocalUseCase =
        SaveFirebaseNotificationTokenLocalUseCase(repositoryCommon = repository)

    /**
     * GetFirebaseNotificationTokenLocalUseCase needs only the repository; the unregister provider
     * below reads the stored token through it.
     */
    @Provides
    @Singleton
    fun provideGetFirebaseNotificationTokenRepository(
        repository: AddressRepository,
    ): GetFirebaseNotificationTokenLocalUseCase =
        GetFirebaseNotificationTokenLocalUseCase(repositoryCommon = repository)

    /**
     * Takes the singleton SaveFirebaseNotificationTokenLocalUseCase provided above, so this use
     * case and any direct injection of the local saver work on one instance; it also needs the
     * session key, country header and local consumer use cases.
     */
    @Provides
    @Singleton
    fun provideRegisterFirebaseNotificationToken(
        repository: AddressRepository,
        getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
        getCountryHeaderUseCase: GetCountryHeaderUseCase,
        getConsumerLocalUseCase: GetConsumerLocalUseCase,
        saveFirebaseNotificationTokenLocalUseCase: SaveFirebaseNotificationTokenLocalUseCase,
    ): SaveFirebaseNotificationTokenUseCase =
        SaveFirebaseNotificationTokenUseCase(
            repositoryCommon = repository,
            getSessionKeyLocalUseCase = getSessionKeyLocalUseCase,
            getCountryHeaderUseCase = getCountryHeaderUseCase,
            getConsumerLocalUseCase = getConsumerLocalUseCase,
            saveFirebaseNotificationTokenLocalUseCase = saveFirebaseNotificationTokenLocalUseCase,
        )

    /**
     * Counterpart of the register provider on the removal side: it takes the local get and delete
     * token use cases instead of the save one, and ResetCachedInfoUseCase receives the instance
     * built here.
     */
    @Provides
    @Singleton
    fun provideUnregisterFirebaseNotificationToken(
        repository: AddressRepository,
        getCountryHeaderUseCase: GetCountryHeaderUseCase,
        getConsumerLocalUseCase: GetConsumerLocalUseCase,
        deleteFirebaseNotificationTokenLocalUseCase: DeleteFirebaseNotificationTokenLocalUseCase,
        getFirebaseNotificationTokenLocalUseCase: GetFirebaseNotificationTokenLocalUseCase,
    ): UnregisterFirebaseNotificationTokenUseCase =
        UnregisterFirebaseNotificationTokenUseCase(
            repositoryCommon = repository,
            getCountryHeaderUseCase = getCountryHeaderUseCase,
            getConsumerLocalUseCase = getConsumerLocalUseCase,
            deleteFirebaseNotificationTokenLocalUseCase = deleteFirebaseNotificationTokenLocalUseCase,
            getFirebaseNotificationTokenLocalUseCase = getFirebaseNotificationTokenLocalUseCase,
        )

    // --- Consumer ---

    @Provides
    @Singleton
    fun provideGetConsumer(getConsumerLocalUseCase: GetConsumerLocalUseCase): GetConsumerUseCase =
        GetConsumerUseCase(getConsumerLocalUseCase = getConsumerLocalUseCase)

    /**
     * StoreStringUseCase is passed to SetConsumerUseCase as its saveConsumerLocalUseCase argument.
     */
    @Provides
    @Singleton
    fun provideSaveConsumerLocal(commonDataRepository: AddressRepository): StoreStringUseCase =
        StoreStringUseCase(repositoryCommon = commonDataRepository)

    /**
     * SetFlagLocalUseCase needs only the repository.
     */
    @Provides
    @Singleton
    fun provideRemoveConsumerLocal(commonDataRepository: AddressRepository): SetFlagLocalUseCase =
        SetFlagLocalUseCase(
            repositoryCommon = commonDataRepository,
        )

    /**
     * GetConsumerLocalUseCase is injected directly into four providers here and, wrapped by
     * GetConsumerUseCase, reaches nine more; all of them share this one instance, so any state it
     * caches is seen by every one of them.
     */
    @Provides
    @Singleton
    fun provideSaveCountryHeader(commonDataRepository: AddressRepository): GetConsumerLocalUseCase =
        GetConsumerLocalUseCase(
            repositoryCommon = commonDataRepository,
        )

    /**
     * SetConsumerUseCase is the middle link of a chain: it wraps StoreStringUseCase and is itself
     * required by SaveLocaleLocalUseCase.
     */
    @Provides
    @Singleton
    fun provideSetConsumer(saveConsumerLocalUseCase: StoreStringUseCase): SetConsumerUseCase =
        SetConsumerUseCase(saveConsumerLocalUseCase = saveConsumerLocalUseCase)

    // --- Seller ---

    @Provides
    @Singleton
    fun provideSeller(
        commonDataRepository: AddressRepository,
        headerUseCase: GetCountryHeaderUseCase,
        getAddressLocalUseCase: GetAddressLocalUseCase,
        removeSellerLocalUseCase: RemoveSellerLocalUseCase,
        saveSellerLocalUseCase: SaveSellerLocalUseCase,
        getConsumerUseCase: GetConsumerUseCase,
        getEnvironmentTagUseCase: CommonDataProvider,
    ): GetSellerUseCase =
        GetSellerUseCase(
            commonDataRepository = commonDataRepository,
            headerUseCase = headerUseCase,
            getAddressLocalUseCase = getAddressLocalUseCase,
            removeSellerLocalUseCase = removeSellerLocalUseCase,
            saveSellerLocalUseCase = saveSellerLocalUseCase,
            getConsumerUseCase = getConsumerUseCase,
            getEnvironmentTagUseCase = getEnvironmentTagUseCase,
        )

    /**
     * IsSessionActiveUseCase needs only the repository.
     */
    @Provides
    @Singleton
    fun provideSaveLocale(commonDataRepository: AddressRepository): IsSessionActiveUseCase =
        IsSessionActiveUseCase(
            repositoryCommon = commonDataRepository,
        )

    /**
     * CommonDataProvider names its constructor parameter commonDataRepository; the instance
     * reaches GetSellerUseCase as its getEnvironmentTagUseCase argument.
     */
    @Provides
    @Singleton
    fun provideGetEnvironmentTag(commonDataRepository: AddressRepository): CommonDataProvider =
        CommonDataProvider(
            commonDataRepository = commonDataRepository,
        )

    /**
     * EnvironmentTagUpdater also takes commonDataRepository as its parameter name and needs
     * nothing else.
     */
    @Provides
    @Singleton
    fun provideSetEnvironmentTag(commonDataRepository: AddressRepository): EnvironmentTagUpdater =
        EnvironmentTagUpdater(
            commonDataRepository = commonDataRepository,
        )

    /**
     * SaveAppRatingInfoUseCase needs only the repository.
     */
    @Provides
    @Singleton
    fun provideClearCommonData(commonDataRepository: AddressRepository): SaveAppRatingInfoUseCase =
        SaveAppRatingInfoUseCase(
            repositoryCommon = commonDataRepository,
        )

    /**
     * GetCommonDataLocalUseCase goes into four providers here, each time under the argument name
     * getSessionKeyLocalUseCase: ResetCachedInfoUseCase, GetOrdersInCourseUseCase,
     * SaveFirebaseNotificationTokenUseCase and GetFaqPolicyTermsUseCase.
     */
    @Provides
    @Singleton
    fun provideGetSessionKeyLocal(commonDataRepository: AddressRepository): GetCommonDataLocalUseCase =
        GetCommonDataLocalUseCase(
            commonDataRepository = commonDataRepository,
        )

    /**
     * SaveCheckoutCookiesDomainUseCase is resolved from the component, not from this module; the
     * resulting SaveAuthCookiesUseCase is the one LoginUseCase receives.
     */
    @Provides
    @Singleton
    fun provideSaveAuthCookies(
        commonDataRepository: AddressRepository,
        saveCheckoutCookiesDomain: SaveCheckoutCookiesDomainUseCase,
    ): SaveAuthCookiesUseCase =
        SaveAuthCookiesUseCase(
            repositoryCommon = commonDataRepository,
            saveCheckoutCookiesDomain = saveCheckoutCookiesDomain,
        )

    /**
     * GetCookiesUseCase needs only the repository.
     */
    @Provides
    @Singleton
    fun provideSaveAuthCookiesLocal(commonDataRepository: AddressRepository): GetCookiesUseCase =
        GetCookiesUseCase(
            repositoryCommon = commonDataRepository,
        )

    /**
     * GetAppRatingInfoUseCase needs only the repository.
     */
    @Provides
    @Singleton
    fun provideClearAuthTokenLocal(commonDataRepository: AddressRepository): GetAppRatingInfoUseCase =
        GetAppRatingInfoUseCase(
            repositoryCommon = commonDataRepository,
        )

    @Provides
    @Singleton
    fun provideSessionManager(): UrlResolver = UrlResolver()

    /**
     * SetSessionKeyLocalUseCase is an import alias for app.domain.SaveSessionKeyUseCase, so the
     * binding key is SaveSessionKeyUseCase; files without the alias must inject it under that
     * name. ChangePasswordUseCase is its consumer in this module.
     */
    @Provides
    @Singleton
    fun provideSetSessionKeyLocal(commonDataRepository: AddressRepository): SetSessionKeyLocalUseCase =
        SetSessionKeyLocalUseCase(
            repositoryCommon = commonDataRepository,
        )

    /**
     * GetProductLimitsUseCase combines the country header, consumer and local seller use cases;
     * GetSellerLocalUseCase is resolved from the component.
     */
    @Provides
    @Singleton
    fun provideSessionSetup(
        commonDataRepository: AddressRepository,
        countryHeaderUseCase: GetCountryHeaderUseCase,
        consumerUseCase: GetConsumerUseCase,
        sellerUseCase: GetSellerLocalUseCase,
    ): GetProductLimitsUseCase =
        GetProductLimitsUseCase(
            repositoryCommon = commonDataRepository,
            getCountryHeaderUseCase = countryHeaderUseCase,
            getConsumerUseCase = consumerUseCase,
            getSellerLocalUseCase = sellerUseCase,
        )

    /**
     * SaveLocaleLocalUseCase needs SetConsumerUseCase, so building it also builds
     * StoreStringUseCase; that three-level chain ends at the repository.
     */
    @Provides
    @Singleton
    fun provideConsumerSetter(
        setConsumerUseCase: SetConsumerUseCase,
        commonDataRepository: AddressRepository,
    ): SaveLocaleLocalUseCase =
        SaveLocaleLocalUseCase(
            setConsumerUseCase = setConsumerUseCase,
            repositoryCommon = commonDataRepository,
        )

    /**
     * Like LoginUseCase, this takes the Encryptor qualified as "RsaEncryptor"; the qualifier
     * string must match CryptoModule exactly. That provider is unscoped, so the two singleton use
     * cases each hold their own RsaEncryptor instance.
     */
    @Provides
    @Singleton
    fun provideLogin(
        commonDataRepository: AddressRepository,
        getAuthTokenLocalUseCase: FetchStringUseCase,
        setSessionKeyLocalUseCase: SetSessionKeyLocalUseCase,
        saveUserLocalUseCase: UserLocalStorageUseCase,
        getCountryHeaderUseCase: GetCountryHeaderUseCase,
        getConsumerUseCase: GetConsumerUseCase,
        @Named("RsaEncryptor")
        spidEncryptor: Encryptor,
    ): ChangePasswordUseCase =
        ChangePasswordUseCase(
            repository = commonDataRepository,
            getAuthTokenLocalUseCase = getAuthTokenLocalUseCase,
            setSessionKeyLocalUseCase = setSessionKeyLocalUseCase,
            saveUserLocalUseCase = saveUserLocalUseCase,
            getCountryHeaderUseCase = getCountryHeaderUseCase,
            getConsumerUseCase = getConsumerUseCase,
            encryptor = spidEncryptor,
        )

    /**
     * GetLocaleLocalUseCase needs only the repository; GetOrdersInCourseUseCase receives it as
     * getLocaleLocalUseCase.
     */
    @Provides
    @Singleton
    fun provideSaveLocaleLocal(commonDataRepository: AddressRepository): GetLocaleLocalUseCase =
        GetLocaleLocalUseCase(
            repositoryCommon = commonDataRepository,
        )

    /**
     * GetFaqPolicyTermsUseCase needs the same country header, consumer and session key use cases
     * as several providers above, and shares those singleton instances with them.
     */
    @Provides
    @Singleton
    fun provideLogout(
        commonDataRepository: AddressRepository,
        getCountryHeaderUseCase: GetCountryHeaderUseCase,
        getConsumerUseCase: GetConsumerUseCase,
        getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    ): GetFaqPolicyTermsUseCase =
        GetFaqPolicyTermsUseCase(
            repositoryCommon = commonDataRepository,
            getCountryHeaderUseCase = getCountryHeaderUseCase,
            getConsumerUseCase = getConsumerUseCase,
            getSessionKeyLocalUseCase = getSessionKeyLocalUseCase,
        )

    /**
     * GetCategoriesSplitUseCase names its repository parameter repository; its other inputs are
     * the consumer, local seller and country header use cases.
     */
    @Provides
    @Singleton
    fun provideSellerRepository(
        repository: AddressRepository,
        getConsumerUseCase: GetConsumerUseCase,
        getSellerLocalUseCase: GetSellerLocalUseCase,
        getCountryHeaderUseCase: GetCountryHeaderUseCase,
    ): GetCategoriesSplitUseCase =
        GetCategoriesSplitUseCase(
            repository = repository,
            getConsumerUseCase = getConsumerUseCase,
            getSellerLocalUseCase = getSellerLocalUseCase,
            getCountryHeaderUseCase = getCountryHeaderUseCase,
        )

    /**
     * GetSegmentIdUseCase takes the same consumer and local seller inputs as
     * GetCategoriesSplitUseCase but no country header.
     */
    @Provides
    @Singleton
    fun provideSellerSync(
        commonDataRepository: AddressRepository,
        getConsumerUseCase: GetConsumerUseCase,
        getSellerLocalUseCase: GetSellerLocalUseCase,
    ): GetSegmentIdUseCase =
        GetSegmentIdUseCase(
            repository = commonDataRepository,
            getConsumerUseCase = getConsumerUseCase,
            getSellerLocalUseCase = getSellerLocalUseCase,
        )
}
