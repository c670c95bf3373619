package app.ssl;

import dagger.internal.Factory;

public final class SslDataLoaderFactory implements Factory<SslDataLoader> {
  @Override
  public SslDataLoader get() {
    return newInstance();
  }

  public static SslDataLoaderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SslDataLoader newInstance() {
    return new SslDataLoader();
  }

  private static final class InstanceHolder {
    private static final SslDataLoaderFactory INSTANCE = new SslDataLoaderFactory();
  }
}
