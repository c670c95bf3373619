/*
 * Shows the Norvilio card entry screen: a title bar whose back arrow navigates up, and a
 * card-number field bound to states the caller owns. Edits go through CardNumberChangeHandler,
 * which updates cardNumber and tooShort. The recomposition that follows feeds both values back
 * into CardNumberInput, and a valid number is sent by CardSubmitAction.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.norvilio.reg.spid35app.style.uicomponent.compose.BackgroundAlternative
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import resources.R

@Composable
internal fun NorvilioCardScreen(
    cardNumber: MutableState<TextFieldValue>,
    tooShort: MutableState<Boolean>,
    activity: PaymentsActivity,
    navController: NavHostController
) {
    Column(
        modifier = Modifier.background(BackgroundAlternative)
    ) {
        TitleBar(
            { CardBackAction(activity, navController) },
            stringResource(R.string.toolbar_title_add_norvilio_card)
        )
        // The field's enabled flag mirrors tooShort as the change handler last set it.
        val isButtonEnabled = tooShort.value
        CardNumberInput(
            enabled = isButtonEnabled,
            number = cardNumber.value,
            onValueChange = { CardNumberChangeHandler(cardNumber, tooShort, it) },
            onValidNumber = { CardSubmitAction(activity, cardNumber) },
        )
    }
}
