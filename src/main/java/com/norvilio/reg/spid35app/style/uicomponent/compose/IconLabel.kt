/*
 * Shows annotated text as ClickableText with 10 dp padding. Taps on any character go to
 * NoOpIntHandlerAlt, which ignores them.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

@Composable
internal fun IconLabel(text: AnnotatedString) = ClickableText(
    text = text, modifier = Modifier.padding(10.dp), onClick = NoOpIntHandlerAlt,
)
