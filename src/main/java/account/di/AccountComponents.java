/*
 * Builds the account feature's dependency graph on top of a parent AppComponent and uses it to
 * inject fifteen account fragments. ComponentFactory checks the parent and pairs it with a new
 * AccountModule, and AccountComponentImpl then wires every Provider field once, in dependency
 * order, from parent getters and factory classes. Each public inject method forwards to a private
 * helper that sets members through static injector classes. Every helper builds a new
 * ViewModelFactory over a fifteen-entry map from ViewModel class to provider. Parent values are
 * read on demand and null-checked on each read, and only the RemoteDataSource and
 * BankAccountDataSource providers are wrapped in DoubleCheck.
 */
package account.di;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;
import notifyalarm.NotifyAlarmBaseFragmentInjector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.norvilio.reg.spid35app.account.ui.AccountFragment;
import com.norvilio.reg.spid35app.account.ui.AppRateFragment;
import com.norvilio.reg.spid35app.account.ui.ChangePasswordFragment;
import com.norvilio.reg.spid35app.account.ui.CodeRevalidationFragment;
import com.norvilio.reg.spid35app.account.ui.ComplaintsBookFragment;
import com.norvilio.reg.spid35app.account.ui.ContestsFragment;
import com.norvilio.reg.spid35app.account.ui.DeleteAccountConfirmationFragment;
import com.norvilio.reg.spid35app.account.ui.DeleteAccountFragment;
import com.norvilio.reg.spid35app.account.ui.EditMyDataFragment;
import com.norvilio.reg.spid35app.account.ui.FrequentQuestionsFragment;
import com.norvilio.reg.spid35app.account.ui.HelpCenterFragment;
import com.norvilio.reg.spid35app.account.ui.HelpFragment;
import com.norvilio.reg.spid35app.account.ui.InformSuggestionsFragment;
import com.norvilio.reg.spid35app.account.ui.LegalFragment;
import com.norvilio.reg.spid35app.account.ui.SettingsFragment;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;

import account.processor.AccountProcessor;
import account.processor.MigrationViewModelFactory;
import account.processor.BiometricPromptProcessor;
import account.processor.ActivityLauncherFactory;
import account.processor.ResendCodeViewModelFactory;
import account.processor.CacheResetProcessor;
import account.processor.CodeRevalidationProcessor;
import account.processor.PasswordViewModelFactory;
import account.processor.ComplaintsBookProcessor;
import account.processor.CodeValidatorFactory;
import account.processor.ContestsProcessor;
import account.processor.NotificationPresenterFactory;
import account.processor.InformSuggestionProcessor;
import account.processor.ScreenLoggerFactory;
import account.processor.FaqTermsPolicyProcessor;
import account.processor.RegisterNavigatorFactory;
import account.processor.ResetAllCachedInfoProcessor;
import account.processor.CountdownTimerFactory;

import viewmodel2.AccountViewModel;
import viewmodel.AccountViewModelFactory;
import viewmodel2.ChangePasswordViewModel;
import viewmodel.ChangePasswordViewModelFactory;
import viewmodel2.CodeRevalidationViewModel;
import viewmodel.CodeRevalidationViewModelFactory;
import viewmodel2.ComplaintsBookViewModel;
import viewmodel.ComplaintsBookViewModelFactory;
import viewmodel2.ContestsViewModel;
import viewmodel.ContestsViewModelFactory;
import viewmodel2.DeleteAccountConfirmationViewModel;
import viewmodel.DeleteAccountConfirmationViewModelFactory;
import viewmodel2.DeleteAccountReasonViewModel;
import viewmodel.DeleteAccountReasonViewModelFactory;
import viewmodel2.DeleteAccountViewModel;
import viewmodel.DeleteAccountViewModelFactory;
import viewmodel2.EditMyDataViewModel;
import viewmodel.EditMyDataViewModelFactory;
import viewmodel2.SettingsViewModel;
import viewmodel.SettingsViewModelFactory;
import viewmodel2.FrequentQuestionsViewModel;
import viewmodel.FrequentQuestionsViewModelFactory;
import viewmodel2.HelpViewModel;
import viewmodel.HelpViewModelFactory;
import viewmodel2.InformSuggestionViewModel;
import viewmodel.InformSuggestionViewModelFactory;
import viewmodel2.LegalViewModel;
import viewmodel.LegalViewModelFactory;
import viewmodel2.SimpleStateViewModel;
import viewmodel.SimpleStateViewModelFactory;

