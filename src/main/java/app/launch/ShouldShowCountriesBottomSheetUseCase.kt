package app.launch

import app.data.repository.AddressRepository
import app.result4.SpidResult
import javax.inject.Inject

/**
 * Reads whether the country selection sheet should show; the entity is that flag.
 */
class ShouldShowCountriesBottomSheetUseCase @Inject constructor(
    private val repository: AddressRepository
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> execute(): SpidResult<T> = repository.hasAcceptedTerms() as SpidResult<T>
}
