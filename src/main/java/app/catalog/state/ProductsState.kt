/*
 * Models product-loading states as a sealed hierarchy so a when over them can be exhaustive:
 * Initial and Loading, then result groups for one Category, a Products value, a payload-free
 * SimpleResult and a String-to-Int products map. Most groups split a failure carrying a message
 * string (ErrorGeneral) from one carrying a Throwable (Error), and Idle objects give some groups a
 * resting state with no data.
 */
package app.catalog.state

import com.norvilio.reg.spid35app.categories.domain.model.Products
import com.norvilio.reg.spid35app.domain.catalog.model.Category

sealed class ProductsState {

    object Initial : ProductsState()

    object Loading : ProductsState()

    sealed class CategoryResult : ProductsState() {
        data class Success(val category: Category) : CategoryResult()
        data class Error(val error: Throwable) : CategoryResult()
    }

    sealed class ProductsResult : ProductsState() {
        data class Success(val products: Products) : ProductsResult()
        data class ErrorGeneral(private val error: String) : ProductsResult()

        // Has no way to set its error; it is never assigned
        class Error protected constructor() : ProductsResult() {
            private val error: Throwable? = null

            /**
             * Equality is by the error field rather than by identity, and since that field stays
             * null, any two Error instances compare equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Error) {
                    return false
                }
                return error == other.error
            }

            override fun hashCode(): Int = error!!.hashCode()

            override fun toString(): String = "Error(error=$error)"
        }

        object Idle : ProductsResult()
    }

    sealed class SimpleResult : ProductsState() {
        object Idle : SimpleResult()
        data class ErrorGeneral(val error: String) : SimpleResult()
        data class Error(private val error: Throwable) : SimpleResult()
    }

    sealed class ProductsMapResult : ProductsState() {
        data class Success(val productsMap: HashMap<String, Int>) : ProductsMapResult()
        data class ErrorGeneral(val error: String) : ProductsMapResult()
        data class Error(private val error: Throwable) : ProductsMapResult()
    }
}
