package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.delivery.CardType
import com.norvilio.reg.spid35app.style.uicomponent.compose.BackgroundAlternative
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import resources.R

@Composable
internal fun AddCardScreen(activity: PaymentsActivity, navController: NavHostController) {
    // This runs during composition, so the toolbar is hidden again on every recomposition;
    // TitleBar supplies the header instead.
    activity.setToolbarVisible(false)
    val visible = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.background(BackgroundAlternative)
    ) {
        TitleBar(
            { activity.navigateUp(navController) },
            stringResource(R.string.toolbar_title_add_card)
        )

        // Stores the chosen card type before setting visible, so the selection is in place when
        // the sheet content reads it.
        val showDialog = { cardType: CardType ->
            activity.setPaymentType(cardType.cardName)
            activity.setSheetVisible(true)
            visible.value = true
        }

        // The Norvilio card is checked by its first digits on a screen of its own; the others
        // ask whether to save the card and go to the Webpay page.
        CardTypeSelector(
            NorvilioSelectAction(activity),
            { showDialog(CardType.DEBIT) },
            { showDialog(CardType.CREDIT) },
            { showDialog(CardType.PREPAID) }
        )
    }
    // Keyed on the flag, so the sheet effect runs once each time a card type is chosen, not on
    // each recomposition.
    LaunchedEffect(visible.value) {
        if (visible.value) ShowModalSheetEffect(activity, visible)
    }

}
