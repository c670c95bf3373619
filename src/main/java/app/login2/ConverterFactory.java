/*
 * Dagger factory that builds a new AnimationViewModel on every get() from the current
 * AnimationProcessor provider value; create() and newInstance() are its static entry points.
 */
package app.login2;

import app.fulllogin.codevalidation.AnimationProcessor;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConverterFactory implements Factory<AnimationViewModel> {
  private final Provider<AnimationProcessor> source;

  public ConverterFactory(Provider<AnimationProcessor> source) {
    this.source = source;
  }

  public static ConverterFactory create(Provider<AnimationProcessor> source) {
    return new ConverterFactory(source);
  }

  public static AnimationViewModel newInstance(AnimationProcessor source) {
    return new AnimationViewModel(source);
  }

  @Override
  public AnimationViewModel get() {
    return newInstance(source.get());
  }
}
