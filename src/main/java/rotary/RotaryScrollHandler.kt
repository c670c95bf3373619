package rotary

import androidx.compose.ui.node.j_2

/**
 * Implementations answer both callbacks with a Boolean for each RotaryScrollEvent.
 */
interface RotaryScrollHandler : j_2 {

    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
