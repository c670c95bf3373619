package visibility

/**
 * Counts the app's started activities, so the app shows while at least one is started.
 */
class ActivityVisibilityTracker private constructor() {

    private var startedActivities = 0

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
