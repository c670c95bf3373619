/*
 * Shares countdown logic among implementers that hold the timer, its interval and the remaining
 * time, and that track running and active flags. startTimer builds a timer on the UI thread from
 * remaining and interval, cancelling any previous one. That timer forwards ticks to onTick, and on
 * finish it clears running and then calls onCancelled and onFinished. restartTimer and cancelTimer
 * act on the current timer and update the running flag.
 */
package common

import android.os.CountDownTimer
import com.norvilio.reg.style.extensions.runOnUiThread
import logging.Logger

interface TimerController {
    var timer: CountDownTimer?
    val interval: Long
    val remaining: Long

    fun setRunning(value: Boolean)
    fun setActive(value: Boolean)
    fun onTick()
    fun onCancelled()
    fun onFinished()

    fun startTimer(start: Boolean) {
        runOnUiThread {
            try {
                timer?.cancel()
                // remaining is read only when the timer is built, so restartTimer counts down from
                // that same value again.
                timer = object : CountDownTimer(
                    remaining,
                    interval
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        this@TimerController.onTick()
                    }

                    override fun onFinish() {
                        setRunning(false)
                        onCancelled()
                        onFinished()
                    }
                }
            } catch (exception: Exception) {
                Logger.logger.log("Exception: ${exception.message} ")
            }
            // When start is false, the timer is only prepared, and restartTimer can start it
            // later.
            if (start) {
                timer?.start()
                setRunning(true)
            }
        }
    }

    fun restartTimer() {
        if (timer != null) {
            timer?.cancel()
            timer?.start()
        } else {
            // With no timer, setActive(true) is called, and timer?.start() only runs if that call
            // assigned a timer.
            setActive(true)
            timer?.start()
        }
        setRunning(true)
    }

    fun cancelTimer() {
        timer?.cancel()
        setRunning(false)
    }

    fun onPause() {
    }

    fun onResume() {
    }
}
