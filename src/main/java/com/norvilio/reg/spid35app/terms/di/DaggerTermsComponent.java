/*
 * Builds the terms screen's object graph by hand on top of the application graph and fills a
 * TermsAndConsFragment. The factory wraps an AppComponent, and construction wires a chain of
 * providers: the parent's context and its getSellerLocal use case feed the
 * TermsAndConditionsProcessor, which feeds the TermsAndCondsViewModel. inject then gives the
 * fragment an analytics config and a ViewModelFactory keyed by view-model class. None of the
 * providers shown here keeps what it returns.
 */
package com.norvilio.reg.spid35app.terms.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.norvilio.reg.spid35app.terms.ui.TermsAndConsFragment;

import java.util.Map;

import javax.inject.Provider;

import account.di.ClientProviderFactory;
import app.accessibility.TermsFragmentInjector;
import app.bridge.AdapterFactory;
import app.bridge.TermsAndCondsViewModel;
import app.di.context.ContextFactory;
import app.di.context.TermsAndConditionsProcessor;
import app.di15.AppComponent;
import app.domain.GetFaqPolicyTermsUseCase;
import app.viewmodel2.ViewModelFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

/**
 * Generated-form graph of {@link TermsComponent}: unscoped providers, the parent's context and
 * FAQ/policy/terms use case read lazily through the nested providers.
 */
public final class DaggerTermsComponent {
  private DaggerTermsComponent() {
  }

  public static TermsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements TermsComponent.Factory {
    @Override
    public TermsComponent create(AppComponent appComponent) {
      // A null parent fails here, when the component is created, not later inside a provider.
      Preconditions.checkNotNull(appComponent);
      return new TermsComponentImpl(appComponent);
    }
  }

  private static final class TermsComponentImpl implements TermsComponent {
    private final AppComponent appComponent;

    private Provider<Context> contextProvider;

    private Provider<GetFaqPolicyTermsUseCase> faqPolicyTermsProvider;

    private Provider<TermsAndConditionsProcessor> termsAndConditionsProcessorProvider;

    private Provider<TermsAndCondsViewModel> termsAndCondsViewModelProvider;

    private TermsComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    /**
     * The order matters: the processor provider is built from the two parent-backed providers and
     * the view-model provider from the processor provider, so each one must exist before the next
     * is created.
     */
    private void initialize(final AppComponent appComponentParam) {
      this.contextProvider = new ContextProvider(appComponentParam);
      this.faqPolicyTermsProvider = new FaqPolicyTermsProvider(appComponentParam);
      this.termsAndConditionsProcessorProvider = ContextFactory.create(contextProvider, faqPolicyTermsProvider);
      this.termsAndCondsViewModelProvider = AdapterFactory.create(termsAndConditionsProcessorProvider);
    }

    @Override
    public void inject(TermsAndConsFragment fragment) {
      injectTermsAndConsFragment(fragment);
    }

    private TermsAndConsFragment injectTermsAndConsFragment(TermsAndConsFragment instance) {
      // The config comes from ClientProviderFactory, given the parent's context; if the parent
      // returns a null context, this throws before anything reaches the fragment.
      TermsFragmentInjector.injectConfig(instance, ClientProviderFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.getContext())));
      TermsFragmentInjector.injectViewModelFactory(instance, new ViewModelFactory(createViewModelCreators()));
      return instance;
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelCreators() {
      // The map holds a single entry, the terms view model under its class. The raw cast lets the
      // typed provider stand in as a Provider<ViewModel>.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(1)
          .put(TermsAndCondsViewModel.class, (Provider) termsAndCondsViewModelProvider)
          .build();
    }

    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // The context is read on each get rather than at construction, so the parent is asked for
        // it only when a consumer needs it.
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    private static final class FaqPolicyTermsProvider implements Provider<GetFaqPolicyTermsUseCase> {
      private final AppComponent appComponent;

      FaqPolicyTermsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetFaqPolicyTermsUseCase get() {
        // The FAQ/policy/terms use case comes from the parent's getSellerLocal; a null result
        // throws here.
        return Preconditions.checkNotNullFromComponent(appComponent.getSellerLocal());
      }
    }
  }
}
