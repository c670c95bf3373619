package viewmodel

abstract class CreationExtras() {
    /**
     * Backing map for every subclass; entries exposes it mutably, so callers can change it
     * directly.
     */
    private val _extras = mutableMapOf<Key<*>, Any?>()

    /**
     * Interface for a key to call [CreationExtras.get] with. The key is a [T] object describing
     * the type you receive.
     */
    interface Key<T>

    /**
     * All entries stored in [CreationExtras]
     */
    val entries: MutableMap<Key<*>, Any?>
        get() = _extras

    /**
     * Returns a [T] value attached to the given [key]
     */
    abstract operator fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        // Holds no entries, so every lookup yields null.
        override fun <T> get(key: Key<T>): T? = null
    }
}
