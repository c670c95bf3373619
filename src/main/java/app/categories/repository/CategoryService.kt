/*
 * Declares the suspending calls for category search, subcategory lookup, product queries, and
 * reading and saving category positions; each call returns its payload wrapped in SpidResult.
 */
package app.categories.repository

import app.result4.SpidResult
import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Products
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import java.util.HashMap

interface CategoryService {
    suspend fun searchCategories(data: DataSend): SpidResult<CategoriesResponse>
    suspend fun getSubcategories(category: Category, categoryId: String): SpidResult<SubcategoriesResponse>
    /**
     * Positions are keyed by String with Int values; saveCategoryPositions takes a map of the same
     * shape and reports the outcome as a Boolean.
     */
    suspend fun getCategoryPositions(): SpidResult<HashMap<String, Int>>
    suspend fun saveCategoryPositions(positions: HashMap<String, Int>): SpidResult<Boolean>
    suspend fun getProducts(query: String, path: PathCategory, includeSubcategories: Boolean): SpidResult<Products>
}
