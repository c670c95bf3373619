/*
 * Holds ProductSearch entries in a list that starts empty but may be reassigned to null.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ProductSearchHistory(var productSearchArrayList: ArrayList<ProductSearch>? = ArrayList())
