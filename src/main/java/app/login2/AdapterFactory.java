/*
 * Dagger factory that builds a new AlternativeLoginViewModel on each get() from the
 * AnimationProcessor its provider returns then; create() serves components and newInstance()
 * serves direct construction.
 */
package app.login2;

import app.fulllogin.codevalidation.AnimationProcessor;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<AlternativeLoginViewModel> {
  private final Provider<AnimationProcessor> source;

  public AdapterFactory(Provider<AnimationProcessor> source) {
    this.source = source;
  }

  public static AdapterFactory create(Provider<AnimationProcessor> source) {
    return new AdapterFactory(source);
  }

  public static AlternativeLoginViewModel newInstance(AnimationProcessor source) {
    return new AlternativeLoginViewModel(source);
  }

  @Override
  public AlternativeLoginViewModel get() {
    return newInstance(source.get());
  }
}
