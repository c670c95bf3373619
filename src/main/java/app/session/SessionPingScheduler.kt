/*
 * Sends a session ping every minute through one process-wide scheduler. A CountDownTimer whose
 * tick interval equals its duration finishes once per minute, and onFinish restarts it and
 * launches the ping use case on a background coroutine scope. start arms the timer only when it is
 * not already running, and stop cancels the timer and any in-flight ping.
 */
package app.session

import android.content.Context
import android.os.CountDownTimer
import app.di15.ComponentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SessionPingScheduler private constructor(context: Context) {

    private var isRunning = false

    private var scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val timer = object : CountDownTimer(PING_INTERVAL_MS, PING_INTERVAL_MS) {
        override fun onTick(millisUntilFinished: Long) {
            // Timer tick (do nothing)
        }

        override fun onFinish() {
            // The timer is restarted before the ping is sent, so the next interval starts at once
            // and doesn't wait for the ping to finish.
            startTimer()
            sendEvent(context)
        }
    }

    fun stop() {
        timer.cancel()
        isRunning = false
        scope.cancel()
        // A cancelled scope can't launch new coroutines, so a fresh scope is needed for pings
        // after a later start.
        scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    fun start() {
        if (!isRunning) {
            timer.start()
            isRunning = true
        }
    }

    private fun startTimer() {
        timer.cancel()
        timer.start()
        isRunning = true
    }

    private fun sendEvent(context: Context) {
        scope.launch {
            val appContext = context.applicationContext as ComponentProvider
            val appComponent = appContext.getComponent()
            appComponent.getSendSessionPingUseCase().execute()
        }
    }

    companion object {
        private const val PING_INTERVAL_MS = 60_000L
        @Volatile
        private var instance: SessionPingScheduler? = null

        // Double-checked locking so only one scheduler exists per process
        fun getInstance(context: Context): SessionPingScheduler {
            return instance ?: synchronized(this) {
                instance ?: SessionPingScheduler(context.applicationContext).also { instance = it }
            }
        }
    }
}
