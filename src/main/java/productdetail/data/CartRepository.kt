package productdetail.data

/**
 * The cart repository the product-detail graph binds (CartBindingModule: DefaultBinder). Its
 * callers use no member of it.
 */
interface CartRepository
