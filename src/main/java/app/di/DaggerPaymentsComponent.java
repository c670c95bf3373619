/*
 * Builds the object graph for the payments screen. A factory checks the supplied AppComponent and
 * hands it to the component implementation, which wires a chain of providers once in its
 * constructor and then injects PaymentsActivity on request. App-wide objects come from the
 * AppComponent through small adapter providers: the context, the repository, the locale and
 * session-key stores, and the cart. Every use case, the payments processor and both view models
 * are built from those adapters through factory providers. Injection gives the activity a loading
 * dialog, a ViewModelFactory backed by a class-to-provider map of two view models, and an
 * analytics logger.
 */
package app.di;

import dagger.internal.MapBuilder;

import dagger.internal.Preconditions;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import androidx.lifecycle.ViewModel;

import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;
import app.bank.usecase.GetBankListUseCase;
import app.bank.usecase.GetBankListUseCaseFactory;
import app.cart4.CartManager;
import app.common2.CommonDataProviderFactory;
import app.common2.CommonDataProvider;
import app.data.repository.AddressRepository;
import app.di15.AppComponent;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.inject.session.AuthStateFactory;
import app.inject.session.CacheFactory;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.GetSellerStrictlyLocalUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.LoggerFactory;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.WorkspaceFactory;
import app.payment.AddCardUseCase;
import app.payment.DeleteCardUseCase;
import app.payment.GetCommonPaymentDataUseCase;
import app.payment.ListCardsUseCase;
import app.payment.SessionCounterFactory;
import app.payment.SessionFactory;
import app.payment.SessionGroupFactory;
import app.payment.SessionIndexFactory;
import app.payment.SessionLinkFactory;
import app.payment.StoreCommonDataUseCase;
import app.viewmodel2.ViewModelFactory;

import com.norvilio.reg.spid35app.payments.ui.PaymentsActivity;
import com.norvilio.reg.spid35app.payments.ui.PaymentsActivityInjector;

import java.util.Map;

import javax.inject.Provider;

import payments.processor.PaymentsProcessor;
import payments.processor.PaymentsProcessorFactory;
import payments.viewmodel.PaymentsViewModel;
import payments.viewmodel.PaymentsViewModelFactory;
import ui.orderstatus.OrderStatusViewModel;
import ui.orderstatus.OrderStatusViewModelFactory;

/**
 * Holds only static entry points; the private constructor below keeps it from being instantiated.
 */
public final class DaggerPaymentsComponent {
  private DaggerPaymentsComponent() {
  }

  /**
   * Callers get the factory here and pass their AppComponent to create to receive a fully wired
   * component.
   */
  public static PaymentsComponent.Factory builder() {
    return new PaymentsComponentBuilder();
  }

  private static final class PaymentsComponentBuilder implements PaymentsComponent.Factory  {
    @Override
    public PaymentsComponent create(AppComponent appComponent) {
      // A null AppComponent throws a NullPointerException here, before any provider is wired,
      // instead of surfacing later inside some get() call.
      Preconditions.checkNotNull(appComponent);
      return new PaymentsComponentImpl(appComponent);
    }
  }

  /**
   * Owns every provider of one payments graph. All provider fields are assigned in initialize and
   * are not reassigned afterwards, so each injection through one instance uses the same provider
   * chain.
   */
  private static final class PaymentsComponentImpl implements PaymentsComponent {
    private Provider<Context> contextProvider;
    private Provider<AddressRepository> addressRepositoryProvider;
    private Provider<GetLocaleLocalUseCase> localeUseCaseProvider;
    private Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;
    private Provider<GetConsumerLocalUseCase> consumerLocalUseCaseProvider;
    private Provider<GetConsumerUseCase> consumerUseCaseProvider;
    /**
     * Named for a session key but typed GetCommonDataLocalUseCase; it is filled from
     * AppComponent.getSessionKeyStore and feeds the card, bank and address providers.
     */
    private Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider;
    private Provider<AddCardUseCase> addCardUseCaseProvider;
    private Provider<ListCardsUseCase> listCardsUseCaseProvider;
    private Provider<GetBankListUseCase> bankListUseCaseProvider;
    private Provider<DeleteCardUseCase> deleteCardUseCaseProvider;
    private Provider<StoreCommonDataUseCase> storeCommonDataUseCaseProvider;
    private Provider<GetCommonPaymentDataUseCase> commonPaymentDataUseCaseProvider;
    private Provider<PaymentsProcessor> paymentsProcessorProvider;
    private Provider<PaymentsViewModel> paymentsViewModelProvider;
    private Provider<GetAddressUseCase> getAddressUseCaseProvider;
    private Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;
    private Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCaseProvider;
    private Provider<SaveSellerLocalUseCase> saveSellerLocalUseCaseProvider;
    private Provider<CommonDataProvider> commonDataProvider;
    private Provider<GetSellerUseCase> getSellerUseCaseProvider;
    private Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider;
    private Provider<GetSellerStrictlyLocalUseCase> getSellerStrictlyLocalUseCaseProvider;
    private Provider<CartManager> cartManagerProvider;
    private Provider<OrderStatusViewModel> orderStatusViewModelProvider;
    private final PaymentsComponentImpl paymentsComponentImpl = this;
    private final AppComponent appComponent;

