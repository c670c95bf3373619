/*
 * A node that receives rotary scroll events in two callbacks, a pre pass and a main pass, and
 * answers each with a Boolean.
 */
package rotary

import androidx.compose.ui.node.DelegatableNode

interface RotaryScrollHandler : DelegatableNode {

    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
