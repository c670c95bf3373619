/*
 * Reads the saved map of category keys to Int positions from the repository and returns its
 * SpidResult unchanged.
 */
package categories.domain

import java.util.HashMap

import app.categories.repository.CategoryService

import app.result4.SpidResult

import javax.inject.Inject

class GetCategoriesMapUseCase @Inject constructor(
    private val repository: CategoryService
) {
    suspend fun getCategoriesMap(): SpidResult<HashMap<String, Int>> {
        return repository.getCategoryPositions()
    }
}
