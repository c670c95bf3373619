package app.events;

import androidx.annotation.NonNull;

/**
 * Sends events.
 *
 * @param <T> unencoded payload type to send
 */
public interface Transport<T> {
  /**
   * Send an event.
   *
   * @param event event to send
   * @param callback callback to receive errors
   */
  void send(@NonNull Event<T> event, @NonNull FailureCallback callback);
  /**
   * Sends with no callback, so errors do not reach the caller.
   */
  void sendWithoutCallback(@NonNull Event<T> event);
}
