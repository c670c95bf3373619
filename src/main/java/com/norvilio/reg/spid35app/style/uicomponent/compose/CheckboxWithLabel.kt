/*
 * Lays out a checkbox followed by its label text in a row 48dp tall, with both centred vertically.
 * By default it is unchecked, enabled and uses cherry as the checked colour.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CheckboxWithLabel(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors(
        checkedColor = V2PrimaryDarkCherry
    )
) {
    // The 48dp height is added after the caller's modifier, so it replaces any earlier height the
    // caller set.
    Row(
        modifier = modifier.height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row has no click handler of its own, so checking goes only through this Checkbox's
        // onCheckedChange.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = colors
        )
        DescriptionText(description = label)
    }
}