import app.domain.ChangePasswordUseCase;
import app.domain.FetchStringUseCase;
import app.domain.SessionStatusGate;
import app.domain.SessionStatusGateFactory;
import app.domain.GetAuthTokenUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetContestsUseCaseFactory;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.GetOrdersInCourseUseCase;
import app.domain.RequestValidationCodeUseCase;
import app.domain.RequestValidationCodeUseCaseFactory;
import app.domain.ResetCachedInfoUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.IsCountryValidUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.GetContestsUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetFaqPolicyTermsUseCase;

import java.util.Map;

import javax.inject.Provider;

import app.injection2.AccountFragmentInjector;
import app.injection2.AppRateFragmentInjector;
import app.injection2.ChangePasswordFragmentInjector;
import app.injection2.CodeRevalidationFragmentInjector;
import app.injection2.ComplaintsBookFragmentInjector;
import app.injection2.ContestsFragmentInjector;
import app.injection2.DeleteAccountConfirmationFragmentInjector;
import app.injection2.DeleteAccountFragmentInjector;
import app.injection2.EditMyDataFragmentInjector;
import app.injection2.FrequentQuestionsFragmentInjector;
import app.injection2.HelpCenterFragmentInjector;
import app.injection2.HelpFragmentInjector;
import app.injection2.InformSuggestionsFragmentInjector;
import app.injection2.LegalFragmentInjector;
import app.injection2.SettingsFragmentInjector;

import app.user.DocumentTypeMatcher;
import app.user.DocumentTypeShortener;
import app.user.DeleteAccountUseCase;
import user.DeleteAccountUseCaseFactory;
import app.user.GetUserLocalDataUseCase;
import app.user.GetFullUserUseCase;
import user.GetFullUserUseCaseFactory;
import user.SaveUserLocalUseCaseFactory;
import app.user.UpdateUserUseCase;
import app.user.SaveUserLocalUseCase;
import user.UpdateUserUseCaseFactory;

import app.di15.AppComponent;

import analytics.SpidAnalyticsLogger;
import bankaccount.remote.BankAccountDataSource;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import app.home3.SetIsHomeDeprecatedUseCase;
import app.repo.RemoteDataSource;
import account.remote.RemoteImpl;
import account.remote.BankAccountBindingFactory;
import account.remote.ReportWebService;
import app.data.repository.AddressRepository;
import ssl.SslDataLoaderFactory;
import app.config2.UrlResolverFactory;
import app.account.suggestion.SendSuggestionErrorUseCase;
import app.account.suggestion.ProcessorFactory;
import app.viewmodel2.ViewModelFactory;

/**
 * Static holder only: the private constructor blocks instances, and createFactory is the one
 * public way to reach the private AccountComponentImpl.
 */
public final class AccountComponents {

    private AccountComponents() {}

    /**
     * Each call returns a new ComponentFactory that holds no state, so every create on it yields
     * an independent component with its own caches.
     */
    public static AccountComponent.Factory createFactory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements AccountComponent.Factory {
        @Override
        public AccountComponent create(AppComponent appComponent) {
            // A null parent fails here with NullPointerException, before any module is made or any
            // provider is wired.
            Preconditions.checkNotNull(appComponent);
            // Each component gets a fresh AccountModule, so the DoubleCheck caches set up in
            // initialize are never shared between two components, even when both come from the
            // same AppComponent.
            return new AccountComponentImpl(new AccountModule(), appComponent);
        }
    }

