package app.image;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple {@link Resource} implementation that holds the object it was created with.
 *
 * @param <T> The type wrapped by this resource.
 */
public class DirectResource<T> implements Resource<T> {
    /**
     * Never null, because the constructor rejects null before storing it.
     */
    protected final T data;

    public DirectResource(T data) {
        // checkNotNull throws NullPointerException on null, so every instance wraps an object.
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public Class<T> getResourceClass() {
        // Returns the run-time class of data, which may be a subclass of T. The cast is unchecked.
        return (Class<T>) data.getClass();
    }

    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        // Reports a fixed size of 1, whatever the wrapped object holds.
        return 1;
    }

    /**
     * Nothing is released, so data stays reachable after recycle.
     */
    @Override
    public void recycle() {
    }

}
