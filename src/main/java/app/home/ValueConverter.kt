/*
 * Wraps KeyGenerator.encode so that callers convert a string through one injected dependency.
 */
package app.home

import app.encoding.KeyGenerator
import javax.inject.Inject

class ValueConverter @Inject constructor(private val conversor: KeyGenerator) {

    fun convert(value: String): String {
        return conversor.encode(value)
    }
}
