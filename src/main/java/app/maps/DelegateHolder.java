/*
 * Keeps a map delegate, as given to ReadyCallback.onReady. The constructor rejects null, with the
 * message "delegate".
 */
package app.maps;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

/**
 * Holds a non-null delegate.
 */
public class DelegateHolder {

    private final IGoogleMapDelegate delegate;

    public DelegateHolder(IGoogleMapDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate, "delegate");
    }
}
