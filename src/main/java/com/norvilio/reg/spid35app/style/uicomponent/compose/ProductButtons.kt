/*
 * Builds the Compose cart controls for one product: ProductActions turns a QuantityState into
 * local flags and then shows either a full-width similar-products button or a 400 ms crossfade
 * between a single add button and a quantity stepper. The add button path runs AnimatedButton into
 * RippleButton into ContentButton. The stepper path runs QuantityStepper into two IconButtons
 * around a centred label. Every shape takes its corner radius from getSpacing, so the half-rounded
 * icon buttons line up with the rounded stepper background.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import app.resources2.StringResources
import pricing.QuantityState

@Composable
fun AnimatedButton(enabled: Boolean, onClick: () -> Unit)
{
    // Keyed on enabled, so a change fades the old RippleButton out and the new one in over 400 ms
    // instead of switching instantly.
    Crossfade(
        targetState = enabled,
        animationSpec = tween(durationMillis = 400)
    ) { isEnabled ->
        RippleButton(isEnabled, onClick)
    }
}

// Compose 1.7 applies a RippleTheme only on its fallback ripple, so that is switched on with it.
@Suppress("DEPRECATION_ERROR")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RippleButton(isEnabled: Boolean, onClick: () -> Unit)
{
    // isEnabled is not passed to ContentButton; it only picks the ripple theme, the border colour
    // and the text style, and onClick is wired the same in both states.
    val customTheme = if (isEnabled)
        SecondaryRippleTheme
    else
        PrimaryRippleTheme
    // Both locals are provided together and are scoped to this block, so the chosen theme reaches
    // only the ripple of the ContentButton created inside it.
    CompositionLocalProvider(LocalUseFallbackRippleImplementation provides true, LocalRippleTheme provides customTheme) {
        val shape = RoundedCornerShape(
            getSpacing()
        )

        val borderColor = if (isEnabled)
            V2FontGraysLightModeColdDark
        else
            V2PrimaryDarkCherry

        val modifierItem = Modifier
            .height(dimensionResource(DimenResIds.margin_40))
            .border(
                width = dimensionResource(DimenResIds.margin_2),
                color = borderColor,
                shape = shape
            )
            .fillMaxWidth()

        ContentButton(
            onClick = onClick,
            modifier = modifierItem,
            shape = shape,
        ) {
            val style =
                if (isEnabled) brandTextStyle() else warningTextStyle()
            Text(
                text = stringResource(StringResources.add),
                style = style,
            )
        }
    }
}

@Composable
fun ProductActions(
    productViewType: QuantityState,
    buttonText: String,
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    onSimilarProductsClicked: () -> Unit
)
{
    // All flags start false and each branch sets only the ones it needs; a state that no branch
    // matches leaves every flag false, so nothing is drawn.
    var showAnimatedItem = false
    var showItem = false
    var showButton = false
    var clickAppearance = false
    var deleteVisible = false
    var addVisible = false
    when (productViewType) {
        is QuantityState.NoQuantity -> {
            showButton = true
        }

        is QuantityState.NonItem -> {
            // A forced-disabled add button still shows, but with the disabled styling chosen in
            // RippleButton.
            clickAppearance = productViewType.forceDisableAddButton
            showAnimatedItem = true
        }

        is QuantityState.UniqueItem -> {
            // UniqueItem never turns deleteVisible on, so the start icon stays the trash drawable.
            addVisible = !productViewType.forceDisableAddButton
            showItem = true
        }

        is QuantityState.CommonItem -> {
            addVisible =
                !productViewType
                    .forceDisableAddButton
            deleteVisible = true
            showItem = true
        }

        is QuantityState.AvailableQuantity -> {
            addVisible = false
            // For example, value 1 gives deleteVisible false and the start icon shows the trash
            // drawable, while value 3 gives true and it shows the minus drawable.
            deleteVisible = productViewType.value > 1
            showItem = true
        }

        is QuantityState.CartLimit -> {
            addVisible = false
            deleteVisible = productViewType.value > 1
            showItem = true
        }

        is QuantityState.ItemQuantityNotAvailable -> {
            addVisible =
                !productViewType
                    .forceDisableAddButton
            deleteVisible = productViewType.currentQuantity > 1
            showItem = true
        }
    }

    // showButton wins over the other flags; it is set only for NoQuantity.
    if (showButton) {
        LabelledButton(
            text = stringResource(StringResources.similar_products_btn_text),
            onClick = onSimilarProductsClicked,
            textColor = textSizeForToken(DimenResIds.margin_14),
            height = dimensionResource(DimenResIds.margin_40),
            fillWidth = true,
            cornerRadius = getSpacing(),
            enabled = true,
            contentPadding = PaddingValues(dimensionResource(DimenResIds.margin_0))
        )
    } else if (showItem || showAnimatedItem) {
        // Keyed on showAnimatedItem, so going from NonItem to a counted state fades the single add
        // button into the stepper.
        Crossfade(
            targetState = showAnimatedItem,
            animationSpec = tween(durationMillis = 400)
        ) { isEnabled ->
            when (isEnabled) {
                true ->  {
                    AnimatedButton(clickAppearance, { onAddItem() })
                }
                else -> {
                    QuantityStepper(
                        onAddItem, onDeleteItem, buttonText = buttonText,
                        deleteVisible, addVisible
                    )
                }
            }
        }
    }
}

@Composable
fun IconButton(
    onButtonClicked: () -> Unit,
    isDelete: Boolean,
    visible: Boolean,
    res1: Int,
    res2: Int,
    modifier: Modifier = Modifier,
    alpha1: Float = 1f,
    alpha2: Float = 1f,
    isEnabled: Boolean = true
)
{
    // The delete button rounds only its start corners and the add button only its end corners, so
    // each fits its edge of the stepper's rounded box.
    val shape = if (isDelete) {
        RoundedCornerShape(
            topStart = getSpacing(),
            bottomStart = getSpacing()
        )
    } else {
        RoundedCornerShape(
            topEnd = getSpacing(),
            bottomEnd = getSpacing()
        )
    }

    ContentButton(
        onClick = { onButtonClicked() },
        modifier = modifier
            .size(dimensionResource(DimenResIds.margin_40)),
        enabled = isEnabled,
        shape = shape,
    ) {
        Box(modifier = Modifier) {
            // The lambda's isEnabled is the crossfaded visible value and shadows the parameter of
            // the same name, which goes only to ContentButton. When visible is true it shows res1
            // at alpha1, otherwise res2 at alpha2.
            Crossfade(
                targetState = visible,
                animationSpec = tween(durationMillis = 400)
            ) { isEnabled ->
                Image(
                    painter = painterResource(
                        id = when (isEnabled) {
                            true -> res1
                            else -> res2
                        }
                    ), contentDescription = "",
                    alpha = when (isEnabled) {
                        true -> alpha1
                        else -> alpha2
                    }
                )
            }
        }
    }
}

@Composable
fun QuantityStepper(
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    buttonText: String,
    deleteVisible: Boolean,
    addVisible: Boolean
)
{
    val color = V2PrimaryDarkCherry

    // The cherry background uses the same radius as the icon button shapes, so their outer corners
    // match.
    Box(
        modifier = Modifier
            .height(dimensionResource(DimenResIds.margin_40))
            .fillMaxWidth()
            .background(color, RoundedCornerShape(getSpacing()))
    ) {
        // Positional arguments: isDelete true, visible from deleteVisible, minus drawable when
        // visible and trash drawable when not.
        IconButton(
            { onDeleteItem() }, true, deleteVisible, DrawableIds.ic_minus_24_24,
            DrawableIds.ic_delete_24_24, modifier = Modifier.align(Alignment.CenterStart),
        )
        // Centred on its own layer of the Box, independent of the two icon buttons on either side.
        Text(
            text = buttonText,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = disabledTextStyle(textSizeForToken(DimenResIds.margin_16))
        )
        // Both drawables are the same, so addVisible changes only the opacity, from 1 to 0.5.
        // isEnabled stays at its default of true.
        IconButton(
            onButtonClicked = { onAddItem() },
            isDelete = false,
            visible = addVisible,
            res1 = DrawableIds.ic_add_24_24,
            res2 = DrawableIds.ic_add_24_24,
            modifier = Modifier.align(Alignment.CenterEnd),
            alpha1 = 1f,
            alpha2 = 0.5f
        )
    }
}

// Corner radius shared by the product buttons.
@Composable
private fun getSpacing() =
    dimensionResource(DimenResIds.margin_8)
