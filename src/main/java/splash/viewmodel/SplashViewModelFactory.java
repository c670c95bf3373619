/*
 * Supplies a SplashViewModel on each get() from three providers: the splash processor, a version
 * validator and a root checker, passed in that order. create() wraps the same providers in a new
 * factory, and whether the values are new or shared is left to the providers.
 */
package splash.viewmodel;

import app.root.RootChecker;
import app.version.VersionValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

import splash.processor.SplashProcessor;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private final Provider<SplashProcessor> splashProcessorProvider;
  private final Provider<VersionValidator> versionValidatorProvider;
  /**
   * Provider of the RootChecker, which is the third constructor argument.
   */
  private final Provider<RootChecker> noRootValidatorProvider;

  public SplashViewModelFactory(Provider<SplashProcessor> splashProcessorProvider,
      Provider<VersionValidator> versionValidatorProvider,
      Provider<RootChecker> noRootValidatorProvider) {
    this.splashProcessorProvider = splashProcessorProvider;
    this.versionValidatorProvider = versionValidatorProvider;
    this.noRootValidatorProvider = noRootValidatorProvider;
  }

  @Override
  public SplashViewModel get() {
    return new SplashViewModel(splashProcessorProvider.get(), versionValidatorProvider.get(),
        noRootValidatorProvider.get());
  }

  public static SplashViewModelFactory create(Provider<SplashProcessor> splashProcessorProvider,
      Provider<VersionValidator> versionValidatorProvider,
      Provider<RootChecker> noRootValidatorProvider) {
    return new SplashViewModelFactory(splashProcessorProvider, versionValidatorProvider,
        noRootValidatorProvider);
  }
}
