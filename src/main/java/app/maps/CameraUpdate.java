package app.maps;

import cn.b_2;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Defines a camera update.
 */
public final class CameraUpdate {
    private final b_2 delegate;

    /**
     * Package-private so only app.maps creates updates; a null delegate is rejected.
     */
    CameraUpdate(b_2 delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public final b_2 getDelegate() {
        return delegate;
    }
}
