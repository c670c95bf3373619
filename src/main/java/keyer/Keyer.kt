package keyer

import coil.request.Options

/**
 * Computes a string key for data of type [T].
 *
 * @param T type of data given.
 */
interface Keyer<T : Any> {

    /**
     * Returns the key for [data].
     *
     *@param data - instance of type T
     *@param options - processed options
     */
    fun key(data: T, options: Options): String
}
