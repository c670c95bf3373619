/*
 * Single-method listener that receives an Event of T through onResult.
 */
package app.events2;

import app.events.Event;

public interface EventCallback<T> {
  void onResult(Event<T> event);
}