    /**
     * Holds the provider graph for one component. All Provider fields are written only in
     * initialize and are only read after that, through createViewModelFactories; the create
     * helpers at the bottom skip these fields and read the parent directly.
     */
    private static final class AccountComponentImpl implements AccountComponent {
        private final AppComponent appComponent;
        private final AccountComponentImpl self = this;
        /**
         * When tracing a dependency, go by each field's generic type rather than its name: for
         * example, configStoreProvider supplies an AddressRepository taken from
         * getCommonRepository, and userProvider supplies a GetLocaleLocalUseCase from
         * getStoreLocal.
         */
        private Provider<Context> contextProvider;
        private Provider<AddressRepository> configStoreProvider;
        private Provider<GetAuthTokenUseCase> sessionProvider;
        private Provider<GetConsumerLocalUseCase> consumerLocalProvider;
        private Provider<GetConsumerUseCase> consumerProvider;
        private Provider<GetLocaleLocalUseCase> userProvider;
        private Provider<GetCountryHeaderUseCase> countryHeaderProvider;
        private Provider<RequestValidationCodeUseCase> requestValidationCodeProvider;
        private Provider<GetCommonDataLocalUseCase> storageProvider;
        private Provider<GetFullUserUseCase> getUserProvider;
        private Provider<SaveUserLocalUseCase> mapperProvider;
        private Provider<ResetCachedInfoUseCase> resourceProvider;
        private Provider<GetOrdersInCourseUseCase> preferencesProvider;
        private Provider<DeleteAccountUseCase> serviceProvider;
        private Provider<AccountProcessor> accountProcessorProvider;
        private Provider<AccountViewModel> accountViewModelProvider;
        private Provider<EditMyDataViewModel> editMyDataViewModelProvider;
        private Provider<DeleteAccountConfirmationViewModel> deleteAccountConfirmationViewModelProvider;
        private Provider<CacheResetProcessor> changePasswordProcessorProvider;
        private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
        private Provider<ChangePasswordUseCase> apiClientProvider;
        private Provider<CodeRevalidationProcessor> passwordRepositoryProvider;
        private Provider<CodeRevalidationViewModel> codeRevalidationViewModelProvider;
        private Provider<GetFaqPolicyTermsUseCase> faqPolicyTermsProvider;
        private Provider<FetchStringUseCase> httpClientProvider;
        private Provider<UpdateUserUseCase> sessionManager;
        private Provider<ComplaintsBookProcessor> complaintsBookProcessorProvider;
        private Provider<ComplaintsBookViewModel> complaintsBookViewModelProvider;
        private Provider<FaqTermsPolicyProcessor> navigatorProvider;
        private Provider<HelpViewModel> helpViewModelProvider;
        private Provider<LegalViewModel> legalViewModelProvider;
        private Provider<ResetAllCachedInfoProcessor> migrationRepositoryProvider;
        private Provider<FrequentQuestionsViewModel> frequentQuestionsViewModelProvider;
        private Provider<ReportWebService> reportWebServiceProvider;
        private Provider<RemoteImpl> bankAccountBindingProvider;
        /**
         * Only this field and the next hold DoubleCheck providers. Once filled, DoubleCheck
         * returns the same object on every get(); if the wrapped provide throws, nothing is stored
         * and the next get() tries again. Whether the other fields reuse objects depends on their
         * factories.
         */
        private Provider<RemoteDataSource> vaultRepositoryProvider;
        private Provider<BankAccountDataSource> bankAccountDataSourceProvider;
        private Provider<SendSuggestionErrorUseCase> vaultStoreProvider;
        private Provider<InformSuggestionProcessor> cardRepositoryProvider;
        private Provider<InformSuggestionViewModel> informSuggestionViewModelProvider;
        private Provider<SessionStatusGate> appSettingsProvider;
        private Provider<BiometricPromptProcessor> biometricPromptProcessorProvider;
        private Provider<SettingsViewModel> settingsViewModelProvider;
        private Provider<GetContestsUseCase> getContestsProvider;
        private Provider<ContestsProcessor> contestsProcessorProvider;
        private Provider<ContestsViewModel> contestsViewModelProvider;

        private AccountComponentImpl(AccountModule accountModule,
                                     AppComponent appComponentParam) {
            // Stored before initialize runs. Initialize itself works from the parameter, while the
            // inject helpers and create helpers read this field later.
            this.appComponent = appComponentParam;
            initialize(accountModule, appComponentParam);
        }

