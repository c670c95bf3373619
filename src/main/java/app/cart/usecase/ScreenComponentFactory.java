/*
 * Builds CollectCartErrorsUseCase instances for Dagger on top of other cart use cases: a
 * GetCartUseCase, a DeleteCartMessagesUseCase, a RefreshSessionUseCase and a
 * GetRestrictionsUseCase. These are the types that RepositoryFactory, SessionFactory,
 * ServiceFactory and ConfigFactory create. The factory holds only providers, so those use cases
 * are obtained fresh, or shared, each time get() runs, as their providers decide.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenComponentFactory implements Factory<CollectCartErrorsUseCase> {
  private final Provider<GetCartUseCase> inputProvider;

  private final Provider<DeleteCartMessagesUseCase> bindingProvider;

  private final Provider<RefreshSessionUseCase> routerProvider;

  private final Provider<GetRestrictionsUseCase> loaderProvider;

  public ScreenComponentFactory(Provider<GetCartUseCase> inputProvider,
      Provider<DeleteCartMessagesUseCase> bindingProvider,
      Provider<RefreshSessionUseCase> routerProvider,
      Provider<GetRestrictionsUseCase> loaderProvider) {
    this.inputProvider = inputProvider;
    this.bindingProvider = bindingProvider;
    this.routerProvider = routerProvider;
    this.loaderProvider = loaderProvider;
  }

  public static ScreenComponentFactory create(Provider<GetCartUseCase> inputProvider,
      Provider<DeleteCartMessagesUseCase> bindingProvider,
      Provider<RefreshSessionUseCase> routerProvider,
      Provider<GetRestrictionsUseCase> loaderProvider) {
    return new ScreenComponentFactory(inputProvider, bindingProvider, routerProvider, loaderProvider);
  }

  /**
   * Passes the four arguments through to the CollectCartErrorsUseCase constructor, so they must
   * stay in its parameter order.
   */
  public static CollectCartErrorsUseCase newInstance(GetCartUseCase arg0,
      DeleteCartMessagesUseCase arg1, RefreshSessionUseCase arg2, GetRestrictionsUseCase arg3) {
    return new CollectCartErrorsUseCase(arg0, arg1, arg2, arg3);
  }

  @Override
  public CollectCartErrorsUseCase get() {
    // Resolves the four providers left to right and returns a new CollectCartErrorsUseCase on each
    // call.
    return newInstance(inputProvider.get(), bindingProvider.get(), routerProvider.get(), loaderProvider.get());
  }
}
