/*
 * The two destinations a PlpArguments value can name: categories or products list.
 */
package app.pricing

enum class PlpDestination {
    CATEGORIES_LIST, PRODUCTS_LIST
}
