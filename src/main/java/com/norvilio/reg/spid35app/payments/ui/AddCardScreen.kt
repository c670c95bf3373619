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
            visible.value = true
        }

        val onSubmit = {
            activity.setLoading(true)
        }

        SaveCardDialog(
            onSubmit,
            { showDialog(CardType.NORVILIO) },
            { showDialog(CardType.DEBIT) },
            { showDialog(CardType.PREPAID) }
        )
    }
    // Keyed on Unit, so the sheet effect runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        ShowModalSheetEffect(activity, visible)
    }

}