        /**
         * Order matters here. A factory's create receives the Provider objects as they are at that
         * moment, so each field must be assigned before any line that passes it on; otherwise that
         * factory would hold null. ContextProvider and the other nested providers, like the
         * factory classes in this package, only store their inputs when created. As a result no
         * parent getter runs during initialize, and the first reads happen when a view model or
         * data source is requested.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AccountModule accountModule, final AppComponent appComponentParam) {
            // The nested providers read their parent getter on every get() and keep nothing, so a
            // parent that hands out new objects gives a new one each time.
            this.contextProvider = new ContextProvider(appComponentParam);
            this.configStoreProvider = new ConfigStoreProvider(appComponentParam);
            this.sessionProvider = new SessionProvider(appComponentParam);
            // consumerLocalProvider must exist before consumerProvider. consumerProvider is then
            // an input to the validation-code, full-user, delete-account, update-user,
            // suggestion-error and contests use cases.
            this.consumerLocalProvider = GetConsumerLocalUseCaseFactory.create(configStoreProvider);
            this.consumerProvider = GetConsumerUseCaseFactory.create(consumerLocalProvider);
            this.userProvider = new UserProvider(appComponentParam);
            // countryHeaderProvider depends on userProvider from the line above and is reused by
            // six later factories, so it has to stay ahead of all of them.
            this.countryHeaderProvider = GetCountryHeaderUseCaseFactory.create(userProvider);
            // Built from four providers that are already assigned. It feeds both the
            // AccountProcessor and the CodeRevalidationProcessor, so both flows share this
            // provider.
            this.requestValidationCodeProvider = RequestValidationCodeUseCaseFactory.create(configStoreProvider, sessionProvider, consumerProvider, countryHeaderProvider);
            this.storageProvider = new StorageProvider(appComponentParam);
            // Takes the same inputs as DeleteAccountUseCase a few lines below: configuration,
            // country header, storage and consumer, in that order.
            this.getUserProvider = GetFullUserUseCaseFactory.create(configStoreProvider, countryHeaderProvider, storageProvider, consumerProvider);
            // Needs only the AddressRepository provider, unlike the remote use cases around it.
            this.mapperProvider = SaveUserLocalUseCaseFactory.create(configStoreProvider);
            this.resourceProvider = new ResourceProvider(appComponentParam);
            this.preferencesProvider = new PreferencesProvider(appComponentParam);
            this.serviceProvider = DeleteAccountUseCaseFactory.create(configStoreProvider, countryHeaderProvider, storageProvider, consumerProvider);
            // The eight inputs follow the parameter order of MigrationViewModelFactory.create, and
            // each one is assigned above. This is the only consumer of preferencesProvider,
            // mapperProvider and serviceProvider.
            this.accountProcessorProvider = MigrationViewModelFactory.create(contextProvider, requestValidationCodeProvider, getUserProvider, mapperProvider, resourceProvider, userProvider, preferencesProvider, serviceProvider);
            // The account, edit-my-data and delete-confirmation view models all take this single
            // processor provider as their only input.
            this.accountViewModelProvider = AccountViewModelFactory.create(accountProcessorProvider);
            this.editMyDataViewModelProvider = EditMyDataViewModelFactory.create(accountProcessorProvider);
            this.deleteAccountConfirmationViewModelProvider = DeleteAccountConfirmationViewModelFactory.create(accountProcessorProvider);
            // Only context and the ResetCachedInfoUseCase provider feed this processor. The
            // ChangePasswordUseCase provider set two lines below goes to the
            // CodeRevalidationProcessor instead.
            this.changePasswordProcessorProvider = ResendCodeViewModelFactory.create(contextProvider, resourceProvider);
            this.changePasswordViewModelProvider = ChangePasswordViewModelFactory.create(changePasswordProcessorProvider);
            this.apiClientProvider = new ApiClientProvider(appComponentParam);
            // Takes five inputs, including the shared validation-code provider and the
            // ChangePasswordUseCase backed by getCookiesLocal. The code-revalidation view model
            // below is its only consumer.
            this.passwordRepositoryProvider = PasswordViewModelFactory.create(contextProvider, sessionProvider, requestValidationCodeProvider, apiClientProvider, resourceProvider);
            this.codeRevalidationViewModelProvider = CodeRevalidationViewModelFactory.create(passwordRepositoryProvider);
            // faqPolicyTermsProvider, read from getSellerLocal, feeds both the complaints-book
            // processor and the help/legal navigator.
            this.faqPolicyTermsProvider = new DatabaseProvider(appComponentParam);
            this.httpClientProvider = new HttpProvider(appComponentParam);
            // Takes the same four inputs as the full-user and delete-account use cases, plus the
            // FetchStringUseCase provider, which nothing else here uses.
            this.sessionManager = UpdateUserUseCaseFactory.create(configStoreProvider, countryHeaderProvider, storageProvider, consumerProvider, httpClientProvider);
            // The complaints-book processor combines FAQ/policy terms, the user-update use case
            // and context, in that parameter order, and takes no reset-cache provider.
            this.complaintsBookProcessorProvider = CodeValidatorFactory.create(faqPolicyTermsProvider, sessionManager, contextProvider);
            this.complaintsBookViewModelProvider = ComplaintsBookViewModelFactory.create(complaintsBookProcessorProvider);
            // Both the help and the legal view models are built from this same unscoped navigator
            // provider. Each get() makes a new FaqTermsPolicyProcessor.
            this.navigatorProvider = RegisterNavigatorFactory.create(contextProvider, faqPolicyTermsProvider, resourceProvider);
            this.helpViewModelProvider = HelpViewModelFactory.create(navigatorProvider);
            this.legalViewModelProvider = LegalViewModelFactory.create(navigatorProvider);
            // The frequent-questions view model gets its own processor, built from context and the
            // reset-cache provider, rather than the navigator used by help and legal.
            this.migrationRepositoryProvider = CountdownTimerFactory.create(contextProvider, resourceProvider);
            this.frequentQuestionsViewModelProvider = FrequentQuestionsViewModelFactory.create(migrationRepositoryProvider);
            // Neither the UrlResolver provider nor the SslDataLoader provider is kept in a field.
            // Both factories are created inline and exist only inside this ConfigProviderFactory.
            this.reportWebServiceProvider = ConfigProviderFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
            // bankAccountBindingProvider has one consumer, the DoubleCheck below, so in this
            // component the binding is asked for only while that cache is still empty.
            this.bankAccountBindingProvider = BankAccountBindingFactory.create(reportWebServiceProvider);
            // The raw cast passes a Provider of RemoteImpl where a Provider of
            // RemoteBankAccountService is declared. Generics are erased, so the object reaches
            // provideFactory as is and must be usable as that service type there. DoubleCheck
            // caches the result, so provideFactory runs at most once per component.
            this.vaultRepositoryProvider = DoubleCheck.provider(PrimaryProviderFactory.create(accountModule, (javax.inject.Provider) bankAccountBindingProvider));
            // Also cached by DoubleCheck. Every SendSuggestionErrorUseCase built by
            // vaultStoreProvider shares one BankAccountDataSource and, through it, one
            // RemoteDataSource.
            this.bankAccountDataSourceProvider = DoubleCheck.provider(PromoUseCaseFactory.create(accountModule, vaultRepositoryProvider));
            // The first get() on bankAccountDataSourceProvider runs PromoUseCaseFactory, which
            // asks the cached vault repository. On its own first call, that repository runs
            // PrimaryProviderFactory and so the binding provider. Later calls return the cached
            // data source and reach none of these.
            this.vaultStoreProvider = ProcessorFactory.create(bankAccountDataSourceProvider, storageProvider, countryHeaderProvider, consumerProvider);
            // Unscoped: each InformSuggestionViewModel gets its own processor and its own
            // SendSuggestionErrorUseCase, but all of them share the cached data source.
            this.cardRepositoryProvider = ScreenLoggerFactory.create(vaultStoreProvider, resourceProvider, contextProvider);
            this.informSuggestionViewModelProvider = InformSuggestionViewModelFactory.create(cardRepositoryProvider);
            // SessionStatusGate is built from the AddressRepository provider, and its one consumer
            // is the settings processor.
            this.appSettingsProvider = SessionStatusGateFactory.create(configStoreProvider);
            this.biometricPromptProcessorProvider = ActivityLauncherFactory.create(appSettingsProvider, resourceProvider, contextProvider);
            this.settingsViewModelProvider = SettingsViewModelFactory.create(biometricPromptProcessorProvider);
            // Takes the configuration, country-header and consumer providers but, unlike the user
            // use cases, no storage provider.
            this.getContestsProvider = GetContestsUseCaseFactory.create(configStoreProvider, countryHeaderProvider, consumerProvider);
            // The contests processor needs only context and the contests use case, with no
            // reset-cache provider, unlike most processors here.
            this.contestsProcessorProvider = NotificationPresenterFactory.create(contextProvider, getContestsProvider);
            this.contestsViewModelProvider = ContestsViewModelFactory.create(contestsProcessorProvider);
        }

        /**
         * This and the other public inject methods only forward to the private helper for the same
         * screen, and the fragment the helper returns is discarded.
         */
        @Override
        public void injectLegalFragment(LegalFragment fragment) {
            injectLegal(fragment);
        }

