package logging

import android.util.Log

/**
 * The app's log facade. Every entry goes to the planted trees; the logcat tree is always planted,
 * others (crash reporting) are planted by the Application.
 */
object Logger {

    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    private class LogcatTree : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Log.println(priority, tag ?: TAG, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    private const val TAG = "Spid35"
    private val trees = mutableListOf<Tree>(LogcatTree())
    private val nextTag = ThreadLocal<String?>()

    /** This object, for the callers that reach the logger through a property. */
    val logger: Logger get() = this

    /** Sets the tag of the next entry logged on this thread. */
    fun tag(tag: String): Logger {
        nextTag.set(tag)
        return this
    }

    fun plant(tree: Tree) {
        synchronized(trees) { trees.add(tree) }
    }

    private fun dispatch(priority: Int, message: String?, t: Throwable?) {
        val text = message ?: t?.message ?: ""
        val tag = nextTag.get() ?: TAG
        nextTag.remove()
        synchronized(trees) { trees.toList() }.forEach { it.log(priority, tag, text, t) }
    }

    fun log(message: String?) = dispatch(Log.DEBUG, message, null)
    fun log(t: Throwable?) = dispatch(Log.DEBUG, null, t)
    fun d(message: String?) = dispatch(Log.DEBUG, message, null)
    fun d(t: Throwable?) = dispatch(Log.DEBUG, null, t)
    fun debug(message: String?) = dispatch(Log.DEBUG, message, null)
    fun debug(t: Throwable?) = dispatch(Log.DEBUG, null, t)
    fun info(message: String?) = dispatch(Log.INFO, message, null)
    fun warn(message: String?) = dispatch(Log.WARN, message, null)
    fun e(message: String?) = dispatch(Log.ERROR, message, null)
    fun e(t: Throwable?, message: String? = null) = dispatch(Log.ERROR, message, t)
    fun error(message: String?) = dispatch(Log.ERROR, message, null)
    fun error(t: Throwable?, message: String? = null) = dispatch(Log.ERROR, message, t)
    fun logError(t: Throwable?) = dispatch(Log.ERROR, null, t)
    fun logException(t: Throwable?) = dispatch(Log.ERROR, null, t)
    fun logException(message: String?) = dispatch(Log.ERROR, message, null)
    fun logError(message: String?) = dispatch(Log.ERROR, message, null)
}
