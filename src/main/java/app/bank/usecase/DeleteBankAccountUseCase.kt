/*
 * Deletes a bank account through the repository by reading the stored common data, the country
 * code and the consumer, then passing them with the account data to deleteBankAccount. The
 * repository result is returned as it comes.
 */
package app.bank.usecase

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import javax.inject.Inject

class DeleteBankAccountUseCase @Inject constructor(

    private val repositoryCommon: AddressRepository,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase

    ) {

    suspend fun deleteAccount(
        addBankAccountData: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse> {

        val sessionKeyData = getSessionKeyLocalUseCase.getCommonData()
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val consumer = getConsumerUseCase.execute()

        // The argument order is the same as in the add and update calls, and the result is a
        // UserBankAccountsResponse rather than a bare success value.
        return repositoryCommon.deleteBankAccount(sessionKeyData, consumer, countryCode, addBankAccountData)

    }

}