        @Override
        public void injectEditMyDataFragment(EditMyDataFragment fragment) {
            injectEditMyData(fragment);
        }

        @Override
        public void injectDeleteAccountConfirmationFragment(DeleteAccountConfirmationFragment fragment) {
            injectDeleteAccountConfirmation(fragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
            injectSettings(fragment);
        }

        @Override
        public void injectContestsFragment(ContestsFragment fragment) {
            injectContests(fragment);
        }

        @Override
        public void injectHelpCenterFragment(HelpCenterFragment fragment) {
            injectHelpCenter(fragment);
        }

        @Override
        public void injectAppRateFragment(AppRateFragment fragment) {
            injectAppRate(fragment);
        }

        @Override
        public void injectCodeRevalidationFragment(CodeRevalidationFragment fragment) {
            injectCodeRevalidation(fragment);
        }

        @Override
        public void injectComplaintsBookFragment(ComplaintsBookFragment fragment) {
            injectComplaintsBook(fragment);
        }

        @Override
        public void injectAccountFragment(AccountFragment fragment) {
            injectAccount(fragment);
        }

        @Override
        public void injectFrequentQuestionsFragment(FrequentQuestionsFragment fragment) {
            injectFrequentQuestions(fragment);
        }

        @Override
        public void injectHelpFragment(HelpFragment fragment) {
            injectHelp(fragment);
        }

        @Override
        public void injectChangePasswordFragment(ChangePasswordFragment fragment) {
            injectChangePassword(fragment);
        }

        @Override
        public void injectDeleteAccountFragment(DeleteAccountFragment fragment) {
            injectDeleteAccount(fragment);
        }

        @Override
        public void injectInformSuggestionsFragment(InformSuggestionsFragment fragment) {
            injectInformSuggestions(fragment);
        }

        /**
         * The widest injection here. After the common members it adds two document-type helpers
         * made with new and three country checks, so one call builds three LocaleCheckUseCase
         * objects and calls createAppConfig twice.
         */
        private EditMyDataFragment injectEditMyData(EditMyDataFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            // checkNotNullFromComponent throws NullPointerException on a null parent value.
            // Members set above stay set, so a failure here leaves the fragment partly injected.
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            // ModuleProviderFactory.provide is called directly each time rather than through a
            // stored provider, so every injection asks AppModule for its loading dialog again.
            EditMyDataFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            EditMyDataFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            // Each injection gets a new ViewModelFactory with a freshly built map. The providers
            // in that map are this component's fields, so the DoubleCheck caches are still shared
            // across fragments.
            EditMyDataFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            // Both document-type helpers take no arguments and are new for each injected fragment.
            EditMyDataFragmentInjector.injectGetDocumentTypeAcronymProvider(instance, new DocumentTypeShortener());
            EditMyDataFragmentInjector.injectGetDocumentTypeFromAcronymUseCase(instance, new DocumentTypeMatcher());
            // The three country checks differ only in class, and each helper wraps its own new
            // LocaleCheckUseCase from createHttpConfig.
            EditMyDataFragmentInjector.injectIsArgentinaCurrentCountry(instance, createSessionInterceptor());
            EditMyDataFragmentInjector.injectIsBrazilCurrentCountry(instance, createAuthInterceptor());
            EditMyDataFragmentInjector.injectIsChileCurrentCountry(instance, createLogInterceptor());
            return instance;
        }

        /**
         * Follows the common shape: three LifecycleInjector members, two
         * NotifyAlarmBaseFragmentInjector members, then view-model factory, logger and loading
         * dialog; across screens only the order of these last three varies. For example, this
         * screen gets five base members plus three of its own, eight in all, and calls
         * createAppConfig twice.
         */
        private FrequentQuestionsFragment injectFrequentQuestions(FrequentQuestionsFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            FrequentQuestionsFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            FrequentQuestionsFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            FrequentQuestionsFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            return instance;
        }

        /**
         * Gets the three LifecycleInjector members and its own two, but no
         * NotifyAlarmBaseFragmentInjector members and no loading dialog. Its tracker is another
         * createAppConfig result.
         */
        private HelpCenterFragment injectHelpCenter(HelpCenterFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            HelpCenterFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            HelpCenterFragmentInjector.injectAnalyticsTracker(instance, createAppConfig());
            return instance;
        }

        /**
         * Same members as the legal, settings, app-rate, change-password and complaints-book
         * screens, in the same order: view-model factory, loading dialog, logger.
         */
        private HelpFragment injectHelp(HelpFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            HelpFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            HelpFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            HelpFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            return instance;
        }

        /**
         * Its ViewModelFactory, like every other, can build any of the fifteen view models,
         * including the suggestion one whose chain ends in the cached BankAccountDataSource.
         */
        private InformSuggestionsFragment injectInformSuggestions(InformSuggestionsFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            InformSuggestionsFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            InformSuggestionsFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            InformSuggestionsFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            return instance;
        }

        private LegalFragment injectLegal(LegalFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            LegalFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            LegalFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            LegalFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            return instance;
        }

        private SettingsFragment injectSettings(SettingsFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            SettingsFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            SettingsFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            SettingsFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            return instance;
        }

        /**
         * The only screen that also receives getCacheRepository from the parent, checked for null
         * like the other parent values.
         */
        private AccountFragment injectAccount(AccountFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            AccountFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            AccountFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            AccountFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            // Injected after the view-model factory, so a null from getCacheRepository throws only
            // after all other members are set.
            AccountFragmentInjector.injectUserPrefs(instance, Preconditions.checkNotNullFromComponent(appComponent.getCacheRepository()));
            return instance;
        }

        private AppRateFragment injectAppRate(AppRateFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            AppRateFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            AppRateFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            AppRateFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            return instance;
        }

        private ChangePasswordFragment injectChangePassword(ChangePasswordFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            ChangePasswordFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            ChangePasswordFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            ChangePasswordFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            return instance;
        }

        /**
         * Adds a GetUserLocalDataUseCase over getCommonRepository from createSecurityManager,
         * which no other screen receives.
         */
        private CodeRevalidationFragment injectCodeRevalidation(CodeRevalidationFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            CodeRevalidationFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            CodeRevalidationFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            CodeRevalidationFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            CodeRevalidationFragmentInjector.injectUserLocalDataUseCase(instance, createSecurityManager());
            return instance;
        }

        private ComplaintsBookFragment injectComplaintsBook(ComplaintsBookFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            ComplaintsBookFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            ComplaintsBookFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            ComplaintsBookFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            return instance;
        }

        /**
         * Unlike every other helper, sets only its three screen-specific members. No
         * LifecycleInjector or NotifyAlarmBaseFragmentInjector step runs, so createRemoteConfig
         * and createSecurityHelper are never called for this screen.
         */
        private ContestsFragment injectContests(ContestsFragment instance) {
            // Without the base steps, createAppConfig runs only once here, for the logger.
            ContestsFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            ContestsFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            ContestsFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            return instance;
        }

        /**
         * The loading dialog and logger are injected before the view-model factory, as in the
         * account and delete screens. No value depends on another, since each is built
         * independently.
         */
        private DeleteAccountConfirmationFragment injectDeleteAccountConfirmation(DeleteAccountConfirmationFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            DeleteAccountConfirmationFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            DeleteAccountConfirmationFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            DeleteAccountConfirmationFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            return instance;
        }

        private DeleteAccountFragment injectDeleteAccount(DeleteAccountFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, createAppConfig());
            LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSecurityHelper());
            DeleteAccountFragmentInjector.injectLoadingDialog(instance, ModuleProviderFactory.provide());
            DeleteAccountFragmentInjector.injectAnalyticsLogger(instance, createAppConfig());
            DeleteAccountFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
            return instance;
        }

