/*
 * Builds one menu row per string in items, and every row takes its width from the shared dpState.
 * A row is checked when its string equals selectedText's current value, and a checked row gets a
 * highlighted background and a bold accent label. Each row's click handler is built by
 * SetTextAndFlagAction from the row's name, onSelect and the two shared states.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun DropdownMenuContent(
    items: List<String>,
    selectedText: MutableState<String>,
    flagState : MutableState<Boolean>,
    onSelect : (String) -> Unit,
    dpState : MutableState<Dp>
) {
    items.forEach { name ->
        var modifier = Modifier.width(dpState.value)
        val checked = name == selectedText.value
        // Highlight the row of the currently selected entry.
        if (checked) {
            modifier = modifier.background(V2FontGraysDarkModeColdMedium)
        }

        // The handler is remembered against these keys, so it is reused across recompositions and
        // is rebuilt only when one of the keys changes.
        val itemClickAction = remember(selectedText, name, flagState, onSelect) {
            SetTextAndFlagAction(name, onSelect, selectedText, flagState)
        }
        DropdownMenuItem(
            modifier = modifier,
            onClick = itemClickAction,
            content = { DropdownItemContent(checked, name) }
        )
    }
}
