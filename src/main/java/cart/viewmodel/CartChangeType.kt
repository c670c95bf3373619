/*
 * Three constants naming a kind of cart change, with NONE meaning no change.
 */
package cart.viewmodel

enum class CartChangeType {
    NONE,
    REMOVE,
    ADD
}
