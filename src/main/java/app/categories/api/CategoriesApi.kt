/*
 * Declares the suspending remote calls for the categories, subcategories and products catalog,
 * each returning its payload wrapped in SpidResult. Both product calls take a query and a
 * PathCategory and yield Products. They differ only in the role of their last flag.
 */
package app.categories.api

import app.result4.SpidResult
import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Products
import com.norvilio.reg.spid35app.domain.catalog.model.Category

interface CategoriesApi {

    suspend fun fetchCategories(
        requestData: DataSend
    ): SpidResult<CategoriesResponse>

    /**
     * Takes the Category and an explicit url rather than building the address from the category
     * alone.
     */
    suspend fun fetchSubcategories(
        data: Category, url: String
    ): SpidResult<SubcategoriesResponse>

    suspend fun fetchProducts(
        query: String,
        data: PathCategory,
        shouldCache: Boolean
    ): SpidResult<Products>

    suspend fun fetchProductsPage(
        query: String,
        nextPage: PathCategory,
        isRequest: Boolean
    ): SpidResult<Products>
}
