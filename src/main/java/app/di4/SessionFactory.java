/*
 * Supplies the VersionValidator from AppServicesModule.provideVersionValidator(). create() returns
 * one shared instance, built the first time the Holder class is used, and a null result from the
 * module throws.
 */
package app.di4;

import app.version.VersionValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<VersionValidator> {
  public static SessionFactory create() {
    return Holder.instance;
  }

  public static VersionValidator newInstance() {
    return Preconditions.checkNotNullFromProvides(AppServicesModule.provideVersionValidator());
  }

  @Override
  public VersionValidator get() {
    return newInstance();
  }

  private static final class Holder {
    private static final SessionFactory instance = new SessionFactory();
  }
}