    /**
     * The AppComponent is stored before initialize runs because uiModule reads it directly on each
     * injection, while the adapter providers keep their own reference.
     */
    private PaymentsComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(appComponent);
    }

    @Override
    public void inject(PaymentsActivity paymentsActivity) {
      injectActivity(paymentsActivity);
    }

    /**
     * Asks for the logger again on every call, passing the AppComponent context;
     * checkNotNullFromComponent throws if the component returns a null context.
     */
    private SpidAnalyticsLogger uiModule() {
      return PaymentsModule.providePaymentsApi(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Order matters here. Each create call receives the current field values, so a provider must
     * be assigned above any line that passes it on. For example, moving the
     * countryHeaderUseCaseProvider assignment below the card providers would hand those providers
     * null.
     */
    private void initialize(final AppComponent appComponent) {
      contextProvider = new ContextProvider(appComponent);
      addressRepositoryProvider = new AddressRepositoryProvider(appComponent);
      localeUseCaseProvider = new LocaleUseCaseProvider(appComponent);
      // The country-header use case depends only on the locale store. It is then shared by the
      // card, bank, address and seller providers below.
      countryHeaderUseCaseProvider = GetCountryHeaderUseCaseFactory.create(localeUseCaseProvider);
      consumerLocalUseCaseProvider = GetConsumerLocalUseCaseFactory.create(addressRepositoryProvider);
      consumerUseCaseProvider = GetConsumerUseCaseFactory.create(consumerLocalUseCaseProvider);
      sessionKeyLocalUseCaseProvider = new SessionKeyLocalUseCaseProvider(appComponent);
      // The add-card, list-cards, bank-list and delete-card providers take the same four inputs:
      // repository, country header, consumer and session-key store.
      addCardUseCaseProvider = SessionFactory.create(addressRepositoryProvider, countryHeaderUseCaseProvider, consumerUseCaseProvider, sessionKeyLocalUseCaseProvider);
      listCardsUseCaseProvider = SessionGroupFactory.create(addressRepositoryProvider, countryHeaderUseCaseProvider, consumerUseCaseProvider, sessionKeyLocalUseCaseProvider);
      bankListUseCaseProvider = GetBankListUseCaseFactory.create(addressRepositoryProvider, countryHeaderUseCaseProvider, consumerUseCaseProvider, sessionKeyLocalUseCaseProvider);
      deleteCardUseCaseProvider = SessionIndexFactory.create(addressRepositoryProvider, countryHeaderUseCaseProvider, consumerUseCaseProvider, sessionKeyLocalUseCaseProvider);
      storeCommonDataUseCaseProvider = SessionLinkFactory.create(addressRepositoryProvider);
      commonPaymentDataUseCaseProvider = SessionCounterFactory.create(addressRepositoryProvider);
      // The processor gathers the context and all six payment use-case providers, and
      // PaymentsViewModel is built from the processor alone.
      paymentsProcessorProvider = PaymentsProcessorFactory.create(contextProvider, addCardUseCaseProvider, listCardsUseCaseProvider, bankListUseCaseProvider, deleteCardUseCaseProvider, storeCommonDataUseCaseProvider, commonPaymentDataUseCaseProvider);
      paymentsViewModelProvider = PaymentsViewModelFactory.create(paymentsProcessorProvider);
      // The address providers are chained: the local address provider on the next line wraps the
      // remote one built here.
      getAddressUseCaseProvider = QuadFactory.create(addressRepositoryProvider, sessionKeyLocalUseCaseProvider, countryHeaderUseCaseProvider, consumerUseCaseProvider);
      getAddressLocalUseCaseProvider = PairFactory.create(addressRepositoryProvider, getAddressUseCaseProvider);
      removeSellerLocalUseCaseProvider = CacheFactory.create(addressRepositoryProvider);
      saveSellerLocalUseCaseProvider = LoggerFactory.create(addressRepositoryProvider);
      commonDataProvider = CommonDataProviderFactory.create(addressRepositoryProvider);
      // The seller use case combines seven providers, including the local address provider and the
      // remove and save seller providers. The local seller provider on the next line then builds
      // on it.
      getSellerUseCaseProvider = WorkspaceFactory.create(addressRepositoryProvider, countryHeaderUseCaseProvider, getAddressLocalUseCaseProvider, removeSellerLocalUseCaseProvider, saveSellerLocalUseCaseProvider, consumerUseCaseProvider, commonDataProvider);
      // Written fully qualified because app.payment.SessionFactory is already imported under the
      // same simple name for the add-card provider.
      getSellerLocalUseCaseProvider = app.inject.session.SessionFactory.create(addressRepositoryProvider, getSellerUseCaseProvider, saveSellerLocalUseCaseProvider);
      getSellerStrictlyLocalUseCaseProvider = AuthStateFactory.create(addressRepositoryProvider);
      cartManagerProvider = new CartManagerProvider(appComponent);
      // OrderStatusViewModel is built from the two seller lookups and the cart. It reaches the
      // repository, country header and consumer providers only through those lookups.
      orderStatusViewModelProvider = OrderStatusViewModelFactory.create(getSellerLocalUseCaseProvider, getSellerStrictlyLocalUseCaseProvider, cartManagerProvider);
    }

    /**
     * Sets the three activity members in a fixed order and returns the same instance. Each call
     * asks for its values anew, and the view-model factory is always a new object.
     */
    private PaymentsActivity injectActivity(PaymentsActivity instance) {
      PaymentsActivityInjector.injectLoadingDialog(instance, PaymentsModuleProvider.providePaymentsModule());
      PaymentsActivityInjector.injectViewModelFactory(instance, paymentsViewModelFactory());
      PaymentsActivityInjector.injectAnalyticsTracker(instance, uiModule());
      return instance;
    }

    /**
     * Maps each ViewModel class to its provider so ViewModelFactory can find a provider by class.
     * The raw Provider casts widen Provider<PaymentsViewModel> and Provider<OrderStatusViewModel>
     * to Provider<ViewModel>, which Java generics will not do implicitly. The builder is sized for
     * exactly these two entries.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> paymentsMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentsViewModel.class, (Provider) paymentsViewModelProvider).put(OrderStatusViewModel.class, (Provider) orderStatusViewModelProvider).build();
    }

    private ViewModelFactory paymentsViewModelFactory() {
      return new ViewModelFactory(paymentsMap());
    }

    /**
     * The adapter providers each call the matching AppComponent getter on every get() and throw if
     * it returns null, so this component holds no copy of those objects.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Supplies the AddressRepository from getCommonRepository; most providers built in initialize
     * depend on it, directly or through others.
     */
    private static final class AddressRepositoryProvider implements Provider<AddressRepository> {
      private final AppComponent appComponent;

      AddressRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AddressRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository());
      }
    }

    /**
     * Bridges getStoreLocal into the locale slot that feeds the country-header use case.
     */
    private static final class LocaleUseCaseProvider implements Provider<GetLocaleLocalUseCase> {
      private final AppComponent appComponent;

      LocaleUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocaleLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal());
      }
    }

    /**
     * Bridges getSessionKeyStore into the GetCommonDataLocalUseCase slot used by the card, bank
     * and address providers.
     */
    private static final class SessionKeyLocalUseCaseProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent appComponent;

      SessionKeyLocalUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore());
      }
    }

    /**
     * Bridges getCartRepository into the CartManager slot, which only the order-status view model
     * uses.
     */
    private static final class CartManagerProvider implements Provider<CartManager> {
      private final AppComponent appComponent;

      CartManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartRepository());
      }
    }
  }
}
