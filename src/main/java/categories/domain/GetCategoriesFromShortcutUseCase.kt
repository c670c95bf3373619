/*
 * Resolves a shortcut string to one category. getCategory fills a DataSend with the consumer and
 * country code, fetches the category tree, and passes it to findCategoryByPath. That method keeps
 * only the last '/' segment and searches the tree depth-first through the two extension functions.
 * It returns the match with its path set to the ancestor names joined by '/'. A missing entity, an
 * error key or no match is returned as a SpidResult holding a Throwable.
 */
package categories.domain

import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.CategoryAppend
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.domain.catalog.model.Category

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase

import app.categories.repository.CategoryService

import app.result4.SpidResult

import javax.inject.Inject

class GetCategoriesFromShortcutUseCase @Inject constructor(
    private val repository: CategoryService,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase
) {
    private fun findCategoryByPath(path: String, resp: SpidResult<CategoriesResponse>)
    : SpidResult<Category> {
        // For example, "food/fruit/apples" is searched as "apples".
        val url = if (path.contains('/')){
            path.split('/').last()
        }else{
            path
        }

        if (resp.errKey != null){
            return SpidResult<Category>(null, null, Throwable())
        }

        // The entity is asserted non-null, which getCategory checks first. A null content or
        // categories becomes an empty list, which yields the not-found result.
        val listCategory = resp.entity!!
            .content
            ?.categories ?: ArrayList()

        val pathCategory = listCategory.findCategoryInList(url) ?: return SpidResult<Category>(null, null, Throwable())
        // Drop the leading '/' of the accumulated path
        val categoryPath = pathCategory.path
        // For example, a match Apples under Food > Fruit accumulates "/Food/Fruit/Apples", which
        // becomes "Food/Fruit/Apples". A null path becomes "".
        return SpidResult(pathCategory.category.copy(
            path = categoryPath
                ?.substring(startIndex = 1, endIndex = categoryPath.length) ?: ""
        ))

    }

    private fun ArrayList<Category>.findCategoryInList(url: String): CategoryAppend? {
        for (category in this) {
            // Returns the first root whose subtree matches; continue moves on to the next root
            // when the search gives null.
            return CategoryAppend(category, "").findCategoryAppend(url) ?: continue
        }
        return null
    }

    // Depth-first search by name or id; the result's path holds the names of all ancestors
    private fun CategoryAppend.findCategoryAppend(url: String): CategoryAppend? {
        // Name or id must match exactly. A node is tested before
        // its children, so a matching parent beats its descendants.
        if (this.category.name == url || this.category.id == url) {
            // The path is built from names even when the match was by id.
            return this.copy(path = "${this.path}/${category.name}")
        }
        if (!this.category.children.isNullOrEmpty()) {
            for (child in this.category.children!!) {
                // Children are tried in list order, and the first subtree with a match wins.
                return CategoryAppend(child, "${this.path}/${this.category.name}").findCategoryAppend(url) ?: continue
            }
        }
        return null
    }

    suspend fun getCategory(category: String): SpidResult<Category>{
        val dataSent = DataSend(category = category)
        dataSent.consumer = getConsumerUseCase.execute()
        dataSent.xCountry = getCountryHeaderUseCase.getCountryCode()
        val response = repository.searchCategories(dataSent)
        return if (response.entity!= null){
            findCategoryByPath(category, response)
        }else{
            SpidResult<Category>(null, null, Throwable("Error"))
        }
    }


}
