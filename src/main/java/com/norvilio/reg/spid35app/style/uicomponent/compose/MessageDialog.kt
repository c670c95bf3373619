/*
 * Draws a message panel with only its top corners rounded, holding a centred column with an
 * optional icon, a bold title, a styled message and one full-width button. The message string is
 * parsed as HTML and turned into an AnnotatedString with messageSpanStyle before it is shown. The
 * composable keeps no state of its own. The button only forwards clicks to onclickButton and
 * dismisses nothing itself.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.text.Spannable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import app.order.span.toAnnotatedString
import app.extensions.parseHtml

/**
 * When iconRes is null the image is left out; contentDescription applies only to that image.
 */
@Composable
fun MessageDialog(
    contentDescription: String = "",
    iconRes: Int? = null,
    title: String,
    message: String,
    buttonText: String = "",
    onclickButton: () -> Unit
){
    // The top corners take marginSize20() and the bottom corners are square.
    Surface(
        shape = RoundedCornerShape(topStart = marginSize20(), topEnd = marginSize20(), bottomStart = 0.dp, bottomEnd = 0.dp),
        color = colorResource(R.color.background_alternative)
    ) {
        // The padding is applied before wrapContentHeight, so the inset surrounds the content.
        // spacedBy puts a gap only between children, so an icon, title, message and button give
        // three gaps, and without an icon there are two.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(marginSize16())
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(marginSize16()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is emitted only for a non-null id, so no space or gap is reserved when it
            // is missing.
            iconRes?.let {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = contentDescription,
                )
            }

            // No textAlign is set, so a title that wraps starts each line at the start edge, while
            // the column still centres the block as a whole.
            Text(
                text = title,
                color = colorResource(R.color.gray_light_cold_medium),
                fontFamily = helveticaNeueFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                lineHeight = 24.sp,
                modifier = Modifier.wrapContentWidth()
            )

            // The message may carry markup, so it is shown as styled text
            val styledMessage: Spannable = message.parseHtml() as Spannable
            // Unlike the title, this text is centred line by line, and its spans are converted
            // using messageSpanStyle.
            Text(
                text = styledMessage.toAnnotatedString(messageSpanStyle),
                fontFamily = helveticaNeueFamily,
                color = colorResource(R.color.gray_light_cold_medium),
                fontSize = 14.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.wrapContentWidth()
            )

            // Padding comes after height, so the top marginSize8() is taken out of the 48dp. The
            // visible button is 48dp minus marginSize8().
            Button(
                onClick = { onclickButton() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(top = marginSize8()),
                shape = RoundedCornerShape(marginSize14()),
                        colors = ButtonDefaults.buttonColors(
                    backgroundColor = V2PrimaryDarkCherry
                )
            ) {
                // ifBlank treats "" and whitespace-only text alike, so the default value shows the
                // understood string resource, which is looked up only in that case.
                Text(
                    text = buttonText.ifBlank {stringResource(R.string.understood)},
                    color = colorResource(R.color.white),
                    fontFamily = helveticaNeueFamily,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700)
                )
            }
        }
    }
}
