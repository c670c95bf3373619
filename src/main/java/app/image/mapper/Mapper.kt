package app.image.mapper

import coil.request.Options

/**
 * Map from type [T] to type [V].
 */
fun interface Mapper<T : Any, V : Any> {

    /**
     * Returns [data] as a different type or returns null if the mapping is not applicable to [data].
     */
    fun map(data: T, options: Options): V?
}
