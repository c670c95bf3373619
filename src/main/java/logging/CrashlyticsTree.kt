/*
 * Sends only attached throwables to Crashlytics; priority, tag and message are dropped, and calls
 * without one do nothing.
 */
package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger as Logger2

class CrashlyticsTree : Logger2.Tree(){
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        t?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
