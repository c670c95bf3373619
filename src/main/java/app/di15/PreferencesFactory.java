/*
 * Dagger factory that obtains SharedPreferences by giving the Context from its provider to
 * AppModule.provideSharedPreferences; every get() repeats that call.
 */
package app.di15;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  /**
   * Stored directly because it is the receiver of provideSharedPreferences, not a dependency to
   * resolve.
   */
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideSharedPreferences(Context)}.
   */
  public static SharedPreferences providePreferences(AppModule instance,
      Context context) {
    // A null from the module method becomes NullPointerException, so injected preferences are
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
