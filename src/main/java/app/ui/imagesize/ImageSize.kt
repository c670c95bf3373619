/*
 * Sealed set of image-size presets, each a data class with default square dimensions that
 * buildSizedUrl reads as a width-height pair.
 */
package app.ui.imagesize

sealed class ImageSize {

    /**
     * Defaults can be overridden per instance; Big(width = 600) gives 600 by 400.
     */
    data class Big(
        val width: Int = 400,
        val height: Int = 400
    ) : ImageSize()

    data class Small(
        val width: Int = 150,
        val height: Int = 150
    ) : ImageSize()

    data class Medium(
        val width: Int = 250,
        val height: Int = 250
    ) : ImageSize()

    data class Default(
        val width: Int = 200,
        val height: Int = 200
    ) : ImageSize()

    /**
     * CART, PLP and SHOWCASE share Medium's 250 by 250 numbers but are still unequal, because
     * data-class equality also compares the class.
     */
    data class CART(
        val width: Int = 250,
        val height: Int = 250
    ) : ImageSize()

    data class PDP(
        val width: Int = 500,
        val height: Int = 500
    ) : ImageSize()

    data class PLP(
        val width: Int = 250,
        val height: Int = 250
    ) : ImageSize()

    data class SHOWCASE(
        val width: Int = 250,
        val height: Int = 250
    ) : ImageSize()

}
