/*
 * Builds a BrazilMigrCodeValidationProcessor from a Context and three use cases. get() pulls one
 * value from each of its four providers, in the order the constructor takes them, and calls the
 * constructor through newInstance; create only wraps the providers. No instance is kept, so every
 * get() asks each provider again and returns a new processor.
 */
package app.migration;

import android.content.Context;

import app.domain.ChangePasswordUseCase;
import app.domain.RequestValidationCodeUseCase;
import app.domain.ResetCachedInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServiceFactory implements Factory<BrazilMigrCodeValidationProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<RequestValidationCodeUseCase> repositoryProvider;

  private final Provider<ResetCachedInfoUseCase> secondProvider;

  private final Provider<ChangePasswordUseCase> thirdProvider;

  // The providers are only stored here; none of them is called until get() runs.
  public ServiceFactory(Provider<Context> contextProvider,
      Provider<RequestValidationCodeUseCase> repositoryProvider,
      Provider<ResetCachedInfoUseCase> secondProvider,
      Provider<ChangePasswordUseCase> thirdProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public BrazilMigrCodeValidationProcessor get() {
    // No null check wraps the result, since a constructor call cannot return null.
    return newInstance(contextProvider.get(), repositoryProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<RequestValidationCodeUseCase> repositoryProvider,
      Provider<ResetCachedInfoUseCase> secondProvider,
      Provider<ChangePasswordUseCase> thirdProvider) {
    return new ServiceFactory(contextProvider, repositoryProvider, secondProvider, thirdProvider);
  }

  public static BrazilMigrCodeValidationProcessor newInstance(Context context,
      RequestValidationCodeUseCase repository, ResetCachedInfoUseCase second,
      ChangePasswordUseCase third) {
    return new BrazilMigrCodeValidationProcessor(context, repository, second, third);
  }
}
