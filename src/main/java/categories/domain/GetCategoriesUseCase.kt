/*
 * Runs a category search for a DataSend built by the caller. The passed object is changed in
 * place: its consumer and xCountry are overwritten with the current consumer and country code
 * before the repository sees it, so the caller's values for them are lost.
 */
package categories.domain

import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.DataSend

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase

import app.categories.repository.CategoryService

import app.result4.SpidResult

import javax.inject.Inject

class GetCategoriesUseCase @Inject constructor(
    private val repository: CategoryService,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
) {
    suspend fun getCategories(dataSend: DataSend): SpidResult<CategoriesResponse> {
        dataSend.consumer = getConsumerUseCase.execute()
        dataSend.xCountry = getCountryHeaderUseCase.getCountryCode()
        return repository.searchCategories(dataSend)
    }
}
