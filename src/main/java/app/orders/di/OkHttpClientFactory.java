/*
 * Supplies the SSE OkHttpClient from SseModule's companion. Every create() call shares one factory
 * object, which holds no state.
 */
package app.orders.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public static OkHttpClientFactory create() {
    return SingletonHolder.instance;
  }

  public static OkHttpClient newInstance() {
    // provideSseHttpClient() is still called on every newInstance().
    return Preconditions.checkNotNullFromProvides(SseModule.Companion.provideSseHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return newInstance();
  }

  /**
   * Holder idiom: the JVM initializes this class, and so the instance, only on first access from
   * create(), and that class initialization is thread-safe.
   */
  private static final class SingletonHolder {
    private static final OkHttpClientFactory instance = new OkHttpClientFactory();
  }
}
