@file:Suppress("TooManyFunctions", "LargeClass", "MaxLineLength")

package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norvilio.reg.spid35app.domain.model.cart.Item
import resources.R

@Composable
fun TitledDescription(
    title: String,
    description: String,
    size: Int,
    color: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 32.dp
) {
    HeightAlignedRow(
        modifier = modifier
    ) {
        FillHeightBox {
            // The size argument is passed straight through as the drawable resource id.
            Image(
                painter = painterResource(id = size),
                contentDescription = null,
                modifier = Modifier.padding(top = paddingTop, bottom = paddingBottom),
                colorFilter = if (color.isSpecified) ColorFilter.tint(color) else null
            )
        }

        HorizontalSpacer()

        FillHeightBox {
            Column {
                BasicText(text = title)
                BasicText(text = description)
            }
        }
    }
}

@Composable
fun RestrictedItemsDialog(
    restrictedList: List<Item>,
    message: String,
    onClickUnderstood: () -> Unit
) {
    // The 70dp top padding leaves the area above the sheet uncovered, and only the top corners are
    // rounded so the sheet meets the bottom edge square.
    Box(
        modifier = Modifier
            .padding(top = 70.dp)
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.gray_light),
                shape = RoundedCornerShape(topStart = largeCornerRadius(), topEnd = largeCornerRadius())
            )
    ) {
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding())
        ) {

            Box(
                modifier = Modifier
                    .height(37.dp)
                    .fillMaxWidth()
            ) {
                AlignCenter {
                    // Drag handle; tapping it dismisses the dialog
                    card(
                        modifier = Modifier
                            .height(5.dp)
                            .width(46.dp)
                            .clickable(onClick = onClickUnderstood),
                        color = Color.Gray,
                        style = CardStyle.Handle
                    )
                }
            }

            TitleText(
                text = stringResource(id = R.string.almost_ready_title),
                color = primaryColor(),
                style = titleTextStyle()
            )
            VerticalSpacer()
            BodyText(
                text = message,
                fontSize = bodyTextSize(),
                color = colorResource(id = R.color.gray_dark_accent)
            )
            SectionSpacer()

            // Weight makes the list take only the height left after the fixed rows, so the button
            // below stays on screen however long the list is.
            RestrictedItemsList(
                modifier = Modifier.weight(1f),
                items = restrictedList,
                style = CardStyle.ListItem
            )
            VerticalSpacer()

            // Shares the same callback as the drag handle, so both paths close the dialog the same
            // way.
            PrimaryButton(
                text = stringResource(id = R.string.understood),
                color = primaryColor(),
                height = dimensionResource(id = R.dimen.margin_48),
                fillMaxWidth = true,
                onClick = onClickUnderstood
            )
            VerticalSpacer()
        }
    }
}

/**
 * The default modifier carries the 10dp margin, so passing any modifier replaces that padding
 * instead of adding to it.
 */
@Composable
fun PaddedBox(
    modifier: Modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_10)),
    content: @Composable BoxScope.() -> Unit
) {
    // The white fill sits on the outer box, so it also covers the padding applied by the inner
    // box.
    Box(
        modifier = Modifier.drawBehind { drawRect(color = Color.White) }
    ) {
        Box(
            modifier = modifier
        ) {
            content()
        }
    }
}
