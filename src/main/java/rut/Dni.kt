package rut

// The owner's identity document (RUT) as the bank-account form takes it: digits, dots and dash
// with a check character (0-9 or K), e.g. "12.345.678-5".

private fun String.dniChars(): String = filter { it.isDigit() || it == 'k' || it == 'K' }.uppercase()

/** True when the text holds only what a document may be typed with, and no more than fits. */
fun String.isDniInput(): Boolean =
    length <= 12 && all { it.isDigit() || it == '.' || it == '-' || it == 'k' || it == 'K' }

/** The document written as body in groups of three with dots, a dash and its check character. */
fun String.normalizeDni(): String {
    val chars = dniChars()
    if (chars.length < 2) return chars
    val body = chars.dropLast(1).filter { it.isDigit() }
    val grouped = body.reversed().chunked(3).joinToString(".").reversed()
    return "$grouped-${chars.last()}"
}

/** True when the check character matches the body under the modulo-11 rule. */
fun String.isValidDni(): Boolean {
    val chars = dniChars()
    if (chars.length < 2) return false
    val body = chars.dropLast(1)
    if (body.isEmpty() || !body.all { it.isDigit() }) return false
    var sum = 0
    var factor = 2
    for (digit in body.reversed()) {
        sum += (digit - '0') * factor
        factor = if (factor == 7) 2 else factor + 1
    }
    val check = when (val rest = 11 - sum % 11) {
        11 -> '0'
        10 -> 'K'
        else -> '0' + rest
    }
    return check == chars.last()
}
