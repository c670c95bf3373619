/*
 * Holds an optional product id for an event; ofProductId returns the ProductDataValue
 * implementation.
 */
package app.events;

import androidx.annotation.NonNull;

public abstract class ProductData {
  public abstract Integer productId();

  @NonNull
  public static ProductData ofProductId(@NonNull Integer productId) {
    return new ProductDataValue(productId);
  }
}
