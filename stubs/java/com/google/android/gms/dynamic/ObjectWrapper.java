// Stand-in for Google Play services' ObjectWrapper: wraps an object as an IObjectWrapper and unwraps it again.
package com.google.android.gms.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ObjectWrapper<T> implements IObjectWrapper {

    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    @NonNull
    public static <T> IObjectWrapper wrap(@NonNull T object) {
        return new ObjectWrapper<>(object);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> T unwrap(@Nullable IObjectWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        // Other wrappers throw here, while Play services also unwraps them by reflection.
        if (!(wrapper instanceof ObjectWrapper)) {
            throw new IllegalArgumentException("Not an ObjectWrapper: " + wrapper.getClass().getName());
        }
        return ((ObjectWrapper<T>) wrapper).wrapped;
    }
}
