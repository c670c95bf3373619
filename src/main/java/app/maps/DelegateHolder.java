package app.maps;

import com.google.android.gms.common.internal.Preconditions;

import ln.e_2;

/**
 * Holds a non-null delegate.
 */
public class DelegateHolder {

    private final e_2 delegate;

    public DelegateHolder(e_2 delegate) {
        // Null throws NullPointerException with the message "delegate".
        this.delegate = Preconditions.checkNotNull(delegate, "delegate");
    }
}
