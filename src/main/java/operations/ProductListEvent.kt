package operations

/**
 * An event of the product list that asks the screen to redraw its visible rows.
 */
interface ProductListEvent
