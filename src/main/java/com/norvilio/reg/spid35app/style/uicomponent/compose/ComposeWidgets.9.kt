package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds

// Labeled dropdown field: a read-only text field showing the selected option,
// with a themed dropdown menu listing the options below it.
@Composable
fun SelectionDropdown(
    label: String,
    textStyle: TextStyle = TextStyle(
        fontFamily = HelveticaNeueFonts.getHelveticaNeueFamily()
    ),
    list: List<String>,
    preselected: String,
    onSelectionChanged: (String) -> Unit,
    color: Color = bodyTextSize(),
    inputStyle: TextStyle = TextStyle(color = Color.h()),
    enabled: Boolean = false,
    hint: String = "",
    borderColor: Color = Color.i().copy(alpha = 0f),
    cornerRadius: Dp = 20.dp,
    modifier: Modifier = Modifier,
) {
    // remember has no key, so this state is seeded from preselected only once. A later change to
    // preselected is ignored while this composable stays in composition.
    var selectedOption by remember {
        mutableStateOf(preselected)
    }
    var expanded by remember {
        mutableStateOf(false)
    }
    var textfieldSize by remember {
        mutableStateOf(0f)
    }
    val density = LocalDensity.current
    var columnSizeDp by remember {
        mutableStateOf(10.dp)
    }
    val radius = cornerRadius
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            textfieldSize = coordinates.size.width.toFloat()
            // The measured pixel width is converted to dp with the current density, for example
            // 1080 px at density 3 gives 360.dp. It stays 10.dp until the first layout pass.
            columnSizeDp = with(density) { coordinates.size.width.toDp() }
        },
        contentAlignment = Alignment.o()
    ) {
        // The Spacer added after this Column in the same Box is drawn on top of it and takes the
        // taps, so the read-only field itself never toggles the menu.
        Column(
            verticalArrangement = Arrangement.f(),
            horizontalAlignment = Alignment.k()
        ) {
            // Input selection
            LabeledTextField(
                label = label,
                textStyle = textStyle,
                text = selectedOption,
                color = color,
                style = inputStyle,
                hint = hint,
                enabled = enabled,
                labelColor = V2PrimaryDarkLavender,
                borderColor = V2PrimaryDarkLavender,
                readOnly = true,
                trailingIcon = {
                    Icon(
                        painter = painterResource(
                            if (expanded) DrawableIds.ic_arrow_up else DrawableIds.ic_arrow_down
                        ),
                        "",
                        modifier = Modifier
                            .r(marginSize20()).i(marginSize20()),
                        Primary
                    )
                },
                onValueChange = {}
            )

            // Selection menu
            Box(
                modifier = Modifier
                    .offset(y = (-21).dp),
                contentAlignment = Alignment.o()
            ) {
                // Material's DropdownMenu takes its popup color from the theme surface and its
                // shape from shapes.medium. This override makes both follow borderColor and
                // radius. With the default fully transparent borderColor, the background drawn in
                // the menu modifier is what shows.
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(
                        surface = borderColor
                    ),
                    shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(radius))
                ) {
                    // The caller's modifier goes to the menu, not to the outer Box.
                    DropdownMenu(
                        modifier = modifier
                            .border(
                                marginSize2(),
                                BackgroundAlternative,
                                RoundedCornerShape(
                                    radius
                                )
                            )
                            .background(
                                Color.i(),
                                RoundedCornerShape(radius)
                            ),
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        // An empty list opens an empty menu.
                        list.forEach { option ->
                            DropdownMenuItem(onClick = {
                                if (option != selectedOption) {
                                    // The callback fires only when the choice changes. Picking the
                                    // current option again just closes the menu.
                                    onSelectionChanged.invoke(option)
                                }
                                selectedOption = option
                                expanded = false
                            }) {
                                Text(text = option)
                            }
                        }
                    }
                }
            }
        }

        // Click area over the field that opens and closes the menu
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.g())
                .padding(10.dp)
                .clickable { expanded = !expanded }
        )
    }

}
