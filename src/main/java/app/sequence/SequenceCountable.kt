/*
 * Lets a type expose a Sequence and count it. The default getCount walks the whole sequence again
 * on each call.
 */
package app.sequence

interface SequenceCountable<T> {
    fun getSequence(): Sequence<T>

    fun getCount(): Int = getSequence().count()
}
