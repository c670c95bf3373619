package app.category.remote

import app.categories.api.CategoriesApi as CategoriesRemoteDataSource
import app.product.toProductsPage
import app.result4.SpidResult
import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.Content
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Products
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.network.NetworkConstants
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Remote side of the categories: the tree from the CMS, a category's children found in that tree,
 * and the products of a category (and subcategory) from the catalog. Only HTTP 200 is a success; a
 * 200 body with a message is an error carrying its errKey.
 */
class RemoteImpl @Inject constructor(
    private val webService: WebServiceApi,
    private val categoriesApi: CategoriesApi
) : CategoriesRemoteDataSource {

    override suspend fun fetchCategories(requestData: DataSend): SpidResult<CategoriesResponse> =
        call({ categoriesApi.getCategories(requestData.consumer.orEmpty(), requestData.xCountry.orEmpty(), NetworkConstants.apiCms) }) {
            SpidResult(entity = CategoriesResponse(Content(it ?: arrayListOf())))
        }

    /** [url] is the consumer the tree is asked for. */
    override suspend fun fetchSubcategories(data: Category, url: String): SpidResult<SubcategoriesResponse> =
        call({ categoriesApi.getCategories(url, "", NetworkConstants.apiCms) }) { tree ->
            val found = tree.orEmpty().firstNotNullOfOrNull { it.findById(data.id) }
            SpidResult(
                entity = SubcategoriesResponse(
                    categories = arrayListOf(found ?: data),
                    subcategories = found?.children ?: data.children ?: arrayListOf()
                )
            )
        }

    /** Products of the category and subcategory of [data] for the seller [query]. */
    override suspend fun fetchProducts(query: String, data: PathCategory, shouldCache: Boolean): SpidResult<Products> =
        fetchPage(query, listOfNotNull(data.category, data.subcategory).joinToString("/"), data, shouldCache)

    /** Products of the category of [nextPage] alone for the seller [query]. */
    override suspend fun fetchProductsPage(query: String, nextPage: PathCategory, isRequest: Boolean): SpidResult<Products> =
        fetchPage(query, nextPage.category.orEmpty(), nextPage, isRequest)

    private suspend fun fetchPage(seller: String, categoryPath: String, data: PathCategory, onlyAvailable: Boolean): SpidResult<Products> =
        call({
            webService.getProductsByCategory(
                data.consumer.orEmpty(),
                seller,
                NetworkConstants.catalog,
                categoryPath,
                data.page ?: 1,
                data.pageSize ?: 20,
                data.orderBy.orEmpty(),
                onlyAvailable,
                data.xCountry.orEmpty()
            )
        }) { body ->
            if (body?.message != null) SpidResult(errKey = body.errKey, exception = Exception(body.message))
            else SpidResult(entity = body?.toProductsPage())
        }

    private fun Category.findById(id: String?): Category? =
        if (this.id == id) this else children?.firstNotNullOfOrNull { it.findById(id) }

    private suspend fun <T, R> call(request: suspend () -> Response<T>, onSuccess: (T?) -> SpidResult<R>): SpidResult<R> =
        try {
            val response = request()
            if (response.code() == 200) onSuccess(response.body()) else SpidResult(exception = Exception(response.message()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SpidResult(exception = e)
        }
}
