/*
 * Renders a numeric one-time-code entry as a row of character slots, which the text field's
 * decoration box draws in place of its own text. OtpTextField owns the real BasicTextField, caps
 * input at otpCount characters and reports each accepted text with a flag saying whether it is
 * complete. Each OtpChar compares its index with the current text length to show a digit, a
 * blinking FakeCursor or a placeholder dot. The caller holds the text and must pass the reported
 * value back as otpText, because the field keeps no text state of its own.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    otpText: String,
    otpCount: Int = 6,
    selected: Boolean,
    onOtpTextChange: (String, Boolean) -> Unit
) {
    // Keyed on Unit, so the length check runs once, when the field enters composition, against the
    // otpText given at that point.
    LaunchedEffect(Unit) {
        if (otpText.length > otpCount) {
            throw IllegalArgumentException("Otp text value must not have" + " more than otpCount: $otpCount characters")
        }
    }

    // The selection is rebuilt at the end of the text on every recomposition, so typing always
    // appends and the caret cannot be moved inside the code.
    BasicTextField(modifier = modifier,
        value = TextFieldValue(text = otpText, selection = TextRange(otpText.length)),
        onValueChange = {
            if (it.text.length <= otpCount) {
                // Edits longer than otpCount are dropped. With otpCount 6, the callback gets true
                // as soon as the sixth digit is entered.
                onOtpTextChange.invoke(it.text, it.text.length == otpCount)
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.Center) {
                // The decoration box never calls the inner text field, so these slots are all that
                // is drawn. Each slot is followed by an 8dp gap, including the last one.
                repeat(otpCount) {
                    OtpChar(
                        index = it,
                        otpText = otpText,
                        selected,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        })
}
@Composable
private fun OtpChar(index: Int, otpText: String, selected : Boolean, modifier: Modifier = Modifier) {
    // For otpText "12", slot 2 is current, slots 0 and 1 are filled and slots 3 to 5 are empty.
    // Once the text reaches the slot count, no slot is current.
    val isCurrentChar = otpText.length == index
    val isFilledChar = otpText.length > index
    val charValue = if (index >= otpText.length) "" else otpText[index].toString()



    Box(
        modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center
    ) {
        // The border is PrimaryRed whenever selected is true. Otherwise it is LightGreyG5 for
        // empty slots and Black for filled ones.
        Text(
            text = charValue,
            modifier = modifier
                .height(62.dp)
                .background(Color.White, RoundedCornerShape(RadiusOtpField))
                .border(
                    width = StrokeOtpField,
                    color = if(selected) PrimaryRed else if( !isFilledChar) LightGreyG5 else Black,
                    shape = RoundedCornerShape(RadiusOtpField)
                )
                .wrapContentHeight()
                .fillMaxWidth(),
            style = TextStyle(
                fontSize = FontSmall,
                textAlign = TextAlign.Center,
                color = if (selected) PrimaryRed else TextColorDefault
            )
        )
        // Placeholder dot for slots that are neither filled nor current
        if (!isFilledChar && !isCurrentChar) {
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .background(
                        color = TextColorDefault,
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }
        // At most one slot matches, so only one cursor blinks at a time.
        if (isCurrentChar) {
            FakeCursor()
        }
    }
}

@Composable
fun FakeCursor() {
    var showCursor by remember { mutableStateOf(true) }

    // Keyed on showCursor, so each toggle cancels and restarts the effect, which flips the cursor
    // every 400 ms while it stays composed.
    LaunchedEffect(showCursor) {
        delay(400)
        showCursor = !showCursor
    }

    Crossfade(targetState = showCursor) {
        if (it) {
            Spacer(
                modifier = Modifier
                    .width(2.dp)
                    .height(24.dp)
                    .background(color = LightGreyG5, shape = ShapeCursorRound)
            )
        } else {
            // The hidden state keeps the 2dp width so the slot's content does not shift while the
            // cursor blinks.
            Spacer(modifier = Modifier.width(2.dp))
        }
    }
}
