/*
 * Subscription contract keyed by event class, with a variant that also takes an Executor.
 */
package app.events2;

import java.util.concurrent.Executor;

public interface EventBus {
  <T> void subscribe(Class<T> eventType, EventCallback<? super T> callback);

  <T> void subscribeOn(Class<T> eventType, Executor executor, EventCallback<? super T> callback);
}
