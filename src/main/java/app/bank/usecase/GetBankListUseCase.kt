/*
 * Fetches bank data from the repository: getBankAccountList returns a UserBankAccountsResponse
 * from getBankAccounts, and getBankList returns a list of Bank from getBanks. Both methods read
 * the common data, the consumer and the country code in that order, then pass all three to the
 * repository.
 */
package app.bank.usecase

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import javax.inject.Inject

class GetBankListUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val headerUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {

    suspend fun getBankAccountList(): SpidResult<UserBankAccountsResponse> {

        val sessionKeyData = getSessionKeyLocalUseCase.getCommonData()
        val consumer = getConsumerUseCase.execute()
        val countryCode = headerUseCase.getCountryCode()

        // Unlike the add, update and delete calls, these reads take no account data, only the
        // three context values.
        return commonDataRepository.getBankAccounts(sessionKeyData, consumer, countryCode)

    }

    suspend fun getBankList(): SpidResult<List<Bank>> {

        // The three values are read again on every call and not kept in fields, so each request
        // uses whatever those use cases return at that moment.
        val sessionKeyData = getSessionKeyLocalUseCase.getCommonData()
        val consumer = getConsumerUseCase.execute()
        val countryCode = headerUseCase.getCountryCode()

        return commonDataRepository.getBanks(sessionKeyData, consumer, countryCode)

    }
}
