/*
 * Lays out blank fixed-size space, with every composable here delegating to SizedBox. Each preview
 * passes the same marginSize function for both sides. Divider and VerticalDivider fix one side at
 * 1.dp, and SquareBox uses one size for both sides.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PreviewPrimaryBox() {
    SizedBox(marginSize10(), marginSize10())
}

@Composable
fun PreviewSecondaryBox() {
    SizedBox(marginSize16(), marginSize16())
}

@Composable
fun PreviewTertiaryBox() {
    SizedBox(marginSize20(), marginSize20())
}

@Composable
fun PreviewSurfaceBox() {
    SizedBox(marginSize22(), marginSize22())
}

@Composable
fun PreviewErrorBox() {
    SizedBox(marginSize2(), marginSize2())
}

@Composable
fun PreviewOutlineBox() {
    SizedBox(marginSize32(), marginSize32())
}

@Composable
fun PreviewDisabledBox() {
    SizedBox(marginSize5(), marginSize5())
}

@Composable
fun PreviewHintBox() {
    SizedBox(marginSize8(), marginSize8())
}

@Composable
fun Divider(width: Dp, modifier: Modifier = Modifier) {

    // Spacer paints nothing, so this line shows only if the modifier adds something such as a
    // background.
    SizedBox(width = width, height = 1.dp, modifier = modifier)
}

@Composable
fun VerticalDivider(height: Dp, modifier: Modifier = Modifier) {
    SizedBox(width = 1.dp, height = height, modifier = modifier)
}

@Composable
fun SquareBox(size: Dp) {
    SizedBox(width = size, height = size)
}

@Composable
fun SizedBox(width: Dp, height: Dp, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so it wraps the size set here: padding(4.dp)
    // with width 10.dp gives 18.dp overall.
    Spacer(modifier.width(width).height(height))
}
