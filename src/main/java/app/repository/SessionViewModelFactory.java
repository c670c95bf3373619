/*
 * Supplies SessionRepository instances for Dagger from a BrazilMigrCodeValidationProcessor
 * provider. get resolves the provider and passes the processor to newInstance, which calls the
 * constructor.
 */
package app.repository;

import app.migration.BrazilMigrCodeValidationProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SessionRepository from its processor, in the form of the other generated factories.
 */
public final class SessionViewModelFactory implements Factory<SessionRepository> {
  private final Provider<BrazilMigrCodeValidationProcessor> processorProvider;

  public SessionViewModelFactory(Provider<BrazilMigrCodeValidationProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public SessionRepository get() {
    // Each call builds a new view model, and nothing here ties it to a ViewModelStore.
    return newInstance(processorProvider.get());
  }

  public static SessionViewModelFactory create(Provider<BrazilMigrCodeValidationProcessor> processorProvider) {
    return new SessionViewModelFactory(processorProvider);
  }

  public static SessionRepository newInstance(BrazilMigrCodeValidationProcessor processor) {
    return new SessionRepository(processor);
  }
}
