/*
 * Builds the graph that injects the password recovery screens. A caller gets a Factory from
 * factory() and passes the AppComponent to create(). The resulting component wires six providers
 * that read the context and use cases from that AppComponent, and derives four more use-case
 * providers from them. Each inject method gives its fragment a fresh ViewModelFactory. That
 * factory's map creates StatusViewModel, EmailInputlViewModel and CodeRevalidationViewModel on
 * demand, each view model with a new processor taken from the current providers. Components share
 * nothing except what the AppComponent itself keeps.
 */
package app.di10;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.data.repository.AddressRepository;
import app.di15.AppComponent;
import app.domain.ChangePasswordUseCase;
import app.domain.GetAuthTokenUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.RequestValidationCodeUseCase;
import app.domain.RequestValidationCodeUseCaseFactory;
import app.domain.ResetCachedInfoUseCase;
import app.domain.UserExistUseCase;
import app.domain.UserExistUseCaseFactory;
import app.viewmodel2.ViewModelFactory;
import com.norvilio.reg.spid35app.passwordrecovery.ui.CodeRevalidationFragment;
import com.norvilio.reg.spid35app.passwordrecovery.ui.EmailInputFragment;
import com.norvilio.reg.spid35app.passwordrecovery.ui.PasswordRecreationFragment;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import passwordrecovery.processor.CodeRevalidationProcessor;
import passwordrecovery.processor.EmailInputProcessor;
import viewmodel3.CodeRevalidationViewModel;
import viewmodel3.EmailInputlViewModel;
import viewmodel3.StatusViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * PasswordRecoveryComponent's graph, in the form of the other components' generated classes: the
 * use cases come from the AppComponent it depends on, the processors and view models are built
 * here and reach the fragments through ViewModelFactory.
 */
public final class DaggerPasswordRecoveryComponent {
    private DaggerPasswordRecoveryComponent() {}

    /**
     * Each call returns a new Factory. Factory holds no state, so any of them builds equivalent
     * components.
     */
    public static PasswordRecoveryComponent.ComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements PasswordRecoveryComponent.ComponentFactory {
        @Override
        public PasswordRecoveryComponent create(AppComponent component) {
            // A null AppComponent fails here with a NullPointerException, not later on the first
            // provider get().
            Preconditions.checkNotNull(component);
            return new PasswordRecoveryComponentImpl(component);
        }
    }

    private static final class PasswordRecoveryComponentImpl implements PasswordRecoveryComponent {
        private final AppComponent dependencies;
        private Provider<Context> contextProvider;
        private Provider<AddressRepository> repositoryProvider;
        private Provider<GetAuthTokenUseCase> authTokenProvider;
        private Provider<GetLocaleLocalUseCase> localeProvider;
        private Provider<ChangePasswordUseCase> changePasswordProvider;
        private Provider<ResetCachedInfoUseCase> resetProvider;
        private Provider<GetConsumerLocalUseCase> consumerLocalProvider;
        private Provider<GetConsumerUseCase> consumerProvider;
        private Provider<GetCountryHeaderUseCase> countryHeaderProvider;
        private Provider<RequestValidationCodeUseCase> requestCodeProvider;
        private Provider<UserExistUseCase> userExistProvider;

        private PasswordRecoveryComponentImpl(AppComponent dependencies) {
            this.dependencies = dependencies;
            initialize(dependencies);
        }

        /**
         * Order matters here. Each Factory.create call keeps the provider objects as they are at
         * that moment, so the six AppComponent-backed providers must be assigned first. After them
         * come consumerLocalProvider, consumerProvider and countryHeaderProvider, and only then
         * the providers that take them. Swapping two lines would hand a factory null. None of
         * these providers is wrapped in a DoubleCheck here.
         */
        private void initialize(AppComponent dependencies) {
            this.contextProvider = new ContextProvider(dependencies);
            this.repositoryProvider = new RepositoryProvider(dependencies);
            this.authTokenProvider = new AuthTokenProvider(dependencies);
            this.localeProvider = new LocaleProvider(dependencies);
            this.changePasswordProvider = new ChangePasswordProvider(dependencies);
            this.resetProvider = new ResetProvider(dependencies);
            this.consumerLocalProvider = GetConsumerLocalUseCaseFactory.create(this.repositoryProvider);
            this.consumerProvider = GetConsumerUseCaseFactory.create(this.consumerLocalProvider);
            this.countryHeaderProvider = GetCountryHeaderUseCaseFactory.create(this.localeProvider);
            this.requestCodeProvider = RequestValidationCodeUseCaseFactory.create(this.repositoryProvider, this.authTokenProvider, this.consumerProvider, this.countryHeaderProvider);
            this.userExistProvider = UserExistUseCaseFactory.create(this.repositoryProvider, this.countryHeaderProvider, this.consumerProvider);
        }

