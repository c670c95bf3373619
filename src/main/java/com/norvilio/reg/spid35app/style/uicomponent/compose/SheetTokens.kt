package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.R

/** Corner radius of a bottom sheet's top corners. */
@Composable
fun sheetCornerRadius(): Dp = 16.dp

/** Padding around a sheet's content and the space between its items. */
@Composable
fun contentSpacing(): Dp = 16.dp

/** Space above a sheet's button. */
@Composable
fun buttonTopPadding(): Dp = 8.dp

/** Corner radius of a sheet's button. */
@Composable
fun buttonCornerRadius(): Dp = 8.dp

/** Background of a sheet's main button. */
@Composable
fun buttonBackgroundColor(): Color = colorResource(R.color.pink_cherry)
