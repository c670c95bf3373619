/*
 * Sends a map of category keys to positions to the repository for storage and returns its Boolean
 * SpidResult unchanged.
 */
package categories.domain

import java.util.HashMap

import app.categories.repository.CategoryService

import app.result4.SpidResult

import javax.inject.Inject

class SaveCategoriesMapUseCase @Inject constructor(
    private val repository: CategoryService
) {
    suspend fun saveCategoriesMap(categoriesMap: HashMap<String, Int>): SpidResult<Boolean> {
        return repository.saveCategoryPositions(categoriesMap)
    }
}
