package app.accessibility

/**
 * Contrast of the accessibility sheet: the dark, high-contrast palette or the normal light one.
 */
sealed class ContrastState {
    object LightContrast : ContrastState()
    object DarkContrast : ContrastState()
}
