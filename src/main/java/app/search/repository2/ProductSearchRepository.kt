/*
 * Declares suspend search and autocomplete lookups that must be called from a coroutine, each
 * wrapping its payload in SpidResult.
 */
package app.search.repository2

import app.result4.SpidResult
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.Products

/**
 * Repositorio para la búsqueda de productos.
 */
interface ProductSearchRepository {

    /**
     * Takes the category as a PathCategory object, whereas autocomplete takes its category path as
     * a plain String.
     */
    suspend fun searchProducts(
        query: String,
        pathCategory: PathCategory,
        isPaginated: Boolean
    ): SpidResult<Products>

    // Para el autocompletado
    suspend fun getAutocompleteList(
        searchTerm: String,
        categoryPath: String,
        countryCode: String,
        limit: Boolean
    ): SpidResult<AutocompleteList>
}
