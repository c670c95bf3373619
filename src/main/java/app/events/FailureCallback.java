/*
 * Receives the exception from a failed send, as passed to Transport.send.
 */
package app.events;

import androidx.annotation.NonNull;

public interface FailureCallback {
  void onError(@NonNull Exception exception);
}
