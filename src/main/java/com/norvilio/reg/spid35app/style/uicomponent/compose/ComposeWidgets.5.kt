package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.text.Spannable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import textutil.toAnnotatedString
import util.toHtmlSpanned

@Composable
fun drawDashedLine(
    color: Color,
    strokeWidth: Dp
) {
    // The intervals are in pixels, not dp: 10 px drawn, then 10 px gap, repeating; phase 0 starts
    // on a dash.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(10f, 10f), 0f
    )
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // The stroke is centred on y = 0, so half of a stroke wider than 0 lies above the top edge
        // of the 1 dp canvas.
        val start = Offset(0f, 0f)
        val end = Offset(size.width, 0f)

        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = strokeWidth.toPx(),
            pathEffect = pathEffect
        )
    }
}

@Composable
fun clickableCard(onClick: () -> Unit) {
    // The card spans 80% of the available width.
    SpidCard(
        modifier = Modifier.fillMaxWidth(0.8f),
        color = BackgroundAlternative,
        elevation = marginSize8(),
        content = {
            AlignedRow(
                Modifier
                    .padding(start = cardContentPaddingStart(), top = 3.dp, bottom = 3.dp)
                    .clickable(onClick = onClick)
            ) {}
        },
    )
}

@Composable
fun labeledValue(description: String, descriptionTextColor: Color = getDescriptionColor(), value: String, valueTextColor: Color = getValueColor()) {
    // Spacers go before, between and after the two texts, so stacked pairs get one spacer above
    // and one below each.
    Column {
        ColumnSpacer()
        DescriptionText(
            description,
            color = descriptionTextColor
        )
        ColumnSpacer()
        DescriptionText(
            value,
            color = valueTextColor
        )
        ColumnSpacer()
    }
}

@Composable
fun animatedTooltip(dialogText: String, visibility: Boolean, showActionClose: Boolean = true, changeVisibilityTo:  (Boolean) -> Unit) {
    Column {
        // Fade-in and fade-out each run 1000 ms linearly; once the fade-out finishes, the content
        // leaves the composition.
        AnimatedVisibility(
            visible = visibility,
            enter = fadeIn(tween(1000, easing = LinearEasing)),
            exit = fadeOut(tween(1000, easing = LinearEasing))
        ) {
            Column {
                // The arrow sits above the bubble, indented from the start edge by marginSize35().
                Icon(
                    painterResource(id = R.drawable.ic_triangle_up),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = marginSize35()),
                    tint = colorResource(id = R.color.gray_dark)
                )
                Row(
                    modifier = Modifier
                        .background(getTooltipBackground(), RoundedCornerShape(5.dp))
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // Unweighted siblings in a Row are measured first, so the close button keeps
                    // its size and the text wraps in the remaining width; fill = false lets short
                    // text stay narrower than that space.
                    Text(
                        text = (dialogText.toHtmlSpanned() as Spannable).toAnnotatedString(Primary),
                        modifier = Modifier.weight(0.1f, fill = false),
                        color = Primary,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue_regular)),
                        lineHeight = 16.sp
                    )
                    if (showActionClose) {
                        // The button only reports false through the callback; the tooltip hides
                        // only when the caller passes visibility = false back in.
                        IconButton(
                            onClick = {
                                changeVisibilityTo(false)
                            },
                            modifier = Modifier
                                .size(closeButtonSize())
                                .align(Alignment.CenterVertically)
                                .padding(start = closeButtonPaddingStart())
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                tint = Primary
                            )
                        }
                    }
                }
            }
        }
    }

}
