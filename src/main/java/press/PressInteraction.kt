/*
 * Turns an InteractionSource's press events into Compose state that is true while at least one
 * press is still open.
 */
package press

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction.Cancel
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsPressedAsState(): State<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    // The effect is keyed on the source, so a new source restarts collection with an empty list.
    LaunchedEffect(this) {

        // Each open Press is kept so that overlapping presses are counted; a Release or Cancel
        // removes the press it refers to. For example, two presses followed by one release leave
        // one entry, so the state stays true.
        val pressInteractions = mutableListOf<Press>()
        interactions.collect { interaction ->
            when (interaction) {
                is Press -> pressInteractions.add(interaction)
                is Release -> pressInteractions.remove(interaction.press)
                is Cancel -> pressInteractions.remove(interaction.press)
            }
            isPressed.value = pressInteractions.isNotEmpty()
        }
    }
    return isPressed
}
