/*
 * Describes one product as Gson reads it from JSON. It holds the brand and text fields, category
 * data, the list of items, the price per unit, badges and promotions. Every property is nullable,
 * so a key missing from the payload is left as null.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep

import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse
import com.google.gson.annotations.SerializedName

/**
 * productClusters is typed Any?, so Gson fills it with whatever generic structure the JSON holds
 * there, such as a map or a list. productCategories and calculatedPromotions are var, so they can
 * be replaced after parsing.
 */
@Keep
data class ProductResponse (
	@SerializedName("brand") val brand : String?,
	@SerializedName("description") val description : String?,
	@SerializedName("titleTag") val titleTag : String?,
	@SerializedName("metaTagDescription") val metaTagDescription : String?,
	@SerializedName("properties") val properties : Properties?,
	@SerializedName("categoryId") val categoryId : String?,
	@SerializedName("categoryTree") val categoryTree : CategoryTreeResponse?,
	@SerializedName("linkText") val linkText : String?,
	@SerializedName("productClusters") val productClusters : Any?,
	@SerializedName("items") val items : ArrayList<ItemResponse>?,
	@SerializedName("id") val id : String?,
	@SerializedName("name") val name : String?,
	@SerializedName("cartLimit") val cartLimit : Int?,
	@SerializedName("pricePerMeasurementUnit") val pricePerMeasurementUnit : Float?,
	@SerializedName("badges") val badges: Badges?,
	@SerializedName("displayPpumUnit") val displayPpumUnit : String?,
	@SerializedName("productCategories") var productCategories: Map<String, String>? = null,
	@SerializedName("calculatedPromotions") var calculatedPromotions: ArrayList<CalculatedPromotion>? = null
)
