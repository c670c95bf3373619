/*
 * Wraps a ProductDetailRepository and exposes it as a read-only property.
 */
package remote

import productdetail.data.ProductDetailRepository

class RemoteHolder(val remote: ProductDetailRepository) {}
