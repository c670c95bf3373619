/*
 * Adapts a DiskLruCache to the ResponseCache interface, storing each response as one entry with
 * two files, index 0 for metadata and index 1 for the body. Keys pass through queryKey before
 * reaching the cache. Snapshots and editors from the cache are wrapped so callers see only file
 * paths. A null from the underlying lookup or edit call passes through as null rather than being
 * wrapped.
 */
package app.cache.disk

import kotlinx.coroutines.i0_2
import okio.FileSystem
import okio.Path
import okio.f_2

/**
 * [ResponseCache] backed by a [DiskLruCache] whose entries hold a metadata file and a body file.
 */
class DiskResponseCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: i0_2
) : ResponseCache {
    private val lruCache: DiskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2)

    override fun openSnapshot(key: String): ResponseCache.ResponseCacheSnapshot? {
        val snapshot = lruCache[queryKey(key)]
        return if (snapshot != null) CacheSnapshot(snapshot)
        else null
    }

    override fun openEditor(key: String): ResponseCache.ResponseCacheEditor? {
        val editor = lruCache.edit(queryKey(key))
        return if (editor != null) CacheEditor(editor)
        else null
    }

    // Turns the key into the entry name used by the disk cache.
    private fun queryKey(key: String): String {
        return f_2.s.d(key).G().s()
    }

    private class CacheEditor(private val editor: DiskLruCache.DiskLruCacheEditor) : ResponseCache.ResponseCacheEditor {
        /**
         * Reads the entry back through the editor; yields null when the underlying editor returns
         * no snapshot.
         */
        override val snapshot: CacheSnapshot?
            get() {
                val snapshot = editor.snapshot()
                return if (snapshot != null) CacheSnapshot(snapshot)
                else null
            }

        override val metadataSink: Path
            get() {
                return editor.file(ENTRY_METADATA)
            }

        override val bodySink: Path
            get() {
                return editor.file(ENTRY_BODY)
            }

        override fun abort() {
            editor.abort()
        }
    }

    private class CacheSnapshot(private val snapshot: DiskLruCache.DiskLruCacheSnapshot) : ResponseCache.ResponseCacheSnapshot {
        override val metadataSource: Path
            get() {
                return snapshot.file(ENTRY_METADATA)
            }
        override val bodySource: Path
            get() {
                return snapshot.file(ENTRY_BODY)
            }

        /**
         * Opens an editor on the entry this snapshot reads; a null from the underlying snapshot
         * yields null.
         */
        override fun edit(): CacheEditor? {
            val editor = snapshot.edit()
            return if (editor != null) CacheEditor(editor) else null
        }
        
        /**
         * Delegates to the underlying snapshot, so each snapshot from openSnapshot is released
         * through this call.
         */
        override fun close() {
            snapshot.close()
        }
    }

    companion object {
        /**
         * The same two indexes serve both the editor sinks and the snapshot sources, so a file
         * written at index 0 is read back at index 0.
         */
        private const val ENTRY_METADATA = 0
        private const val ENTRY_BODY = 1
    }
}
