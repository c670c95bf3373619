package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TextRow(
    showIcon: Boolean,
    selected: Boolean,
    text: AnnotatedString,
    icon: Int,
    iconPaddingStart: Dp = marginSize10(),
    iconPaddingEnd: Dp = marginSize5()
) {
    HeightAlignedRow {
        if (showIcon) {
            AlignVertically {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "icon",
                    modifier = Modifier.padding(start = iconPaddingStart, end = iconPaddingEnd),
                    tint = if (selected) Color.i() else Color.h()
                )
            }
        }
        // The spacer is added even when the icon is hidden, so the text always starts at least 5dp
        // in.
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            Text(text = text)
        }
    }
}

@Composable
fun TitleTimeRow(
    showIcon: Boolean,
    selected: Boolean,
    title: String,
    time: String,
    icon: Int
) {
    HeightAlignedRow {
        if (showIcon) Icon(
            painter = painterResource(icon),
            contentDescription = "icon",
            tint = if (selected) Color.i() else Color.h()
        )
        // The spacer stays when showIcon is false, so the title keeps a 5dp start offset.
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            // The title, the time and the icon tint all follow selected, so the whole row switches
            // colour together.
            Text(text = title, color = if (selected) Color.i() else Color.h())
        }
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            Text(text = time, color = if (selected) Color.i() else Color.h())
        }
    }
}

// Centers the content both vertically and horizontally.
@Composable
fun ContentVerticalAlign(content: @Composable BoxScope.() -> Unit) {
    AlignVertically {
        FillWidthBox {
            content()
        }
    }
}

@Composable
fun FillWidthBox(content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
fun AlignVertically(content: @Composable BoxScope.() -> Unit) {
    // The box fills the parent's height so that Center can place the content in the middle of the
    // row vertically.
    Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
fun MessageCard(icon: Int, message: String, color: Color = Color.h()) {
    // The card pads top, start and end but not bottom, so cards stacked in a column are spaced by
    // their top padding alone.
    SpidCard(
        Modifier.padding(
            top = marginSize10(),
            start = marginSize10(),
            end = marginSize10()
        ),
        AppColors.cardBackground()
    ) {
        HeightAlignedRow(
            Modifier.padding(
                top = cardVerticalPadding(),
                start = marginSize10(),
                end = cardEndPadding(),
                bottom = cardVerticalPadding()
            )
        ) {
            // The icon tint and the text share one colour.
            Icon(painter = painterResource(icon), contentDescription = "icon", tint = color)
            AlignVertically {
                Text(text = message, color = color)
            }
        }
    }
}