        /**
         * Builds a new LocaleFlagChecker over getStoreLocal on each call; every inject helper
         * except the contests one calls it once.
         */
        private LocaleFlagChecker createRemoteConfig() {
            return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
        }

        /**
         * Each of the three country-check helpers builds its own LocaleCheckUseCase, so nothing is
         * shared between the checks given to one fragment.
         */
        private IsCountryValidUseCase createSessionInterceptor() {
            return new IsCountryValidUseCase(createHttpConfig());
        }

        private IsCountryMismatchUseCase createAuthInterceptor() {
            return new IsCountryMismatchUseCase(createHttpConfig());
        }

        private IsCountryPendingUseCase createLogInterceptor() {
            return new IsCountryPendingUseCase(createHttpConfig());
        }

        /**
         * The raw casts are needed because a Provider of a subtype is not a Provider<ViewModel>
         * under Java generics, and erasure lets them through unchecked. Three entries use no-input
         * factories created on each call instead of stored fields, and the whole map is rebuilt
         * every time this method runs.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelFactories() {
            // The 15 is a capacity hint matching the fifteen put calls below. Each key is a
            // distinct class, so no entry replaces another.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(15)
                    .put(AccountViewModel.class, (javax.inject.Provider) accountViewModelProvider)
                    .put(EditMyDataViewModel.class, (javax.inject.Provider) editMyDataViewModelProvider)
                    .put(DeleteAccountReasonViewModel.class, (javax.inject.Provider) DeleteAccountReasonViewModelFactory.create())
                    .put(DeleteAccountConfirmationViewModel.class, (javax.inject.Provider) deleteAccountConfirmationViewModelProvider)
                    .put(ChangePasswordViewModel.class, (javax.inject.Provider) changePasswordViewModelProvider)
                    .put(CodeRevalidationViewModel.class, (javax.inject.Provider) codeRevalidationViewModelProvider)
                    .put(ComplaintsBookViewModel.class, (javax.inject.Provider) complaintsBookViewModelProvider)
                    .put(HelpViewModel.class, (javax.inject.Provider) helpViewModelProvider)
                    .put(LegalViewModel.class, (javax.inject.Provider) legalViewModelProvider)
                    .put(DeleteAccountViewModel.class, (javax.inject.Provider) DeleteAccountViewModelFactory.create())
                    .put(FrequentQuestionsViewModel.class, (javax.inject.Provider) frequentQuestionsViewModelProvider)
                    .put(SimpleStateViewModel.class, (javax.inject.Provider) SimpleStateViewModelFactory.create())
                    .put(InformSuggestionViewModel.class, (javax.inject.Provider) informSuggestionViewModelProvider)
                    .put(SettingsViewModel.class, (javax.inject.Provider) settingsViewModelProvider)
                    .put(ContestsViewModel.class, (javax.inject.Provider) contestsViewModelProvider)
                    .build();
        }

        /**
         * Builds a new SetIsHomeDeprecatedUseCase over getCommonRepository on each call; every
         * screen except help center and contests receives one.
         */
        private SetIsHomeDeprecatedUseCase createSecurityHelper() {
            return new SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
        }

