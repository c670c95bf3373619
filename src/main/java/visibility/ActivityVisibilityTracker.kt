package visibility

/**
 * Counts the app's started activities; isAppVisible reports whether at least one is started.
 */
class ActivityVisibilityTracker private constructor() {

    private var startedActivities = 0

    val isAppVisible: Boolean
        @Synchronized get() = startedActivities > 0

    @Synchronized
    fun onStart() {
        startedActivities++
    }

    @Synchronized
    fun onStop() {
        if (startedActivities > 0) startedActivities--
    }

    companion object {
        private val instance = ActivityVisibilityTracker()

        @JvmStatic
        fun getInstance(): ActivityVisibilityTracker = instance
    }
}
