package app.config2;

import dagger.internal.Factory;

/**
 * Holds no state. get() always returns a new UrlResolver, while create() always returns the same
 * factory instance.
 */
public final class UrlResolverFactory implements Factory<UrlResolver> {
  @Override
  public UrlResolver get() {
    return newInstance();
  }

  public static UrlResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlResolver newInstance() {
    return new UrlResolver();
  }

  private static final class InstanceHolder {
    private static final UrlResolverFactory INSTANCE = new UrlResolverFactory();
  }
}
