/*
 * Dagger factory that builds a SaveFirebaseNotificationTokenUseCase from five providers. get reads
 * each provider anew on every call and passes the results in a fixed order to newInstance, which
 * calls the constructor. create is the static way to build the factory itself. Nothing is cached
 * here, so whether dependencies are shared depends on the providers supplied.
 */
package injection;

import app.data.repository.AddressRepository;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCommonDataLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiDependencyFactory implements Factory<SaveFirebaseNotificationTokenUseCase> {
    private final Provider<AddressRepository> firstProvider;

    private final Provider<GetCommonDataLocalUseCase> secondProvider;

    private final Provider<GetCountryHeaderUseCase> thirdProvider;

    private final Provider<GetConsumerLocalUseCase> fourthProvider;

    private final Provider<SaveFirebaseNotificationTokenLocalUseCase> fifthProvider;

    /**
     * Providers are stored as given, not resolved; resolution waits until get.
     */
    public MultiDependencyFactory(
            Provider<AddressRepository> firstProvider,
            Provider<GetCommonDataLocalUseCase> secondProvider,
            Provider<GetCountryHeaderUseCase> thirdProvider,
            Provider<GetConsumerLocalUseCase> fourthProvider,
            Provider<SaveFirebaseNotificationTokenLocalUseCase> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public SaveFirebaseNotificationTokenUseCase get() {
        // Providers are read in order from first to fifth, and each call returns a new use case
        // instance.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
    }

    public static MultiDependencyFactory create(
            Provider<AddressRepository> firstProvider,
            Provider<GetCommonDataLocalUseCase> secondProvider,
            Provider<GetCountryHeaderUseCase> thirdProvider,
            Provider<GetConsumerLocalUseCase> fourthProvider,
            Provider<SaveFirebaseNotificationTokenLocalUseCase> fifthProvider) {
        return new MultiDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Builds the use case directly from ready dependencies, bypassing providers; the argument
     * order here must match the constructor's parameter order.
     */
    public static SaveFirebaseNotificationTokenUseCase newInstance(
            AddressRepository addressRepository,
            GetCommonDataLocalUseCase getSessionKeyLocalUseCase,
            GetCountryHeaderUseCase getCountryHeaderUseCase,
            GetConsumerLocalUseCase getConsumerLocalUseCase,
            SaveFirebaseNotificationTokenLocalUseCase saveFirebaseNotificationTokenLocalUseCase) {
        return new SaveFirebaseNotificationTokenUseCase(addressRepository, getSessionKeyLocalUseCase, getCountryHeaderUseCase, getConsumerLocalUseCase, saveFirebaseNotificationTokenLocalUseCase);
    }
}
