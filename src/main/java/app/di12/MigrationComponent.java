/*
 * Wires the code-validation and password-creation fragments to objects taken from an
 * app.di15.AppComponent. builder() returns a factory whose create checks the parent component and
 * builds MigrationComponentImpl. In initialize, that class chains Provider objects: adapters over
 * parent getters feed the use-case factories, which feed the processor provider and finally the
 * view-model provider. Each fragment injection builds a fresh two-entry view-model map and
 * ViewModelFactory, and code validation also receives a loading dialog and an analytics logger.
 * The adapter providers cache nothing, so each get() calls the parent getter again.
 */
package app.di12;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import analytics.SpidAnalyticsLogger;
import app.data.repository.AddressRepository;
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
import app.migration.BrazilMigrCodeValidationProcessor;
import app.viewmodel2.ViewModelFactory;
import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrCodeValidationFragment;
import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrPasswordCreationFragment;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import injection2.BrazilMigrCodeValidationFragmentInjector;
import injection2.BrazilMigrPasswordCreationFragmentInjector;
import app.repository.SessionRepository;
import app.repository.SessionViewModelFactory;
import viewmodel3.StatusViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the migration component (app.di12.AppComponent) from the core AppComponent. This class cannot be
 * instantiated; use builder().
 */
public final class MigrationComponent {
    private MigrationComponent() {}

    /**
     * Each call returns a new stateless factory; nothing is built until create is called.
     */
    public static AppComponent.AppComponentFactory builder() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements AppComponent.AppComponentFactory {
        @Override
        public AppComponent create(app.di15.AppComponent dependencies) {
            // A null parent is rejected with NullPointerException before any provider is wired.
            Preconditions.checkNotNull(dependencies);
            return new MigrationComponentImpl(dependencies);
        }
    }

    /**
     * Holds the parent component and the provider graph built once in the constructor; after
     * initialize the provider fields are not reassigned.
     */
    private static final class MigrationComponentImpl implements AppComponent {
        private final MigrationComponentImpl selfReference;
        private final app.di15.AppComponent dependencies;
        private Provider<ChangePasswordUseCase> configProvider;
        private Provider<AddressRepository> repositoryProvider;
        private Provider<SessionRepository> viewModelProvider;
        private Provider<Context> contextProvider;
        private Provider<ResetCachedInfoUseCase> routerProvider;
        private Provider<GetAuthTokenUseCase> gatewayProvider;
        private Provider<BrazilMigrCodeValidationProcessor> tokenProvider;

        private Provider<GetConsumerUseCase> authProvider;
        private Provider<RequestValidationCodeUseCase> profileProvider;

        private Provider<GetConsumerLocalUseCase> sessionProvider;
        private Provider<GetCountryHeaderUseCase> settingsProvider;
        private Provider<GetLocaleLocalUseCase> serviceProvider;

        private MigrationComponentImpl(app.di15.AppComponent dependencies) {
            this.selfReference = this;
            this.dependencies = dependencies;
            initialize(dependencies);
        }

        /**
         * Builds a SpidAnalyticsLogger from the parent's context on each call through this
         * package's ServiceFactory; a null context from the parent throws before the logger is
         * made.
         */
        private SpidAnalyticsLogger provideRepository() {
            return ServiceFactory.provideService(Preconditions.checkNotNullFromComponent(dependencies.getContext()));
        }

        /**
         * Order matters here because each factory create call receives the current field values,
         * so every field it reads must already be assigned or it would capture null. The chain
         * runs from repositoryProvider to sessionProvider to authProvider, and from
         * serviceProvider to settingsProvider. These plus gatewayProvider give profileProvider,
         * which together with context, router and config gives tokenProvider and then
         * viewModelProvider.
         */
        private void initialize(app.di15.AppComponent dependencies) {
            this.contextProvider = new ContextProvider(dependencies);
            this.repositoryProvider = new RepositoryProvider(dependencies);
            this.gatewayProvider = new GatewayProvider(dependencies);

            this.sessionProvider = GetConsumerLocalUseCaseFactory.create(this.repositoryProvider);
            this.authProvider = GetConsumerUseCaseFactory.create(this.sessionProvider);

            this.serviceProvider = new ServiceProvider(dependencies);
            this.settingsProvider = GetCountryHeaderUseCaseFactory.create(this.serviceProvider);

            this.profileProvider = RequestValidationCodeUseCaseFactory.create(this.repositoryProvider, this.gatewayProvider, this.authProvider, this.settingsProvider);

            this.routerProvider = new RouterProvider(dependencies);
            this.configProvider = new ConfigProvider(dependencies);
            // This is the ServiceFactory from app.migration, not the one in this package; its
            // result is the BrazilMigrCodeValidationProcessor provider.
            this.tokenProvider = app.migration.ServiceFactory.create(contextProvider, profileProvider, this.routerProvider, this.configProvider);

            this.viewModelProvider = SessionViewModelFactory.create(this.tokenProvider);
        }

