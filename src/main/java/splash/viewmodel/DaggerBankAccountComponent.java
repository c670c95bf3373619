/*
 * Wires the bank account screen: factory() returns a component factory that, given an
 * AppComponent, builds a component whose inject() fills a BankAccountActivity with a
 * ViewModelFactory and a loading dialog helper. The view model map has one entry,
 * BankAccountViewModel, whose provider builds a BankAccountProcessor and a CodeValidationProcessor
 * from newly made use cases. Context, repository, store, delivery and session key objects are read
 * from the AppComponent on each use, and a null from any of them throws through
 * checkNotNullFromComponent.
 */
package splash.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.bank.usecase.ConfirmBankAccountUseCase;
import app.bank.usecase.DeleteBankAccountUseCase;
import app.bank.usecase.GetBankListUseCase;
import app.bankaccount.di.BankAccountComponent;
import app.bankaccount.di.BankAccountModule;
import app.bankaccount.processor.BankAccountProcessor;
import app.bankaccount.processor.CodeValidationProcessor;
import app.data.repository.AddressRepository;
import app.di15.AppComponent;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.RequestValidationCodeUseCase2;
import app.viewmodel2.ViewModelFactory;

import bankaccount.presentation.BankAccountViewModel;

import com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Generated-form component for BankAccountComponent: everything is unscoped, so each injection
 * builds its own view model graph over the app component's repository and local use cases.
 */
public final class DaggerBankAccountComponent {
  private DaggerBankAccountComponent() {
  }

  public static BankAccountComponent.ComponentFactory factory() {
    return new Factory();
  }

  private static final class Factory implements BankAccountComponent.ComponentFactory {
    @Override
    public BankAccountComponent create(AppComponent appComponent) {
      // Rejects a null AppComponent when the component is created, before any wiring is set up.
      Preconditions.checkNotNull(appComponent);
      return new BankAccountComponentImpl(appComponent);
    }
  }

  private static final class BankAccountComponentImpl implements BankAccountComponent {
    private final AppComponent appComponent;

    private Provider<BankAccountViewModel> bankAccountViewModelProvider;

    private BankAccountComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      // Must run after appComponent is assigned; the anonymous provider captures this instance and
      // reads appComponent only when its get() is called.
      initialize();
    }

    private void initialize() {
      this.bankAccountViewModelProvider = new Provider<BankAccountViewModel>() {
        @Override
        public BankAccountViewModel get() {
          // Each get() builds a new view model with two new processors and their use cases;
          // nothing is cached between calls.
          return new BankAccountViewModel(newBankAccountProcessor(), newCodeValidationProcessor());
        }
      };
    }

    private Context context() {
      // checkNotNullFromComponent throws if the AppComponent returns null, so a missing context
      // shows up when a processor is built rather than at injection.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }

    private AddressRepository addressRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository());
    }

    private GetCountryHeaderUseCase newCountryHeaderUseCase() {
      return new GetCountryHeaderUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    private GetConsumerUseCase newConsumerUseCase() {
      // Builds a new GetConsumerUseCase on every call, so the bank list, delete, confirm and
      // validation-code use cases each get their own instance over the same repository.
      return new GetConsumerUseCase(new GetConsumerLocalUseCase(addressRepository()));
    }

    private GetBankListUseCase newBankListUseCase() {
      // Argument order differs between use cases: here the country header comes before the
      // consumer use case, while delete and confirm take the consumer first.
      return new GetBankListUseCase(addressRepository(), newCountryHeaderUseCase(), newConsumerUseCase(),
          Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore()));
    }

    private DeleteBankAccountUseCase newDeleteBankAccountUseCase() {
      return new DeleteBankAccountUseCase(addressRepository(), newConsumerUseCase(), newCountryHeaderUseCase(),
          Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore()));
    }

    private ConfirmBankAccountUseCase newConfirmBankAccountUseCase() {
      return new ConfirmBankAccountUseCase(addressRepository(), newConsumerUseCase(), newCountryHeaderUseCase(),
          Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore()));
    }

    private RequestValidationCodeUseCase2 newRequestValidationCodeUseCase() {
      return new RequestValidationCodeUseCase2(addressRepository(),
          Preconditions.checkNotNullFromComponent(appComponent.getDeliveryLocal()), newConsumerUseCase(),
          newCountryHeaderUseCase());
    }

    private BankAccountProcessor newBankAccountProcessor() {
      // Gets the list and delete use cases; confirming an account goes through
      // CodeValidationProcessor instead.
      return new BankAccountProcessor(context(), newBankListUseCase(), newDeleteBankAccountUseCase());
    }

    private CodeValidationProcessor newCodeValidationProcessor() {
      return new CodeValidationProcessor(context(), newRequestValidationCodeUseCase(), newConfirmBankAccountUseCase());
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Capacity 1 matches the single entry; the raw Provider cast lets a
      // Provider<BankAccountViewModel> be stored as a Provider<ViewModel>, which the unchecked
      // warning suppression covers.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(1)
          .put(BankAccountViewModel.class, (Provider) bankAccountViewModelProvider)
          .build();
    }

    @Override
    public void inject(BankAccountActivity activity) {
      injectBankAccountActivity(activity);
    }

    private BankAccountActivity injectBankAccountActivity(BankAccountActivity instance) {
      // Each injection gets a new ViewModelFactory over a new map, though the map always holds
      // this component's single view model provider.
      instance.viewModelFactory = new ViewModelFactory(viewModelMap());
      // The loading dialog helper comes from a static module method, so no module instance is
      // kept.
      instance.loadingDialogFragment = BankAccountModule.provideDefaultHelper$spid35app();
      return instance;
    }
  }
}
