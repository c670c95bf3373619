/*
 * Supplies CodeRevalidationViewModel for injection from a provider of CodeRevalidationProcessor.
 * get() resolves the provider once per call and passes the result to newInstance(), and create()
 * is the static way to build the factory.
 */
package viewmodel;

import account.processor.CodeRevalidationProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.CodeRevalidationViewModel;

/**
 * Unscoped: every get() builds a new CodeRevalidationViewModel over the CodeRevalidationProcessor the provider gives.
 */
public final class CodeRevalidationViewModelFactory implements Factory<CodeRevalidationViewModel> {
  /**
   * Holds a CodeRevalidationProcessor provider even though the field name leaves out the re
   * prefix.
   */
  private final Provider<CodeRevalidationProcessor> codeValidationProcessorProvider;

  public CodeRevalidationViewModelFactory(Provider<CodeRevalidationProcessor> codeValidationProcessorProvider) {
    this.codeValidationProcessorProvider = codeValidationProcessorProvider;
  }

  @Override
  public CodeRevalidationViewModel get() {
    return newInstance(codeValidationProcessorProvider.get());
  }

  public static CodeRevalidationViewModelFactory create(Provider<CodeRevalidationProcessor> codeValidationProcessorProvider) {
    return new CodeRevalidationViewModelFactory(codeValidationProcessorProvider);
  }

  /**
   * Builds the view model from a processor already in hand, with no provider involved.
   */
  public static CodeRevalidationViewModel newInstance(CodeRevalidationProcessor codeValidationProcessor) {
    return new CodeRevalidationViewModel(codeValidationProcessor);
  }
}
