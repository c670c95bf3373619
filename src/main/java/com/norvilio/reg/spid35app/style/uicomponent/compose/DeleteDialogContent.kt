package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R

/**
 * Slot lambdas for the delete dialog, each taking a g_2 receiver.
 */
object DeleteDialogContent {
    val emptyCardContent: @Composable g_2.() -> Unit = {
        //empty card content
    }
    /**
     * The card gets emptyCardContent, so only its coloured surface is drawn, sized 15.dp and 50.dp
     * with a margin on each side.
     */
    val centerButtonContent: @Composable g_2.() -> Unit = {
        SpidCard(
            modifier = Modifier.i(15.dp).r(50.dp).padding(marginSize10()),
            color = Color.c(),
            composableContent = emptyCardContent
        )
    }

    /**
     * The warning and the question below share titleTextSize(), so both lines render at the same
     * size.
     */
    val bankAccountWarningContent: @Composable g_2.() -> Unit = {
        TitleText(
            text = stringResource(id = R.string.bank_account_will_delete), fontSize = titleTextSize()
        )
    }

    val deleteQuestionContent: @Composable g_2.() -> Unit = {
        DescriptionText(
            text = stringResource(id = R.string.delete_question),
            fontSize = titleTextSize())
    }
}
