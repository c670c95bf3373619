package app.orders.di;

import dagger.internal.Preconditions;

import okhttp3.z_2;

public final class OkHttpClientFactory implements Factory<z_2> {
  /**
   * Always returns the same factory. The holder class creates it on first use of create().
   */
  public static OkHttpClientFactory create() {
    return SingletonHolder.instance;
  }

  public static z_2 newInstance() {
    // provideClient() is still called on every newInstance().
    return Preconditions.checkNotNullFromProvides(SseModule.clientHolder.provideClient());
  }

  @Override
  public z_2 get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final OkHttpClientFactory instance = new OkHttpClientFactory();
  }
}
