/*
 * Produces a ValueConverter from a KeyGenerator. The KeyGenerator is resolved lazily from the held
 * provider when get() runs, or supplied directly to newInstance().
 */
package app.home;

import dagger.internal.Factory;
import app.encoding.KeyGenerator;

import javax.inject.Provider;

public final class SingleDepServiceFactory implements Factory<ValueConverter> {
  private final Provider<KeyGenerator> clientProvider;

  public SingleDepServiceFactory(Provider<KeyGenerator> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static SingleDepServiceFactory create(Provider<KeyGenerator> clientProvider) {
    return new SingleDepServiceFactory(clientProvider);
  }

  public static ValueConverter newInstance(KeyGenerator keyGenerator) {
    return new ValueConverter(keyGenerator);
  }

  @Override
  public ValueConverter get() {
    // A new ValueConverter is built per call, with the KeyGenerator the provider returns at that
    // time.
    return newInstance(clientProvider.get());
  }
}
