/*
 * String helpers for image and redirect URLs. replaceIdsInUrl finds the segment after "ids", has
 * buildSizedUrl append the chosen size's width and height, and substitutes that result back into
 * the string. decodeUrl percent-decodes the string as UTF-8.
 */
package app.ui.imagesize

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * A malformed escape such as a lone '%' throws and yields an empty string, just as empty input
 * does; '+' decodes to a space.
 */
fun String.decodeUrl(): String {
    return try {
        URLDecoder.decode(this, StandardCharsets.UTF_8.displayName())
    } catch (e: Exception) {
        ""
    }
}

fun String.isSpidPushRedirect(): Boolean {
    return this.startsWith("https://pushredirect.example")
}

// Replaces the first non-empty segment following "ids" with its sized form for the given image size
fun String.replaceIdsInUrl(type: ImageSize): String {
    val parts = this.split('/')
    var replacedEndToken = ""
    var replacedEndTokenAfter = ""

    run loop@{
        // The bounds check skips an "ids" segment at the end, and an empty next segment, as in
        // "ids//x", is passed over.
        parts.forEachIndexed { index, part ->
            if (part == "ids" && index + 1 < parts.size && parts[index + 1].isNotEmpty()) {
                replacedEndToken = parts[index+1]
                replacedEndTokenAfter = replacedEndToken.buildSizedUrl(type)
                return@loop
            }
        }
    }

    return if (replacedEndTokenAfter.isNotEmpty()) {
        // Every occurrence of the token is replaced, so "abc/ids/abc" with Small becomes
        // "abc-150-150/ids/abc-150-150".
        this.replace(replacedEndToken, replacedEndTokenAfter)
    } else {
        this
    }
}

fun String.buildSizedUrl(type: ImageSize): String {
    val urlParts = this.split('/')

    val (width, height) = when (type) {
        is ImageSize.Big -> {
            type.width to type.height
        }
        is ImageSize.Small -> {
            type.width to type.height
        }
        is ImageSize.Medium -> {
            type.width to type.height
        }
        is ImageSize.Default -> {
            type.width to type.height
        }
        is ImageSize.CART -> {
            type.width to type.height
        }
        is ImageSize.PDP -> {
            type.width to type.height
        }
        is ImageSize.PLP -> {
            type.width to type.height
        }
        is ImageSize.SHOWCASE -> {
            type.width to type.height
        }
        else -> 50 to 50
    }
    // A token from replaceIdsInUrl holds no '/' and takes the else branch; a direct call on "x/y"
    // keeps only "x".
    return if (urlParts.size > 1) {
        "${urlParts[0]}-$width-$height"
    } else {
        "$this-$width-$height"
    }
}
