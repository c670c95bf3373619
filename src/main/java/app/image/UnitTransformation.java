package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that does nothing
 *
 * @param <T> The type of {@link com.bumptech.glide.load.engine.Resource} that wraps the data
 *            being transformed.
 */
public final class UnitTransformation<T> implements Transformation<T> {
    /**
     * One shared instance serves every T because the class holds no state and never looks at the
     * resource.
     */
    private static final Transformation<?> instance = new UnitTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> UnitTransformation<T> getInstance() {
        // This unchecked cast cannot fail at run time, since transform only returns its argument.
        return (UnitTransformation<T>) instance;
    }

    private UnitTransformation() {
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        // Returns the same resource and ignores outWidth and outHeight.
        return resource;
    }

    /**
     * Writes nothing to the digest, so applying this transformation leaves the cache key
     * unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // do nothing.
    }
}
