package factory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RemoteImpl on every get(), reading both providers each time, so every
 * result gets whatever those providers return then.
 */
public final class PresenterFactory implements Factory<RemoteImpl> {
    private final Provider<WebServiceApi> dataSourceProvider;
    private final Provider<LocationCmsApi> interactorProvider;

    public PresenterFactory(Provider<WebServiceApi> provider, Provider<LocationCmsApi> provider2) {
        this.dataSourceProvider = provider;
        this.interactorProvider = provider2;
    }

    public static PresenterFactory create(Provider<WebServiceApi> provider, Provider<LocationCmsApi> provider2) {
        return new PresenterFactory(provider, provider2);
    }

    public static RemoteImpl newInstance(WebServiceApi webServiceApi, LocationCmsApi locationCmsApi) {
        return new RemoteImpl(webServiceApi, locationCmsApi);
    }

    @Override
    public RemoteImpl get() {
        // The WebServiceApi provider is read before the LocationCmsApi provider.
        return newInstance(this.dataSourceProvider.get(), this.interactorProvider.get());
    }
}
