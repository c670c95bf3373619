/*
 * A Dagger factory for CodeValidationViewModel. It holds a provider of the processor, and each get
 * pulls a processor from it and builds a new view model, so no instance is kept here.
 */
package fulllogin.viewmodel;

import app.fulllogin.codevalidation.CodeValidationProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeValidationViewModelFactory implements Factory<CodeValidationViewModel> {
  private final Provider<CodeValidationProcessor> validationProcessorProvider;

  public CodeValidationViewModelFactory(Provider<CodeValidationProcessor> validationProcessorProvider) {
    this.validationProcessorProvider = validationProcessorProvider;
  }

  /**
   * Static entry that wraps the provider; the same as calling the constructor.
   */
  public static CodeValidationViewModelFactory create(Provider<CodeValidationProcessor> validationProcessorProvider) {
    return new CodeValidationViewModelFactory(validationProcessorProvider);
  }

  /**
   * Builds from a processor already in hand, without the provider; get goes through here too.
   */
  public static CodeValidationViewModel newInstance(CodeValidationProcessor validationProcessor) {
    return new CodeValidationViewModel(validationProcessor);
  }

  @Override
  public CodeValidationViewModel get() {
    return newInstance(validationProcessorProvider.get());
  }
}
