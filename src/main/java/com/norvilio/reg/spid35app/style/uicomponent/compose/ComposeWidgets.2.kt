package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.os.CountDownTimer
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Card with a title row holding a clickable action slot, followed by the primary content.
 */
@Composable
fun ActionCard(
    title: String,
    color: Long = smallBodyTextSize(),
    primaryContent: @Composable BoxScope.() -> Unit,
    actionableContent: @Composable BoxScope.() -> Unit,
    onClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Column {
            Row {
                // The weight of 1 makes the title take all width left over, which pushes the
                // action slot to the end of the row.
                Text(
                    text = title,
                    style = AppTypography.headlineTextStyle(color),
                    modifier = Modifier.weight(1.0f).fillMaxWidth()
                )
                ComposePreviews.error_box()
                // Only the action slot is clickable, so taps on the title or the primary content
                // never call onClick.
                Box(modifier = Modifier.wrapContentSize().clickable { onClick() }) {
                    actionableContent()
                }
            }
            ComposePreviews.hint_box()
            Box(modifier = Modifier.fillMaxWidth()) {
                primaryContent()
            }
        }
    }
}

/**
 * Row with an icon followed by the given text.
 */
@Composable
fun LabelRow(
    text: String,
    emblem: Int,
    values2: Color = Color.h(),
    modifier: Modifier = Modifier,
    iconSize: Dp = 32.dp,
    iconEnd: Dp = 32.dp
) {
    HeightAlignedRow(modifier) {
        // A null content description leaves the icon out of accessibility labels, so only the text
        // is announced.
        Icon(
            painterResource(emblem),
            null,
            Modifier.width(iconSize).height(iconEnd),
            values2
        )
        ComposePreviews.hint_box()
        ContentBox {
            Text(text)
        }
    }
}

/**
 * Animates the given value and exposes it as the horizontal bias of an alignment.
 */
@Composable
private fun rememberAnimatedFloat(values: Float): State<BiasAlignment> {
    // The bias eases toward each new value; -1 aligns to the start, 0 centers and 1 aligns to the
    // end, with a vertical bias of 0 keeping it centered vertically.
    val animatedBias by animateFloatAsState(values)
    return derivedStateOf {
        BiasAlignment(animatedBias, 0.0f)
    }
}

fun startCountdown(
    timer: Long = 3000L, /* 3 sec */
    onFinish: () -> Unit
) {
    // onTick is empty, so the 1000 ms interval has no visible effect; onFinish runs once, about
    // timer ms after start, e.g. 3 s by default.
    object : CountDownTimer(timer, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            onFinish.invoke()
        }
    }.start()
}
