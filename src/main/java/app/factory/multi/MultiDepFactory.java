/*
 * Supplies PostMetadataUseCase objects for Dagger: create() and the constructor only store three
 * providers, and each get() reads one value from each provider and passes them to newInstance(),
 * which calls the use case constructor. Nothing is cached, so every get() builds a new
 * PostMetadataUseCase from whatever the providers return at that moment.
 */
package app.factory.multi;

import app.domain.GetConsumerLocalUseCase;
import app.domain.GetCountryHeaderUseCase;
import auth.remote.RegistrationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiDepFactory implements Factory<PostMetadataUseCase> {
    /**
     * Held unresolved until get(), where Java's left-to-right argument evaluation reads this
     * provider first, then the second and the third.
     */
    private final Provider<RegistrationService> firstProvider;
    private final Provider<GetConsumerLocalUseCase> secondProvider;
    private final Provider<GetCountryHeaderUseCase> thirdProvider;

    public MultiDepFactory(Provider<RegistrationService> firstProvider, Provider<GetConsumerLocalUseCase> secondProvider, Provider<GetCountryHeaderUseCase> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static MultiDepFactory create(Provider<RegistrationService> firstProvider, Provider<GetConsumerLocalUseCase> secondProvider, Provider<GetCountryHeaderUseCase> thirdProvider) {
        return new MultiDepFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static PostMetadataUseCase newInstance(RegistrationService registrationService, GetConsumerLocalUseCase consumerLocalUseCase, GetCountryHeaderUseCase countryHeaderUseCase) {
        return new PostMetadataUseCase(registrationService, consumerLocalUseCase, countryHeaderUseCase);
    }

    @Override
    public PostMetadataUseCase get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
