package app.di4;

import app.version.VersionValidator;

import dr.c_2;
import dr.f_2;

/**
 * create() always returns one shared factory, but every get() calls
 * AppServicesModule.provideVersionValidator() again.
 */
public final class SessionFactory implements c_2<VersionValidator> {
  public static SessionFactory create() {
    return Holder.instance;
  }

  public static VersionValidator newInstance() {
    return f_2.f(AppServicesModule.provideVersionValidator());
  }

  @Override
  public VersionValidator get() {
    return newInstance();
  }

  private static final class Holder {
    private static final SessionFactory instance = new SessionFactory();
  }
}
