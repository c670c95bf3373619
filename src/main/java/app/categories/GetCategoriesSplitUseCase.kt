/*
 * Builds request headers from the consumer, the country code and the locally stored seller's name,
 * and fetches the catalog with them. It then flattens the category tree into one map from category
 * id to adult flag. A non-null entity gives Success with that map, and a null entity gives Empty.
 */
package app.categories

import app.cart.model.Result
import app.data.repository.AddressRepository
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.inject.session.GetSellerLocalUseCase
import app.pricing.CategoriesResponse as CategoriesResponse2
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.domain.catalog.model.Headers
import seller.Seller
import javax.inject.Inject

class GetCategoriesSplitUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase
) {
    suspend fun getSplitCategories(): Result {
        val cyon: String = getConsumerUseCase.execute()
        val country: String = getCountryHeaderUseCase.getCountryCode()
        val sellerLocal: Seller = getSellerLocalUseCase.getSellerLocal()
        // A seller without a name sends an empty string in the headers instead of null.
        val seller: String = sellerLocal.sellerName.orEmpty()
        val headers = Headers(country, cyon, seller)
        
        // Only a null entity yields Empty. A response with no content or no categories still
        // yields Success with an empty map.
        val response = repository.getCatalog(headers)
        return if (response.entity != null) {
            val map = collectAdultFlags(response.entity)
            Result.Loaded.Success(map)
        } else {
            Result.Loaded.Empty
        }
    }

    // Maps every category id, parents and children alike, to its adult flag
    private fun collectAdultFlags(response: CategoriesResponse2): HashMap<String, Boolean> {
        val result = HashMap<String, Boolean>()
        val content = response.content
        if (content != null) {
            val categories = content.categories
            if (categories != null && categories.isNotEmpty()) {
                for (category in categories) {
                    addAdultFlags(result, category)
                }
            }
        }
        return result
    }

    /**
     * Walks the tree depth-first and stores each category's children before the category itself,
     * so a repeated id keeps the last value written. For example, parent A (isAdult=false) with
     * child B (true) yields {B=true, A=false}.
     */
    private fun addAdultFlags(
        map: HashMap<String, Boolean>,
        category: Category
    ) {
        val children = category.children
        if (children == null || children.isEmpty()) {
            // A null id or isAdult throws NullPointerException through `!!`, which aborts the
            // whole call instead of skipping that category.
            map[category.id!!] = category.isAdult!!
        } else {
            for (child in children) {
                addAdultFlags(map, child)
            }
            map[category.id!!] = category.isAdult!!
        }
    }
}
