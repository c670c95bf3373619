package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.DrawableIds
import resources.StringResources

/**
 * Each value is a composable lambda with a ColumnScope receiver, so it can only be invoked inside
 * a Column.
 */
object BankAccountComposables {

    /**
     * Color.Unspecified leaves the drawable's own colors untinted.
     */
    val bankIconContent: @Composable ColumnScope.() -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_bank_empty),
            contentDescription = "",
            modifier = Modifier.width(114.dp).height(86.dp),
            tint = Color.Unspecified
        )
    }

    val addBankAccountTitleContent: @Composable ColumnScope.() -> Unit = {
        TitleText(
            text = stringResource(StringResources.add_bank_account_title),
            color = GrayLightColdMedium,
            fontSize = 15.sp,
            fontFamily = helveticaNeueFamily
        )
    }

    val bankAccountInfoContent: @Composable ColumnScope.() -> Unit = {
        DescriptionText(
            text = stringResource(StringResources.bank_acount_info),
            fontSize = 15.sp,
            fontFamily = helveticaNeueFamily,
            color = GrayLightColdMedium,
            textAlign = TextAlign.Center,
            maxLines = 9
        )
    }
    val refundWarningContent: @Composable ColumnScope.() -> Unit = {
        val icWarning = DrawableIds.ic_warning
        val accountRestrictionsText = buildAnnotatedString {
            append("Para estos reembolsos ")
            // Here end = length covers only the opening phrase, because the style is added before
            // the next append.
            addStyle(
                SpanStyle(
                    color = GrayLightColdMedium,
                    fontSize = marginSize14(),
                    fontFamily = helveticaNeueFamily
                ), start = 0, end = length
            )
            // The bold span below starts at offset 22, the length of "Para estos reembolsos ".
            // Rewording that phrase means changing the offset too.
            append("no se aceptan cuentas bipersonales, cuentas de tarjeta prepago ")
            // bold starts right after the opening phrase
            addStyle(
                style = SpanStyle(
                    color = GrayLightColdMedium,
                    fontSize = marginSize14(),
                    fontWeight = FontWeight.Bold
                ), start = 22, end = length
            )
            // This run has no weight, so the names in parentheses stay regular between the two
            // bold runs. The pop below ends it before the bold run is pushed.
            pushStyle(
                SpanStyle(
                    color = GrayLightColdMedium,
                    fontSize = marginSize14(),
                )
            )
            append("(Mach, Tenpo, Chek, etc.),")
            pop()
            pushStyle(
                SpanStyle(
                    color = GrayLightColdMedium,
                    fontSize = marginSize14(),
                    fontWeight = FontWeight.Bold
                )
            )
            append(" Coopeuch, Banco Ripley o Banco Internacional.")
            pop()
        }
        SpidCardWithOptionalText(
            iconDrawable = icWarning,
            annotatedString = accountRestrictionsText,
        )

    }
    val resendCodeLabelContent: @Composable ColumnScope.() -> Unit = {
        DescriptionText(
            text = stringResource(StringResources.forget_pass_code_didnt_recive_code_label),
            fontSize = smallBodyTextSize()
        )
    }
    val accountBlockContent: @Composable ColumnScope.() -> Unit = {
        val modifier = Modifier
            .padding(marginSize20())

        val accountWillBlockText = buildAnnotatedString {
            append(stringResource(id = StringResources.account_will_block_start) + " ")

            addStyle(
                style = SpanStyle(
                    fontSize = smallBodyTextSize(),
                ), start = 0, end = length
            )
            append(stringResource(id = StringResources.account_will_block_tries) + " ")
            // The start index is the length of the first string without its trailing space, so
            // that space is inside the bold, primary-colored run. For example, a 10-char start
            // string makes the bold run begin at index 10.
            addStyle(
                style = SpanStyle(
                    color = Primary,
                    fontWeight = FontWeight.Bold,
                    fontSize = smallBodyTextSize(),
                ),
                start = stringResource(id = StringResources.account_will_block_start).length,
                end = length
            )
            // This style is never popped, so buildAnnotatedString ends it at the end of the text
            // and it covers the whole account_will_block string.
            pushStyle(
                SpanStyle(
                    fontSize = smallBodyTextSize(),
                )
            )
            append(stringResource(StringResources.account_will_block))
        }
        ClickableText(
            text = accountWillBlockText, modifier = modifier, onClick = {

            }
        )
    }
}
