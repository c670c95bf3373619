package app.bank.usecase

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import javax.inject.Inject

class ConfirmBankAccountUseCase @Inject constructor(

    private val repositoryCommon: AddressRepository,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase

    ) {

    suspend fun confirmValidationCode(
        addBankAccountData: AddBankAccountData, isEditingAccount: Boolean
    ): SpidResult<UserBankAccountsResponse> {

        // All three lookups run in sequence on every call, before the branch, whichever path is
        // taken.
        val sessionKeyData = getSessionKeyLocalUseCase.getCommonData()
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val consumer = getConsumerUseCase.execute()

        // An account being edited is updated, any other is added. Both calls get the same four
        // arguments in the same order, so nothing else changes between the two paths.
        if(isEditingAccount){
            return repositoryCommon.updateBankAccount(sessionKeyData, consumer, countryCode, addBankAccountData)
        }

        return repositoryCommon.addBankAccount(sessionKeyData, consumer, countryCode, addBankAccountData)
    }
}
