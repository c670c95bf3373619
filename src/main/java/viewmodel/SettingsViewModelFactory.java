/*
 * Creates SettingsViewModel instances for Dagger. Although the field and parameters carry a
 * settings name, they hold a Provider of BiometricPromptProcessor. Each get() takes one processor
 * from it and hands it to the static newInstance, which calls the view model constructor. create()
 * is the static way to wrap a provider.
 */
package viewmodel;

import account.processor.BiometricPromptProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.SettingsViewModel;

/**
 * Unscoped: every get() builds a new SettingsViewModel over the BiometricPromptProcessor the provider gives.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final Provider<BiometricPromptProcessor> settingsProcessorProvider;

  public SettingsViewModelFactory(Provider<BiometricPromptProcessor> settingsProcessorProvider) {
    this.settingsProcessorProvider = settingsProcessorProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(settingsProcessorProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<BiometricPromptProcessor> settingsProcessorProvider) {
    return new SettingsViewModelFactory(settingsProcessorProvider);
  }

  public static SettingsViewModel newInstance(BiometricPromptProcessor settingsProcessor) {
    return new SettingsViewModel(settingsProcessor);
  }
}
