package app.categories3

import app.categories.repository.CategoryService
import app.datasource.CacheRemoteSource
import app.result4.RequestResult
import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Products
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import javax.inject.Inject

/**
 * Remote source serves fetch and search; category positions are kept only in the cache source.
 */
class CategoriesRepositoryImpl @Inject constructor(private val dataSourceFactory: CacheRemoteSource): CategoryService {
    override suspend fun getSubcategories(path: Category, filterText: String): RequestResult<SubcategoriesResponse> {
        return dataSourceFactory.getRemote().getSubcategories(path, filterText)
    }

    /**
     * Stored through the cache source only, so getCategoryPositions returns whatever was saved
     * here.
     */
    override suspend fun saveCategoryPositions(hashMap: HashMap<String, Int>): RequestResult<Boolean> {
        return dataSourceFactory.getCache().saveCategoryPositions(hashMap)
    }

    override suspend fun searchCategories(data: DataSend): RequestResult<CategoriesResponse> {
        return dataSourceFactory.getRemote().searchCategories(data)
    }

    override suspend fun getCategoryPositions(): RequestResult<HashMap<String, Int>> {
        return dataSourceFactory.getCache().getCategoryPositions()
    }

    override suspend fun getProducts(filterText: String, path: PathCategory, isSubCategory: Boolean): RequestResult<Products> {
        // A null subcategory selects the category-level products call; isSubCategory is passed
        // through unchanged on both paths.
        return if(path.subcategory != null) dataSourceFactory.getRemote().getProducts(filterText, path, isSubCategory) else dataSourceFactory.getRemote().getCategoryProducts(filterText, path, isSubCategory)
    }


}