        /**
         * Wraps the same getStoreLocal object as createRemoteConfig, but in a different type; only
         * the three country checks use it.
         */
        private LocaleCheckUseCase createHttpConfig() {
            return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
        }

        /**
         * Each inject helper calls this once, so no two fragments share a ViewModelFactory.
         */
        private ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory(createViewModelFactories());
        }

        /**
         * Reads getContext on every call, and a null context throws before AppModule is reached.
         * Whether two calls return the same logger depends on AppModule.provideLocalStorage.
         */
        private SpidAnalyticsLogger createAppConfig() {
            return ClientProviderFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
        }

        /**
         * Reads getCommonRepository again on each call; only injectCodeRevalidation calls it.
         */
        private GetUserLocalDataUseCase createSecurityManager() {
            return new GetUserLocalDataUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
        }

        /**
         * Bridges a parent getter to Provider so that factory classes can accept it; each get()
         * calls getContext again.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // Throws NullPointerException if the parent getter returns null, here and in every
                // nested provider below.
                return Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }

        /**
         * Same pattern, reading getCommonRepository, the repository that createSecurityHelper and
         * createSecurityManager also read directly.
         */
        private static final class ConfigStoreProvider implements Provider<AddressRepository> {
            private final AppComponent appComponent;

            ConfigStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository());
            }
        }

        /**
         * Reads getDeliveryLocal on each get(). Used by the validation-code use case and the
         * CodeRevalidationProcessor.
         */
        private static final class SessionProvider implements Provider<GetAuthTokenUseCase> {
            private final AppComponent appComponent;

            SessionProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetAuthTokenUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getDeliveryLocal());
            }
        }

        /**
         * Reads getStoreLocal, the object that createRemoteConfig and createHttpConfig wrap
         * directly. Through this provider it feeds only the country-header use case and the
         * account processor.
         */
        private static final class UserProvider implements Provider<GetLocaleLocalUseCase> {
            private final AppComponent appComponent;

            UserProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal());
            }
        }

        /**
         * Reads getSessionKeyStore as input to the full-user, delete-account, update-user and
         * suggestion-error use cases.
         */
        private static final class StorageProvider implements Provider<GetCommonDataLocalUseCase> {
            private final AppComponent appComponent;

            StorageProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetCommonDataLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore());
            }
        }

        /**
         * Reads getUrlStore. It is the most widely used parent provider, taken by seven factories
         * in initialize.
         */
        private static final class ResourceProvider implements Provider<ResetCachedInfoUseCase> {
            private final AppComponent appComponent;

            ResourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResetCachedInfoUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUrlStore());
            }
        }

        /**
         * Reads getAddressLocal; only the AccountProcessor takes it.
         */
        private static final class PreferencesProvider implements Provider<GetOrdersInCourseUseCase> {
            private final AppComponent appComponent;

            PreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetOrdersInCourseUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAddressLocal());
            }
        }

        /**
         * Reads getCookiesLocal; only the CodeRevalidationProcessor takes it.
         */
        private static final class ApiClientProvider implements Provider<ChangePasswordUseCase> {
            private final AppComponent appComponent;

            ApiClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ChangePasswordUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCookiesLocal());
            }
        }

        /**
         * Reads getSellerLocal, shared by the complaints-book processor and the help/legal
         * navigator.
         */
        private static final class DatabaseProvider implements Provider<GetFaqPolicyTermsUseCase> {
            private final AppComponent appComponent;

            DatabaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetFaqPolicyTermsUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSellerLocal());
            }
        }

        /**
         * Reads getSessionKeyLocal; only UpdateUserUseCase takes it.
         */
        private static final class HttpProvider implements Provider<FetchStringUseCase> {
            private final AppComponent appComponent;

            HttpProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FetchStringUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyLocal());
            }
        }
    }
}
