/*
 * Shows notifications one after another: each added entry displays its notification on the UI
 * thread and starts a timer. When the timer finishes, the entry's callback runs, the entry is
 * removed from the head of queue and the next head runs. The head of queue is the entry being
 * shown.
 */
package common

import android.os.CountDownTimer
import com.norvilio.reg.style.extensions.runOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsQueue {
    val queue = mutableListOf<() -> Unit>()
    fun addNotification(
        duration: Long,
        notificationStart: () -> Unit,
        onFinishCallback: () -> Unit
    ) {
        // Each entry shows its notification and starts a timer that moves on to the next entry
        queue.add {
            // Only onFinish acts here, because onTick is empty.
            val timer = object : CountDownTimer(duration, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    onFinishCallback()
                    // Removing index 0 assumes the finished entry is still at the head of queue,
                    // so nothing else should remove entries from queue.
                    queue.removeAt(0)
                    processQueue(queue)
                }
            }

            CoroutineScope(Dispatchers.Main).launch {
                timer.start()
            }

            runOnUiThread {
                notificationStart()
            }
        }
        // A size of 1 means no earlier entry is running to chain into this one, so it starts at
        // once; otherwise the running entry's onFinish reaches it later.
        if (queue.size == 1) processQueue(queue)
    }
    fun processQueue(notQueue: MutableList<() -> Unit>) {
        if (notQueue.isNotEmpty()) {
            notQueue[0].invoke()
        }
    }
}
