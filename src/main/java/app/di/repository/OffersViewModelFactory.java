/*
 * Wraps a single OffersProcessor in an OffersViewModel. get() resolves the stored provider, and
 * newInstance builds a new view model around the result, so each call returns a distinct
 * OffersViewModel.
 */
package app.di.repository;

import app.context.di.OffersProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersViewModelFactory implements Factory<OffersViewModel> {
  private final Provider<OffersProcessor> offersProcessorProvider;

  public OffersViewModelFactory(Provider<OffersProcessor> offersProcessorProvider) {
    this.offersProcessorProvider = offersProcessorProvider;
  }

  public static OffersViewModelFactory create(
      Provider<OffersProcessor> offersProcessorProvider) {
    return new OffersViewModelFactory(offersProcessorProvider);
  }

  public static OffersViewModel newInstance(OffersProcessor offersProcessor) {
    return new OffersViewModel(offersProcessor);
  }

  @Override
  public OffersViewModel get() {
    return newInstance(offersProcessorProvider.get());
  }
}
