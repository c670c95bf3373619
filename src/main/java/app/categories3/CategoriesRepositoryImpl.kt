/*
 * Implements CategoryService by passing each call straight to a CacheRemoteSource. Searches,
 * subcategory lookups and product lookups go to its remote source. Category position counters are
 * saved and loaded through its cache. Each SpidResult is returned as is, with no mapping, merging
 * or fallback between the two sources.
 */
package app.categories3

import app.categories.repository.CategoryService
import app.datasource.CacheRemoteSource
import app.result4.SpidResult
import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Products
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import javax.inject.Inject

class CategoriesRepositoryImpl @Inject constructor(private val dataSourceFactory: CacheRemoteSource): CategoryService {
    override suspend fun getSubcategories(path: Category, filterText: String): SpidResult<SubcategoriesResponse> {
        return dataSourceFactory.remote.fetchSubcategories(path, filterText)
    }

    /**
     * Positions map string keys to integer counts and go only to cache.saveCounters here.
     */
    override suspend fun saveCategoryPositions(hashMap: HashMap<String, Int>): SpidResult<Boolean> {
        return dataSourceFactory.cache.saveCounters(hashMap)
    }

    override suspend fun searchCategories(data: DataSend): SpidResult<CategoriesResponse> {
        return dataSourceFactory.remote.fetchCategories(data)
    }

    override suspend fun getCategoryPositions(): SpidResult<HashMap<String, Int>> {
        return dataSourceFactory.cache.loadCounters()
    }

    /**
     * Uses fetchProducts when the path has a subcategory and fetchProductsPage when subcategory is
     * null; both get the same filterText and isSubCategory.
     */
    override suspend fun getProducts(filterText: String, path: PathCategory, isSubCategory: Boolean): SpidResult<Products> {
        return if(path.subcategory != null) dataSourceFactory.remote.fetchProducts(filterText, path, isSubCategory) else dataSourceFactory.remote.fetchProductsPage(filterText, path, isSubCategory)
    }


}
