package app.startup;

import android.content.Context;

import java.util.List;

/**
 * Implementations return a T from create; dependencies lists initializers this one depends on.
 */
public interface StartupInitializer<T> {

    /**
     * @param context An instance of {@link Context}
     *
     * @return Any instance of type {@code T}
     */
    T create(Context context);

    /**
     * @return The initializers that this initializer depends on.
     */
    List<Class<? extends StartupInitializer<?>>> dependencies();
}
