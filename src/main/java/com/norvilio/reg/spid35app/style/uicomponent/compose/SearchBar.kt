/*
 * Renders a search field that keeps its own text in remembered state and reports each change
 * outward. Typing updates the local text, then calls onClear with the new value. The trailing
 * clear icon, shown only while text is non-empty, resets the text and calls onClear with the empty
 * string. Focus changes and the border color pass straight to LabeledTextField.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources2.ColorResources
import app.resources2.DrawableIds

@Composable
fun SearchBarContent(
    label: String = "Buscar nueva direcci\u00f3n",
    onClear: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    color: Color = colorResource(ColorResources.purple_500)
) {
    // Owned by this composable alone; callers can only observe it through onClear and cannot
    // preset it.
    var text by remember { mutableStateOf("") }
    Column {
        LabeledTextField(
            label = label,
            value = text,
            onValueChange = {
                text = it
                onClear(it)
            },
            leadingIcon = { SearchIconHolder.searchIcon() },
            trailingIcon = {
                if (text.isNotEmpty()) {
                    Icon(
                        painter = painterResource(id = DrawableIds.ic_close_circle_red),
                        modifier = Modifier.clickable {
                            // Reset first, so onClear receives the empty text rather than the old
                            // one.
                            text = ""
                            onClear(text)
                        },
                        tint = Color.Unspecified,
                        contentDescription = "clear"
                    )
                }
            },
            onFocusChange = onFocusChanged,
            focusedBorderColor = color
        )
    }
}
