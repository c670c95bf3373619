/*
 * CreationExtras backed by a map. It copies another instance's entries when constructed and then
 * reads and writes values by typed key.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        // This is a one-time copy, so later changes to initialExtras are not seen.
        entries.putAll(initialExtras.entries)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return entries[key] as? T
    }

    /**
     * Associates the given [value] with the given [key]
     */
    operator fun <T> set(key: Key<T>, value: T) {
        entries[key] = value
    }
}
