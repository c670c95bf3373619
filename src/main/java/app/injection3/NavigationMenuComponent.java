/*
 * Builds the dependency component that injects NavigationMenuFragment. The factory requires a
 * non-null AppComponent. The implementation chains a provider of GetCommonDataLocalUseCase into a
 * NavigationMenuProcessor provider, and then into a NavigationMenuViewModel provider. That last
 * provider is registered as the only entry in the map given to ViewModelFactory, so the fragment
 * receives a view model factory, an analytics logger and a navigator, all taken from the app
 * component.
 */
package app.injection3;

import analytics.SpidAnalyticsLogger;

import androidx.lifecycle.ViewModel;

import app.di.source.NavigationMenuViewModel;
import app.di.source.SourceFactory;
import app.di15.AppComponent;
import app.domain.GetCommonDataLocalUseCase;
import app.factory.simple.NavigationMenuProcessor;
import app.factory.simple.ThirdSingleDepFactory;
import app.viewmodel2.ViewModelFactory;

import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuFragment;
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuMembersInjector;

import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class NavigationMenuComponent {
  private NavigationMenuComponent() {
  }

  public static AddressComponent.ComponentFactory builder() {
    return new NavigationMenuComponentBuilder();
  }

  private static final class NavigationMenuComponentBuilder implements AddressComponent.ComponentFactory {
    @Override
    public AddressComponent create(AppComponent appModule) {
      Preconditions.checkNotNull(appModule);
      return new NavigationMenuComponentImpl(appModule);
    }
  }

  private static final class NavigationMenuComponentImpl implements AddressComponent {
    private final AppComponent appModule;

    private final NavigationMenuComponentImpl component = this;

    private Provider<GetCommonDataLocalUseCase> navigationViewModelProvider;

    private Provider<NavigationMenuProcessor> sessionRepositoryProvider;

    private Provider<NavigationMenuViewModel> menuViewModelFactoryProvider;

    /**
     * The context comes from the app component and must be non-null. A new logger is created on
     * every call.
     */
    private SpidAnalyticsLogger provideRouter() {
      return NavigatorFactory.provideNavigator(Preconditions.checkNotNullFromComponent(appModule.getContext()));
    }

    /**
     * Each provider is built from the one before, so the order of these steps matters; swapping
     * them would pass a null provider into a factory.
     */
    private void initialize(final AppComponent appModule) {
      this.navigationViewModelProvider = new ServiceProvider(appModule);
      this.sessionRepositoryProvider = ThirdSingleDepFactory.create(navigationViewModelProvider);
      this.menuViewModelFactoryProvider = SourceFactory.create(sessionRepositoryProvider);
    }

    private NavigationMenuFragment injectNavigationMenuFragment(NavigationMenuFragment instance) {
      // A fresh ViewModelFactory is built for every injection.
      NavigationMenuMembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      NavigationMenuMembersInjector.injectHelper(instance, provideRouter());
      NavigationMenuMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appModule.getCartRepository()));
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfViewModels() {
      // The raw Provider cast is needed because Provider<NavigationMenuViewModel> is not a
      // Provider<ViewModel> under Java generics. The map holds only NavigationMenuViewModel, so no
      // other view model class is registered here.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(NavigationMenuViewModel.class, (Provider) menuViewModelFactoryProvider);
    }

    private ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(mapOfViewModels());
    }

    @Override
    public void inject(NavigationMenuFragment f) {
      injectNavigationMenuFragment(f);
    }

    private NavigationMenuComponentImpl(AppComponent appModule) {

      this.appModule = appModule;
      initialize(appModule);
    }

    private static final class ServiceProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent appModule;

      ServiceProvider(AppComponent appModule) {
        this.appModule = appModule;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        // The app component is asked on every get(). A null result throws instead of being
        // returned.
        return Preconditions.checkNotNullFromComponent(appModule.getSessionKeyStore());
      }
    }
  }
}