        /**
         * The map entry calls this on every request, so each call builds a new processor and a new
         * view model. The context and UserExistUseCase are read through the providers at that
         * moment.
         */
        private EmailInputlViewModel emailInputViewModel() {
            return new EmailInputlViewModel(new EmailInputProcessor(contextProvider.get(), userExistProvider.get()));
        }

        /**
         * Same pattern: a new CodeRevalidationProcessor per call. It gets the context,
         * RequestValidationCodeUseCase, and the ChangePasswordUseCase and ResetCachedInfoUseCase
         * that the AppComponent returns from getCookiesLocal() and getUrlStore().
         */
        private CodeRevalidationViewModel codeRevalidationViewModel() {
            return new CodeRevalidationViewModel(new CodeRevalidationProcessor(contextProvider.get(),
                    requestCodeProvider.get(), changePasswordProvider.get(), resetProvider.get()));
        }

        /**
         * Keys are view model classes. Each value is a javax.inject.Provider made from a
         * constructor or method reference, so nothing is created until ViewModelFactory asks for
         * that class. The expected size of 3 matches the three put calls.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapViewModelProviders() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
                    .put(StatusViewModel.class, StatusViewModel::new)
                    .put(EmailInputlViewModel.class, this::emailInputViewModel)
                    .put(CodeRevalidationViewModel.class, this::codeRevalidationViewModel)
                    .build();
        }

        /**
         * Makes a new map and a new factory on every call, so no two fragments share a
         * ViewModelFactory instance.
         */
        private ViewModelFactory provideViewModelFactory() {
            return new ViewModelFactory(mapViewModelProviders());
        }

        @Override
        public void injectEmailInput(EmailInputFragment emailInputFragment) {
            // Assigns the field directly, so viewModelFactory stays null until this runs and must
            // be reachable from this package.
            emailInputFragment.viewModelFactory = provideViewModelFactory();
        }

        @Override
        public void injectCodeRevalidation(CodeRevalidationFragment codeRevalidationFragment) {
            codeRevalidationFragment.viewModelFactory = provideViewModelFactory();
        }

        @Override
        public void injectPasswordRecreation(PasswordRecreationFragment passwordRecreationFragment) {
            // PasswordRecreationFragment receives the same kind of factory, with the same three
            // entries.
            passwordRecreationFragment.viewModelFactory = provideViewModelFactory();
        }

        /**
         * Adapts one AppComponent getter to a Provider. get() calls getContext() each time without
         * caching. checkNotNullFromComponent throws a NullPointerException if the component
         * returns null.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent dependencies;

            ContextProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getContext());
            }
        }

        /**
         * Backs repositoryProvider with getCommonRepository(). DaggerAppComponent serves that from
         * a DoubleCheck, so every get() here yields the same AddressRepository for a given
         * AppComponent.
         */
        private static final class RepositoryProvider implements Provider<AddressRepository> {
            private final AppComponent dependencies;

            RepositoryProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getCommonRepository());
            }
        }

        /**
         * Backs authTokenProvider with getDeliveryLocal(), which returns the AppComponent's single
         * GetAuthTokenUseCase.
         */
        private static final class AuthTokenProvider implements Provider<GetAuthTokenUseCase> {
            private final AppComponent dependencies;

            AuthTokenProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetAuthTokenUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getDeliveryLocal());
            }
        }

        /**
         * Backs localeProvider with getStoreLocal(), and through it countryHeaderProvider too.
         */
        private static final class LocaleProvider implements Provider<GetLocaleLocalUseCase> {
            private final AppComponent dependencies;

            LocaleProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getStoreLocal());
            }
        }

        /**
         * Backs changePasswordProvider with getCookiesLocal(), which returns a
         * ChangePasswordUseCase.
         */
        private static final class ChangePasswordProvider implements Provider<ChangePasswordUseCase> {
            private final AppComponent dependencies;

            ChangePasswordProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ChangePasswordUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getCookiesLocal());
            }
        }

        /**
         * Backs resetProvider with getUrlStore(), which returns a ResetCachedInfoUseCase. Only
         * CodeRevalidationProcessor receives it.
         */
        private static final class ResetProvider implements Provider<ResetCachedInfoUseCase> {
            private final AppComponent dependencies;

            ResetProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ResetCachedInfoUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getUrlStore());
            }
        }
    }
}
