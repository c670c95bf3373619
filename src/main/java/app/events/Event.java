/*
 * Defines the abstract event type: a payload with an optional code, a priority and optional
 * product data. The static factories all build a ValueEvent with a null code; highestPriority uses
 * HIGHEST and the others use DEFAULT.
 */
package app.events;

import androidx.annotation.NonNull;

public abstract class Event<T> {
  public abstract Integer code();

  public abstract T payload();

  public abstract Priority priority();

  public abstract ProductData productData();

  @NonNull
  public static <T> Event<T> create(@NonNull T payload) {
    return new ValueEvent<>(null, payload, Priority.DEFAULT, null);
  }

  @NonNull
  public static <T> Event<T> createWithProductData(@NonNull T payload,
      @NonNull ProductData productData) {
    return new ValueEvent<>(null, payload, Priority.DEFAULT, productData);
  }

  @NonNull
  public static <T> Event<T> highestPriority(@NonNull T payload) {
    return new ValueEvent<>(null, payload, Priority.HIGHEST, null);
  }
}
