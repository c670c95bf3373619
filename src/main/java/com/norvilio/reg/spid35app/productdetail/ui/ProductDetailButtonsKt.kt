/*
 * Product-detail action area built with Jetpack Compose: ProductActionButtons turns a
 * QuantityState into visibility and enable flags, then draws one of three layouts: a
 * similar-products chip, an add-only chip, or a minus/label/plus stepper. The add-only chip and
 * the stepper sit inside one 400 ms Crossfade keyed on the add-only flag, so moving between those
 * two states animates instead of snapping. Stepper ends are ActionButtons, which never hide: their
 * flag only swaps icon and alpha. ChipButton takes its ripple, border colour and text style from
 * its selected flag, and every click callback comes straight from the caller.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norvilio.reg.spid35app.style.uicomponent.compose.ContentButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.Primary
import com.norvilio.reg.spid35app.style.uicomponent.compose.PrimaryRippleTheme
import com.norvilio.reg.spid35app.style.uicomponent.compose.SecondaryRippleTheme
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2UiGraysUiGrayAlt
import com.norvilio.reg.spid35app.style.uicomponent.compose.disabledTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.onPrimaryTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.onSurfaceTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeForToken
import pricing.QuantityState
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import app.resources2.StringResources

@Composable
fun ProductActionButtons(
    productViewType: QuantityState,
    buttonText: String,
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    onSimilarProductsClicked: () -> Unit
) {
    // All flags start false and each branch sets only the ones it needs, so a state that reaches
    // the else branch leaves every flag false and nothing is drawn.
    var isSimilarProductButtonVisible = false
    var isAddOnlyMode = false
    var isQuantityEditorVisible = false

    var isDeleteEnabled = false
    var isPlusEnabled = false
    var forceDisableAdd = false

    when (productViewType) {
        is QuantityState.NonItem -> {
            isAddOnlyMode = true
            forceDisableAdd = productViewType.forceDisableAddButton
        }

        is QuantityState.UniqueItem -> {
            isQuantityEditorVisible = true
            // With isDeleteEnabled false, the leading ActionButton shows its alternate delete icon
            // instead of the minus icon, and its click still goes to onDeleteItem.
            isDeleteEnabled = false
            isPlusEnabled = !productViewType.forceDisableAddButton
        }

        is QuantityState.CommonItem -> {
            isQuantityEditorVisible = true
            isDeleteEnabled = true
            isPlusEnabled = !productViewType.forceDisableAddButton
        }

        is QuantityState.AvailableQuantity -> {
            isQuantityEditorVisible = true
            // For example, value 3 shows the minus icon, while value 1 shows the delete icon.
            // isPlusEnabled false leaves the plus icon in place but draws it at 0.5 alpha.
            isDeleteEnabled = productViewType.value > 1
            isPlusEnabled = false
        }

        is QuantityState.CartLimit -> {
            isQuantityEditorVisible = true
            isDeleteEnabled = productViewType.value > 1
            isPlusEnabled = false
        }

        is QuantityState.ItemQuantityNotAvailable -> {
            isQuantityEditorVisible = true
            // This state reads currentQuantity rather than value, and unlike the two limit states
            // it still allows plus unless forceDisableAddButton is set.
            isDeleteEnabled = productViewType.currentQuantity > 1
            isPlusEnabled = !productViewType.forceDisableAddButton
        }

        is QuantityState.NoQuantity -> {
            // NoQuantity is the only state that shows the similar-products chip; its other flags
            // stay false.
            isSimilarProductButtonVisible = true
        }

        else -> {}
    }

    // Order matters: the similar-products check comes first, so its chip replaces the editor
    // whenever both flags could be true.
    if (isSimilarProductButtonVisible) {
            ChipButton(
                selected = false,
                text = stringResource(StringResources.similar_products_btn_text),
                onClick = onSimilarProductsClicked
            )
    } else if (isQuantityEditorVisible || isAddOnlyMode) {
        // Only NonItem sets isAddOnlyMode, so a change from NonItem to any stepper state
        // cross-fades the chip into the stepper inside the same slot.
        Crossfade(
            targetState = isAddOnlyMode,
            animationSpec = tween(400)
        ) { showAddOnly ->
            if (showAddOnly) {
                // remember keyed on onAddItem keeps the same wrapper lambda across recompositions
                // until the caller passes a different callback.
                AnimatedActionButton(
                    visible = forceDisableAdd,
                    onClick = remember(onAddItem) { { onAddItem() } }
                )
            } else {
                QuantityStepper(
                    onAddItem = onAddItem,
                    onDeleteItem = onDeleteItem,
                    buttonText = buttonText,
                    canDecrease = isDeleteEnabled,
                    canAdd = isPlusEnabled
                )
            }
        }
    }
}

@Composable
fun AnimatedActionButton(visible: Boolean, onClick: () -> Unit) {
    Crossfade(
        targetState = visible,
        animationSpec = tween(400)
    ) { isVisible ->
        ChipButton(
            selected = isVisible,
            onClick = onClick
        )
    }
}

@Composable
fun QuantityStepper(
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    buttonText: String,
    canDecrease: Boolean,
    canAdd: Boolean
) {
    // The label always uses this style at the margin_16 size, whatever the enable flags are.
    val textStyle = disabledTextStyle(
        fontSize = textSizeForToken(DimenResIds.margin_16)
    )
    // The row is margin_48 tall with a margin_14 rounded grey background. The two margin_48 square
    // buttons sit at the ends, and the weight(1f) label takes all the width left between them.
    Row(
        modifier = Modifier
            .height(dimensionResource(DimenResIds.margin_48))
            .background(
                color = V2UiGraysUiGrayAlt,
                shape = RoundedCornerShape(dimensionResource(DimenResIds.margin_14))
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading button uses the minus icon when canDecrease is true and the delete icon when
        // it is false.
        ActionButton(
            onButtonClicked = remember(onDeleteItem) { { onDeleteItem() } },
            isLeading = true,
            isVisible = canDecrease,
            iconRes = DrawableIds.ic_minus_28_24,
            altIconRes = DrawableIds.ic_delete_24_24,
        )

        Text(
            text = buttonText,
            modifier = Modifier.weight(1f),
            style = textStyle,
            textAlign = TextAlign.Center
        )

        // Both icon ids are the same, so the only visible change is alpha: 1f when canAdd is true
        // and 0.5f when it is false.
        ActionButton(
            onButtonClicked = remember(onAddItem) { { onAddItem() } },
            isLeading = false,
            isVisible = canAdd,
            iconRes = DrawableIds.ic_plus_28_24,
            altIconRes = DrawableIds.ic_plus_28_24,
            startAlpha = 1f,
            endAlpha = 0.5f,
        )
    }
}

@Composable
fun ActionButton(
    onButtonClicked: () -> Unit,
    isLeading: Boolean,
    isVisible: Boolean,
    iconRes: Int,
    altIconRes: Int,
    modifier: Modifier = Modifier,
    startAlpha: Float = 1f,
    endAlpha: Float = 1f,
    enabled: Boolean = true,
) {
    // Only the outer corners are rounded, on the start side for the leading button and the end
    // side for the trailing one, so each button's ripple follows the rounded ends of the row.
    val shape = if (isLeading) {
        RoundedCornerShape(
            topStart = dimensionResource(DimenResIds.margin_14),
            bottomStart = dimensionResource(DimenResIds.margin_14)
        )
    } else {
        RoundedCornerShape(
            topEnd = dimensionResource(DimenResIds.margin_14),
            bottomEnd = dimensionResource(DimenResIds.margin_14)
        )
    }

    // The callback is wrapped in a remember keyed on onButtonClicked, so ContentButton gets a
    // stable lambda until the callback itself changes.
    ContentButton(
        onClick = remember(onButtonClicked) { { onButtonClicked() } },
        modifier = modifier.size(dimensionResource(DimenResIds.margin_48)),
        enabled = enabled,
        shape = shape,
        content = {
            Crossfade(
                targetState = isVisible,
                animationSpec = tween(400)
            ) { targetVisible ->
                Box(
                    modifier = Modifier.size(dimensionResource(DimenResIds.margin_28))
                ) {
                    // targetVisible picks both the drawable and the alpha. With the default alphas
                    // of 1f and 1f only the icon changes, and with equal icon ids only the alpha
                    // changes.
                    Image(
                        painter = painterResource(id = if(targetVisible) iconRes else altIconRes),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center),
                        alpha = if (targetVisible) startAlpha else endAlpha
                    )
                }
            }
        }
    )
}

/**
 * The suppression lets this function reference declarations flagged with error-level deprecation,
 * such as the ripple theme local provided below.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun ChipButton(
    selected: Boolean, text: String = stringResource(StringResources.add),
    onClick: () -> Unit,
) {
    // The ripple follows the selection state of the chip
    CompositionLocalProvider(
        LocalRippleTheme provides if (selected) PrimaryRippleTheme else SecondaryRippleTheme
    ) {
        // Both the button shape and the border use the same margin_14 corner radius, so the 2-unit
        // border follows the button outline.
        val shape = RoundedCornerShape(dimensionResource(DimenResIds.margin_14))
        ContentButton(
            onClick = onClick,
            modifier = Modifier
                .height(dimensionResource(DimenResIds.margin_48))
                .border(
                    width = dimensionResource(DimenResIds.margin_2),
                    color = if (selected) Primary else V2UiGraysUiGrayAlt,
                    shape = RoundedCornerShape(dimensionResource(DimenResIds.margin_14))
                )
                .fillMaxWidth(),
            shape = shape,
            content = {
                Text(
                    text = text,
                    style = if (selected) {
                        // A selected chip gets the primary border and on-primary text, while an
                        // unselected chip gets the grey border and on-surface text, matching the
                        // ripple theme chosen above.
                        onPrimaryTextStyle()
                    } else {
                        onSurfaceTextStyle()
                    }
                )
            },
        )
    }
}
