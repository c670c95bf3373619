package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R

/**
 * Slot lambdas for the delete dialog, each taking a BoxScope receiver.
 */
object DeleteDialogContent {
    val emptyCardContent: @Composable BoxScope.() -> Unit = {
        //empty card content
    }
    /**
     * The card gets emptyCardContent, so only its coloured surface is drawn, sized 15.dp and 50.dp
     * with a margin on each side.
     */
    val centerButtonContent: @Composable BoxScope.() -> Unit = {
        SpidCard(
            modifier = Modifier.height(15.dp).width(50.dp).padding(marginSize10()),
            color = Color.DarkGray,
            composableContent = emptyCardContent
        )
    }

    /**
     * The warning and the question below share titleTextSize(), so both lines render at the same
     * size.
     */
    val bankAccountWarningContent: @Composable BoxScope.() -> Unit = {
        TitleText(
            title = stringResource(id = R.string.bank_account_will_delete), fontSize = titleTextSize()
        )
    }

    val deleteQuestionContent: @Composable BoxScope.() -> Unit = {
        DescriptionText(
            description = stringResource(id = R.string.delete_question),
            fontSize = titleTextSize())
    }
}