        /**
         * Builds a new map on every call with exactly the two entries the capacity of 2 allows
         * for. StatusViewModel is created with its no-argument constructor on each get, and
         * SessionRepository is served by viewModelProvider through a raw cast.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapViewModelProviders() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(StatusViewModel.class, StatusViewModel::new)
                    .put(SessionRepository.class, (Provider) this.viewModelProvider)
                    .build();
        }

        /**
         * Each call wraps a freshly built map, so the two fragments get separate factory
         * instances.
         */
        private ViewModelFactory provideViewModelFactory() {
            return new ViewModelFactory(mapViewModelProviders());
        }

        @Override
        public void injectPasswordCreation(BrazilMigrPasswordCreationFragment fragment) {
            injectPasswordCreationFragment(fragment);
        }

        @Override
        public void injectCodeValidation(BrazilMigrCodeValidationFragment fragment) {
            injectCodeValidationFragment(fragment);
        }

        /**
         * Sets the loading dialog, the view model factory and the analytics logger in that order,
         * asking each provider anew. It returns the same fragment, and the public inject method
         * ignores that return value.
         */
        private BrazilMigrCodeValidationFragment injectCodeValidationFragment(BrazilMigrCodeValidationFragment fragment) {
            BrazilMigrCodeValidationFragmentInjector.injectLoadingDialog(fragment, CoreFactory.provideCore());
            BrazilMigrCodeValidationFragmentInjector.injectViewModelFactory(fragment, provideViewModelFactory());
            BrazilMigrCodeValidationFragmentInjector.injectAnalyticsLogger(fragment, provideRepository());
            return fragment;
        }

        /**
         * Password creation receives only the view model factory; no loading dialog or logger is
         * set here.
         */
        private BrazilMigrPasswordCreationFragment injectPasswordCreationFragment(BrazilMigrPasswordCreationFragment fragment) {
            BrazilMigrPasswordCreationFragmentInjector.injectViewModelFactory(fragment, provideViewModelFactory());
            return fragment;
        }

        /**
         * Adapts the parent's getDeliveryLocal() to a Provider, calling it on every get() and
         * throwing NullPointerException when it returns null.
         */
        private static final class GatewayProvider implements Provider<GetAuthTokenUseCase> {
            private final app.di15.AppComponent dependencies;

            GatewayProvider(app.di15.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetAuthTokenUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getDeliveryLocal());
            }
        }

        /**
         * Same adapter pattern over the parent's getContext().
         */
        private static final class ContextProvider implements Provider<Context> {
            private final app.di15.AppComponent dependencies;

            ContextProvider(app.di15.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getContext());
            }
        }

        /**
         * Same adapter pattern over the parent's getCookiesLocal().
         */
        private static final class ConfigProvider implements Provider<ChangePasswordUseCase> {
            private final app.di15.AppComponent dependencies;

            ConfigProvider(app.di15.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ChangePasswordUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getCookiesLocal());
            }
        }

        /**
         * Same adapter pattern over the parent's getStoreLocal().
         */
        private static final class ServiceProvider implements Provider<GetLocaleLocalUseCase> {
            private final app.di15.AppComponent dependencies;

            ServiceProvider(app.di15.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getStoreLocal());
            }
        }

        /**
         * Same adapter pattern over the parent's getUrlStore().
         */
        private static final class RouterProvider implements Provider<ResetCachedInfoUseCase> {
            private final app.di15.AppComponent dependencies;

            RouterProvider(app.di15.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ResetCachedInfoUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getUrlStore());
            }
        }

        /**
         * Same adapter pattern over the parent's getCommonRepository().
         */
        private static final class RepositoryProvider implements Provider<AddressRepository> {
            private final app.di15.AppComponent dependencies;

            RepositoryProvider(app.di15.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getCommonRepository());
            }
        }
    }

}
