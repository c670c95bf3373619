/*
 * Draws the sheet shown when an order can't be cancelled: a dimmed backdrop, a title, a message
 * that places a phone and mail inside localized text, and a button. cantCancelOrderCard lays out
 * the sheet and leaves the message to CantCancelOrderMessage, which builds one annotated string
 * from the two style helpers.
 */
package com.norvilio.reg.spid35app.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvilio.reg.spid35app.style.uicomponent.compose.buttonBackgroundColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.buttonCornerRadius
import com.norvilio.reg.spid35app.style.uicomponent.compose.buttonTopPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.contentSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.helveticaNeueFamily
import com.norvilio.reg.spid35app.style.uicomponent.compose.sheetCornerRadius
import theme.R

/**
 * The contact strings are shown exactly as given, so an empty one just leaves a gap between the
 * localized pieces.
 */
@Composable
fun cantCancelOrderCard(phone: String, mail: String, onclickButton: () -> Unit) {
    // Dimmed full-screen backdrop with the card anchored at the bottom
    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.7f))
            .fillMaxSize()
    ) {
        // Only the top corners are rounded because the sheet sits against the bottom edge.
        Surface(
            modifier = Modifier.align(Alignment.BottomCenter),
            shape = RoundedCornerShape(topStart = sheetCornerRadius(), topEnd = sheetCornerRadius()),
            color = colorResource(R.color.background_alternative)
        ) {
            // contentSpacing serves both as the outer padding and as the gap between the title,
            // message and button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentSpacing())
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(contentSpacing()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = LocalContext.current.getString(R.string.cant_cancel_order_title),
                    modifier = Modifier.wrapContentWidth(),
                    color = colorResource(R.color.gray_light_cold_medium),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = helveticaNeueFamily,
                    lineHeight = 24.sp
                )

                // phone becomes text1 and mail becomes text2, which fixes where each one lands in
                // the sentence.
                CantCancelOrderMessage(phone, mail)

                // remember, keyed on onclickButton, keeps one wrapper across recompositions and
                // makes a new one only for a different callback. Height comes before padding, so
                // the top padding is taken out of the 48 dp.
                Button(
                    onClick = remember(onclickButton) { CantCancelButtonAction(onclickButton) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(top = buttonTopPadding()),
                    shape = RoundedCornerShape(buttonCornerRadius()),
                    colors = ButtonDefaults.buttonColors(backgroundColor = buttonBackgroundColor()),
                    content = OrderDetailComposables.understoodButtonContent
                )
            }
        }
    }
}

@Composable
fun CantCancelOrderMessage(text1: String, text2: String){
    // Only entries 0 and 1 are read and any others are ignored; an array with fewer than two
    // entries throws IndexOutOfBoundsException.
    val texts = LocalContext.current.resources.getStringArray(R.array.cant_cancel_order_text).toList()

    // With texts A and B, phone P and mail M, the result reads A P B M, and only P and M are
    // accented.
    val annotatedString = buildAnnotatedString {
        withStyle(bodyTextStyle()) {
            append(texts[0])
        }
        withStyle(accentTextStyle()) {
            append(text1)
        }
        withStyle(bodyTextStyle()) {
            append(texts[1])
        }
        withStyle(accentTextStyle()) {
            append(text2)
        }
    }

    Text(
        text = annotatedString,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}
/**
 * Bold cherry-colored span for the contact values.
 */
@Composable
fun accentTextStyle() =
    SpanStyle(
        color = colorResource(R.color.v2_primary_dark_cherry),
        fontSize = 14.sp,
        fontWeight = FontWeight.W700,
        fontFamily = helveticaNeueFamily
    )


/**
 * Sets only size and font, so body spans keep the color of the enclosing Text.
 */
@Composable
fun bodyTextStyle() =
    SpanStyle(
        fontSize = 14.sp,
        fontFamily = helveticaNeueFamily
    )
