/*
 * Builds a new DeliveryViewModel on each get(), and create() always returns the one shared
 * factory, which holds no state.
 */
package cart.viewmodel;

import dagger.internal.Factory;

public final class DeliveryViewModelFactory implements Factory<DeliveryViewModel> {
  @Override
  public DeliveryViewModel get() {
    return newInstance();
  }

  public static DeliveryViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryViewModel newInstance() {
    return new DeliveryViewModel();
  }

  /**
   * This holder class builds INSTANCE the first time create() touches it, under the JVM's
   * class-initialisation lock.
   */
  private static final class InstanceHolder {
    private static final DeliveryViewModelFactory INSTANCE = new DeliveryViewModelFactory();
  }
}
