/*
 * Renders the checkout coupon section as a small state machine driven by a CartItemAction value.
 * Each branch draws the view for one state and reports user steps through stateOnAction; the view
 * only moves on when the caller passes the new action back as componentState.
 * validateCouponListener carries the coupon work: checking a typed code with delete false, or
 * removing an applied one with delete true. The usual path runs from the default card to editing,
 * then to loading after apply, and on to the applied card, whose delete icon leads back through
 * loading with delete set.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvilio.reg.spid35app.style.uicomponent.compose.ActionCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabeledTextField
import com.norvilio.reg.spid35app.style.uicomponent.compose.PrimaryButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.captionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.mediumButtonTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.overlineTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.getPrimary
import com.norvilio.reg.spid35app.style.uicomponent.compose.getCuponIconAltComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.getApplyCuponButtonComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.getCuponIconComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.getSummaryAddRowComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.getSummaryCuponIconRowComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize24
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeForToken

import app.resources2.ColorResources
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import app.resources2.StringResources

@Composable
fun RenderCouponComponent(
    componentState: CartItemAction,
    validateCouponListener: (code: String?, delete: Boolean) -> Unit,
    stateOnAction: (CartItemAction) -> Unit
) {

    // Resolved once and shared as the title by every drawn branch, so all states show the same
    // heading.
    val cuponTitle = stringResource(id = StringResources.cupon_title)

    when (componentState) {
        is CartItemAction.DefaultAction -> ActionCard(
            title = cuponTitle,
            block = getSummaryCuponIconRowComposable(),
            action = getSummaryAddRowComposable()
        ) {
            // Tapping the card opens editing with a null code, so the apply button starts disabled
            // until something is typed.
            stateOnAction(CartItemAction.EditAction(null))
        }
        is CartItemAction.DeleteAction -> {
            // Nothing is drawn for this state. It hands over at once to LoadingAfterAction with
            // delete true, and that branch makes the removal call. The call runs during
            // composition, not from a click.
            stateOnAction(CartItemAction.LoadingAfterAction(componentState.code, true))
        }
        is CartItemAction.EditAction -> RowWithTitle(
            title = cuponTitle
        ) {
            // The field is given empty text and shows the current code only through valueHint.
            // Each edit is reported as a new EditAction, so the typed value lives in the caller's
            // state and reaches the button's enabled check on the next composition.
            LabeledTextField(
                text = "",
                leftComposable = getCuponIconComposable(),
                rightComposable = {
                    PrimaryButton(
                        text = stringResource(id = StringResources.cupon_apply),
                        height = dimensionResource(id = DimenResIds.margin_32),
                        minWidth = dimensionResource(id = DimenResIds.margin_80),
                        // Enabled only with a non-empty code and no pending error
                        enabled = !componentState.code.isNullOrEmpty() && !componentState.error,
                        textSize = textSizeForToken(DimenResIds.margin_14),
                        horizontalPadding = dimensionResource(id = DimenResIds.margin_8),
                        cornerRadius = dimensionResource(id = DimenResIds.margin_15),
                        borderWidth = dimensionResource(id = DimenResIds.margin_2),
                        modifier = Modifier
                            .padding(end = dimensionResource(id = DimenResIds.margin_8)),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The check starts first, then the state moves to loading with the same
                        // code. This call gives no delete flag. The delete path passes true
                        // explicitly, and that flag is what the loading branch tests before it
                        // fires a removal.
                        validateCouponListener(componentState.code, false)
                        stateOnAction(CartItemAction.LoadingAfterAction(componentState.code))
                    }
                },
                textStyle = if (componentState.error) {
                    // An error swaps the caption style for the overline style at the same size
                    // token, and the error flag and message go to the field below.
                    overlineTextStyle(fontSize = textSizeForToken(DimenResIds.margin_16))
                } else {
                    captionTextStyle(fontSize = textSizeForToken(DimenResIds.margin_16))
                },
                valueHint = componentState.code,
                labelStyle = mediumButtonTextStyle(fontSize = textSizeForToken(DimenResIds.margin_12)),
                onBehaviourValue = {
                    stateOnAction(CartItemAction.EditAction(it, false))
                },
                error = componentState.error,
                errorMessage = componentState.errorMessage,
                innerPadding = dimensionResource(id = DimenResIds.margin_14),
                defaultLineColor = colorResource(id = ColorResources.v2_primary_lavender),
                errorLineColor = colorResource(id = ColorResources.v2_primary_lavender),
            )
        }
        is CartItemAction.LoadingAfterAction -> {
            // The loading view reuses the field with the alternate icon and a fixed apply
            // composable. onBehaviourValue is empty, so typing is ignored until the state changes.
            RowWithTitle(
                title = cuponTitle
            ) {
                LabeledTextField(
                    text = "",
                    leftComposable = getCuponIconAltComposable(),
                    rightComposable = getApplyCuponButtonComposable(),
                    textStyle = captionTextStyle(fontSize = textSizeForToken(DimenResIds.margin_16)),
                    valueHint = componentState.code,
                    labelStyle = mediumButtonTextStyle(fontSize = textSizeForToken(DimenResIds.margin_12)),
                    onBehaviourValue = {},
                    innerPadding = dimensionResource(id = DimenResIds.margin_14),
                    defaultLineColor = colorResource(id = ColorResources.v2_primary_lavender),
                    errorLineColor = colorResource(id = ColorResources.v2_primary_lavender),
                )
            }
            // Comparing with true treats both null and false as no removal. An apply in progress
            // only shows this view, while a delete in progress also triggers the call below.
            if (componentState.delete == true) {
                // Keyed on componentState, so the removal request runs when this state first
                // composes and again only when a different componentState arrives. Plain
                // recompositions do not repeat it.
                LaunchedEffect(componentState) {
                    validateCouponListener(componentState.code, true)
                }
            }
        }
        is CartItemAction.AddSuccessfulAction -> {
            RowWithTitle(
                title = cuponTitle
            ) {
                // The applied coupon is drawn as a card row: coupon icon, code text, a flexible
                // gap and a delete icon.
                SpidCard(
                    innerPadding = dimensionResource(id = DimenResIds.margin_14),
                    modifier = Modifier
                        .padding(top = dimensionResource(id = DimenResIds.margin_8))
                ) {
                    Row(
                        modifier = Modifier
                            .height(dimensionResource(id = DimenResIds.margin_40))
                            .padding(horizontal = dimensionResource(id = DimenResIds.margin_8)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = DrawableIds.ic_cupon_red),
                            contentDescription = "",
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .width(marginSize24())
                                .height(marginSize24())
                        )
                        HorizontalSpacer(dimensionResource(id = DimenResIds.margin_10))
                        // A null code shows as empty text here. The check at the end of this
                        // branch then moves the state to the default card.
                        Text(
                            text = componentState.code ?: "",
                            maxLines = 1,
                            style = captionTextStyle(fontSize = dimensionResource(id = DimenResIds.margin_16).value.sp)
                        )
                        // The weighted spacer takes the leftover row width and pushes the delete
                        // icon to the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painter = painterResource(id = DrawableIds.ic_delete),
                            contentDescription = "",
                            tint = getPrimary(),
                            modifier = Modifier
                                .width(marginSize24())
                                .height(marginSize24())
                                .clickable {
                                    // Deleting sends the shown code on a three-step path:
                                    // DeleteAction, then LoadingAfterAction with delete true, then
                                    // validateCouponListener(code, true) inside that state's
                                    // effect.
                                    stateOnAction(CartItemAction.DeleteAction(componentState.code))
                                }
                        )
                    }
                }
            }
            // A successful state without a code falls back to the default card. The switch is
            // requested during composition, after the row has been drawn.
            if (componentState.code == null) {
                stateOnAction(CartItemAction.DefaultAction())
            }
        }
        else -> {}
    }
}
