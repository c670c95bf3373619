/*
 * Builds a RemoteImpl from a WebServiceApi and a CategoriesApi, each held behind a Provider. get
 * asks both providers on every call and hands the results to newInstance, so every call returns a
 * new RemoteImpl.
 */
package app.category.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataFactory implements Factory<RemoteImpl> {
  private final Provider<WebServiceApi> dataProvider;

  private final Provider<CategoriesApi> helperProvider;

  public DataFactory(Provider<WebServiceApi> dataProvider,
      Provider<CategoriesApi> helperProvider) {
    this.dataProvider = dataProvider;
    this.helperProvider = helperProvider;
  }

  public static DataFactory create(Provider<WebServiceApi> dataProvider,
      Provider<CategoriesApi> helperProvider) {
    return new DataFactory(dataProvider, helperProvider);
  }

  public static RemoteImpl newInstance(WebServiceApi data, CategoriesApi helper) {
    return new RemoteImpl(data, helper);
  }

  @Override
  public RemoteImpl get() {
    // dataProvider is asked before helperProvider, matching the order of the RemoteImpl
    // constructor's arguments.
    return newInstance(dataProvider.get(), helperProvider.get());
  }
}
