/*
 * Wraps the object that CameraUpdateFactory obtains, for GoogleMap.moveCamera to unwrap through
 * getDelegate. The constructor is package-private and rejects null.
 */
package app.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Defines a camera update.
 */
public final class CameraUpdate {
    private final IObjectWrapper delegate;

    CameraUpdate(IObjectWrapper delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public final IObjectWrapper getDelegate() {
        return delegate;
    }
}
