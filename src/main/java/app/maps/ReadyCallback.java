package app.maps;

/**
 * Interface definition for a callback to be invoked when a {@link DelegateHolder}
 * is available.
 */
public interface ReadyCallback {

    /**
     * The holder received always has a non-null delegate; DelegateHolder's constructor enforces
     * it.
     */
    void onReady(DelegateHolder delegateHolder);
}
