/*
 * Holds one catalog product read from JSON: brand, category data, descriptive text, a list of
 * Item2 variants, properties, badges and optional calculated promotions. Equality walks all
 * sixteen fields and recurses into each Item2 and its price objects, so two products match only
 * when every nested value matches. hashCode folds the same fields in the same order so that equal
 * objects hash alike, and toString prints the whole nested tree.
 */
package app.data.model

import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse
import com.norvilio.reg.spid35app.productdetail.data.remote.model.skuresponse.Properties
import com.google.gson.annotations.SerializedName

class Product2(
    @SerializedName("brand")
    var    brand: String,

    @SerializedName("cartLimit")
    var    cartLimit: Int,

    @SerializedName("categoryId")
    var    categoryId: String,

    @SerializedName("categoryTree")
    var    categoryTree: CategoryTreeResponse,

    @SerializedName("description")
    var    description: String,

    @SerializedName("id")
    var    id: String,

    @SerializedName("items")
    var    items: List<Item2>,

    @SerializedName("linkText")
    var    linkText: String,

    @SerializedName("metaTagDescription")
    var    metaTagDescription: String,

    @SerializedName("name")
    var    name: String,

    @SerializedName("pricePerMeasurementUnit")
    var    pricePerMeasurementUnit: Float,

    @SerializedName("productClusters")
    private var    productClusters: ProductClusters,

    @SerializedName("properties")
    var    properties: Properties,

    @SerializedName("titleTag")
    var    titleTag: String,

    @SerializedName("badges")
    var badges: Badges,

    @SerializedName("calculatedPromotions")
    var    calculatedPromotions: ArrayList<CalculatedPromotion>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product2) return false

        if (brand != other.brand) return false
        if (cartLimit != other.cartLimit) return false
        if (categoryId != other.categoryId) return false
        // categoryTree, productClusters, properties and badges are compared through their own
        // equals. If those types keep identity equality, two separately parsed copies of one
        // product will not match.
        if (categoryTree != other.categoryTree) return false
        if (description != other.description) return false
        if (id != other.id) return false
        // List equality is ordered and element-wise through Item2.equals, so reordered variants
        // make two products unequal.
        if (items != other.items) return false
        if (linkText != other.linkText) return false
        if (metaTagDescription != other.metaTagDescription) return false
        if (name != other.name) return false
        // compareTo matches boxed equals for NaN and -0.0
        if (pricePerMeasurementUnit.compareTo(other.pricePerMeasurementUnit) != 0) return false
        // productClusters is private but still compared here, because code inside the class can
        // read the other instance's private field.
        if (productClusters != other.productClusters) return false
        if (properties != other.properties) return false
        if (titleTag != other.titleTag) return false
        if (badges != other.badges) return false
        // This field is nullable. The != check treats two nulls as equal, while null and an empty
        // list differ.
        if (calculatedPromotions != other.calculatedPromotions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brand.hashCode()
        result = 31 * result + cartLimit.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryTree.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + linkText.hashCode()
        result = 31 * result + metaTagDescription.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + pricePerMeasurementUnit.hashCode()
        result = 31 * result + productClusters.hashCode()
        result = 31 * result + properties.hashCode()
        result = 31 * result + titleTag.hashCode()
        result = 31 * result + badges.hashCode()
        // Any?.hashCode gives 0 for null, while an empty list hashes to 1. This keeps the
        // null-versus-empty split that equals makes.
        result = 31 * result + calculatedPromotions.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads Product. The items field expands through each Item2.toString, so the
        // output grows with the number of variants.
        return "Product(brand=$brand, cartLimit=$cartLimit, categoryId=$categoryId, categoryTree=$categoryTree, description=$description, id=$id, items=$items, linkText=$linkText, metaTagDescription=$metaTagDescription, name=$name, pricePerMeasurementUnit=$pricePerMeasurementUnit, productClusters=$productClusters, properties=$properties, titleTag=$titleTag, badges=${badges}, calculatedPromotions=${calculatedPromotions})"
    }
}
