package banner

/**
 * A notice shown above the cart list: its [message] and whether it reads as an error.
 */
class CartBanner(
    val message: String = "",
    val isError: Boolean = false
)
