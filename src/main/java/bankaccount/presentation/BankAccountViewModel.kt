/*
 * Turns user intents into BankAccountState values published through one LiveData. processIntent
 * either posts a state right away or hands the intent to a private method. Each such method posts
 * Loading first, then launches a coroutine on Dispatchers.IO in viewModelScope. There it calls
 * BankAccountProcessor or CodeValidationProcessor with a BankAccountAction and maps the returned
 * BankResult subtype to a state. Every write goes through setState. Any result type a `when` does
 * not match posts nothing, so Loading stays the last state.
 */
package bankaccount.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bank.result.BankResult
import app.bankaccount.BankAccountAction
import app.bankaccount.intent.BankAccountIntent
import app.bankaccount.processor.BankAccountProcessor
import app.bankaccount.processor.CodeValidationProcessor
import bankaccount.state.BankAccountState
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class BankAccountViewModel @Inject constructor(
    private val bankAccountProcessor: BankAccountProcessor,
    private val codeValidationProcessor: CodeValidationProcessor
) : ViewModel() {

    private val intents: Channel<BankAccountIntent> = Channel()

    /**
     * The single state holder. getState returns this MutableLiveData itself, so callers can both
     * observe it and post to it directly.
     */
    private val state = MutableLiveData<BankAccountState>()

    fun getState(): MutableLiveData<BankAccountState> {
        return state
    }

    /**
     * Object intents are compared by equality and data-carrying intents by type. The first
     * matching branch wins, and an intent that matches no branch changes nothing.
     */
    fun processIntent(
        userIntent: BankAccountIntent
    ) {
        if (userIntent == BankAccountIntent.BackBankAccountIntent) {
            setState(BankAccountState.Idle)
        } else if (userIntent == BankAccountIntent.RetryBankAccountIntent) {
            // retry is ignored here
        } else if (userIntent == BankAccountIntent.CancelBankAccountIntent) {
            // CancelBankAccountIntent reloads the bank list exactly as LoadBankAccountIntent does.
            // The only difference is that the cancel intent is what a service error state will
            // carry.
            getBankList(userIntent)
        } else if (userIntent is BankAccountIntent.ConfirmDeleteBankAccountIntent) {

            deleteBankAccount(userIntent.deleteBankAccountData)
        } else if (userIntent is BankAccountIntent.RequestCodeBankAccountDataIntent) {
            sendValidationCode(userIntent)
        } else if (userIntent is BankAccountIntent.ConfirmCodeIntent) {
            confirmValidation(userIntent)
        } else if (userIntent == BankAccountIntent.LoadBankAccountIntent) {
            getBankList(userIntent)
        } else if (userIntent is BankAccountIntent.SubmitBankAccountIntent) {
            getBankAccountList(userIntent)
        } else if (userIntent == BankAccountIntent.CloseBankAccountIntent) {
            setState(BankAccountState.Hidden)
        }
    }

    /**
     * Confirms the code using the entered account data and the editing flag. Success passes its
     * bankAccount into Result.Success. The Idle, Loading and Error results map to Failure,
     * Cancelled and Dismissed respectively.
     */
    private fun confirmValidation(intent: BankAccountIntent.ConfirmCodeIntent)  {
        setState(BankAccountState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = codeValidationProcessor.process(BankAccountAction.ConfirmValidationCode(
                intent.addBankAccountData,
                intent.isEditingAccount))) {


                is BankResult.BankAccountResult.Success -> {
                    setState(BankAccountState.Result.Success(result.bankAccount))
                }
                is BankResult.BankAccountResult.BankAccountIdle -> {
                    setState(BankAccountState.Result.Failure)
                }

                is BankResult.BankAccountResult.BankAccountLoading -> {
                    setState(BankAccountState.Result.Cancelled)

                }

                is BankResult.BankAccountResult.BankAccountError -> {
                    setState(BankAccountState.Result.Dismissed)
                }
                else -> {}
            }
        }

    }


    /**
     * Deletion takes two processor calls. Only when the delete action returns ActionIdle does a
     * second call with BankAccountAction.Instance fetch the bank list, and only a successful list
     * posts SuccesfullDeleteAccountState. ActionLoading posts Deleting and makes no second call.
     */
    private fun deleteBankAccount(data: AddBankAccountData) {

        setState(BankAccountState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bankAccountProcessor.process(BankAccountAction.DeleteBankAccount(data))) {

                is BankResult.ActionState.ActionIdle -> {
                    val action = BankAccountAction.Instance
                    when (val result = bankAccountProcessor.process(action)) {

                        is BankResult.BankListResult.Success -> {

                            setState(BankAccountState.SuccesfullDeleteAccountState(result.bankList))
                        }

                        is BankResult.BankListResult.BankListLoading -> {
                            // The error state here carries LoadBankAccountIntent, not the delete
                            // data, so it holds no reference to the account being deleted.
                            setState(BankAccountState.ServiceErrorState(BankAccountIntent.LoadBankAccountIntent))
                        }


                        else -> {}
                    }
                }

                is BankResult.ActionState.ActionLoading -> {
                    setState(BankAccountState.Deleting)

                }


                else -> {}
            }
        }

    }

    /**
     * Fetches the user's accounts by sending BankAccountAction.CancelAction. The submitted intent
     * is used only as the payload of the service error state.
     */
    private fun getBankAccountList(intent: BankAccountIntent.SubmitBankAccountIntent) {
        setState(BankAccountState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            when (val result =  bankAccountProcessor.process(BankAccountAction.CancelAction)) {

                is BankResult.BankAccountsResult.Success -> {

                    // A null accounts list and an empty one both post Empty. Only a non-empty list
                    // posts the details state, which is given the whole result data.
                    if(result.data.accounts.isNullOrEmpty()){
                        setState(BankAccountState.Empty)
                    }else{
                        setState(BankAccountState.BankAccountDetailsState(result.data))
                    }


                }

                is BankResult.BankAccountsResult.BankAccountsLoading -> {
                    setState(BankAccountState.ServiceErrorState(intent))
                }


                else -> {}
            }
        }

    }

    /**
     * Shared by the Load and Cancel intents. The caller's intent is kept only so that a
     * BankListLoading result can wrap it in ServiceErrorState.
     */
    private fun getBankList(intent: BankAccountIntent)  {
        setState(BankAccountState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bankAccountProcessor.process(BankAccountAction.Instance)) {
                is BankResult.BankListResult.Success -> {

                    setState(BankAccountState.BankAccountFormState(result.bankList))
                }

                is BankResult.BankListResult.BankListLoading -> {
                    setState(BankAccountState.ServiceErrorState(intent))
                }
                else -> {}
            }
        }
    }

    /**
     * Asks for a validation code to be sent to the intent's email. A successful TokenResult posts
     * its token inside ValidationBankAccountDataState.
     */
    private fun sendValidationCode(intent: BankAccountIntent.RequestCodeBankAccountDataIntent) {
        setState(BankAccountState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            when (val result =
                    codeValidationProcessor.process(BankAccountAction.RequestValidationCode(intent.email))) {

                is BankResult.TokenResult.Success -> {
                    setState(BankAccountState.ValidationBankAccountDataState(result.token))
                }

                is BankResult.TokenResult.TokenLoading -> {

                    setState(BankAccountState.ServiceErrorState(intent))
                }


                else -> {}
            }
        }
    }

    /**
     * Uses postValue rather than setValue because it is called from IO coroutines, and postValue
     * may be called from any thread. If several posts happen before the main thread runs,
     * observers receive only the last one, so a quick Loading may never be seen.
     */
    fun setState(state : BankAccountState){
        getState().postValue(state)
    }

}
