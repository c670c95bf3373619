package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import resources.StringResources
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank

internal class BankAccountComposables{

    /**
     * Only ever shows the dialog; hiding it is up to whoever owns the state.
     */
    class SetDialogVisibleAction(
        private val dialogVisible: MutableState<Boolean>
    ) : () -> Unit {
        override operator fun invoke() {
            dialogVisible.value = true
        }
    }

    /**
     * Shared no-op for callers that need a () -> Unit but have nothing to run.
     */
    object EmptyAction : () -> Unit {
        override operator fun invoke() { }
    }

    /**
     * All form state is read when invoked, so the latest values are submitted.
     */
    class SubmitBankSelectionAction(
        private val onSubmit: (BankData) -> Unit,
        private val banks: List<Bank>,
        private val bankName: MutableState<String>,
        private val accountNumber: MutableState<String>,
        private val phoneNumber: MutableState<TextFieldValue>,
        private val ownerName: MutableState<String>,
        private val accountType: MutableState<String>,
    ) : () -> Unit {
        /**
         * bankName must equal some bank's name, otherwise indexing the empty filter result throws.
         * Only the phone field's text is sent.
         */
        override operator fun invoke() {
            // The bank code comes from the first bank whose name matches the selected one
            onSubmit(
                BankData(
                    selectedBankCode = banks.filter { it.name == bankName.value }[0].code,
                    accountNumber = accountNumber.value,
                    phoneNumber = phoneNumber.value.text,
                    ownerName = ownerName.value,
                    accountType = accountType.value.getAccountType()
                )
            )
        }
    }

    /**
     * showAsCancel only switches the label; the click runs onClick either way.
     */
    class CancelLaterButton(
        private val showAsCancel: Boolean,
        private val onClick: () -> Unit
    ) {

        @Composable
        fun ColumnScope.renderButton() {
            TitleText(
                if(showAsCancel) stringResource(StringResources.cancel)
                else stringResource(StringResources.later),
                color = Primary,
                fontSize = bodyTextSize(),
                modifier = Modifier.clickable(onClick = onClick)
            )
        }
    }

    class DeleteBankAccountButton(
        private val onDelete: () -> Unit
    ) {

        @Composable
        fun ColumnScope.renderButton() {
            TitleText(
                stringResource(StringResources.delete_bank_account),
                color = Primary,
                fontSize = bodyTextSize(),
                modifier = Modifier.clickable(onClick = onDelete)
            )
        }
    }

}
