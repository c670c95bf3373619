package app.data.model

/**
 * The clusters (collections) a product of the SKU response belongs to, as the catalogue sends them:
 * cluster id to cluster name.
 */
class ProductClusters : HashMap<String, String>()
