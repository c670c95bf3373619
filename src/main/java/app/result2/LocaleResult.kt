package app.result2

import java.util.Locale

/**
 * A plain class, not a data class, so equality is identity, not locale.
 */
class LocaleResult(val locale: Locale) : UserResult()
