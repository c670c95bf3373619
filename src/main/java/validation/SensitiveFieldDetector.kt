/*
 * Decides whether a view takes sensitive text input by running six checks on TextView instances:
 * password, card number, person name, postal address, phone and email. Four checks read only
 * inputType, while the card and email checks also read the field's current text through
 * TextExtractor. Each check returns false when SafeGuard.isDisabled holds, and any Throwable is
 * passed to SafeGuard.report and turned into false, so a failing check never throws to the caller.
 */
package validation

import am.SafeGuard
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

object SensitiveFieldDetector {

    @JvmStatic
    fun isSensitiveField(view: View): Boolean {
        if (SafeGuard.isDisabled(SensitiveFieldDetector::class.java)) return false
        return try {
            // The checks are joined with short-circuit or, so later ones are skipped once one
            // matches, and views that are not a TextView are never sensitive.
            if (view is TextView) {
                isPasswordInput(view) ||
                    isCreditCardInput(view) ||
                    isSpecialTextInput(view) ||
                    isSecondaryInput(view) ||
                    isPhoneInput(view) ||
                    isEmailInput(view)
            } else {
                false
            }
        } catch (t: Throwable) {
            SafeGuard.report(t, SensitiveFieldDetector::class.java)
            false
        }
    }

    private fun isPasswordInput(view: TextView): Boolean {
        if (SafeGuard.isDisabled(this)) return false
        return try {
            // Masks off flags such as multi-line so only class and variation are compared, and if
            // that is not the text password pair, a PasswordTransformationMethod on the view still
            // marks it.
            if ((view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) return true
            view.transformationMethod is PasswordTransformationMethod
        } catch (t: Throwable) {
            SafeGuard.report(t, this)
            false
        }
    }

    private fun isCreditCardInput(view: TextView): Boolean {
        if (SafeGuard.isDisabled(this)) return false
        return try {
            // Whitespace is removed first, so a spaced 16-digit entry still counts as 16
            // characters for the length test.
            val text = TextExtractor.extractText(view).replace("\\s".toRegex(), "")

            if (text.length !in 12..19) return false

            var sum = 0
            var alternate = false

            // Luhn checksum over the digits, right to left
            for (i in text.length - 1 downTo 0) {
                val c = text[i]
                // Any non-digit left after removing whitespace rejects the text.
                if (!c.isDigit()) return false
                var n = c.digitToInt()
                if (alternate) {
                    n *= 2
                    // A doubled digit above 9 has its digits summed: 7 doubles to 14, and 14 % 10
                    // + 1 gives 5, the same as 1 + 4.
                    if (n > 9) n = (n % 10) + 1
                }
                sum += n
                alternate = !alternate
            }
            sum % 10 == 0
        } catch (t: Throwable) {
            SafeGuard.report(t, this)
            false
        }
    }

    private fun isPhoneInput(view: TextView): Boolean {
        if (SafeGuard.isDisabled(this)) return false
        return try {
            val inputType = view.inputType
            // Compares the whole inputType with no mask, so a phone field with any extra flag or
            // variation bits does not match here.
            inputType == (InputType.TYPE_CLASS_PHONE)
        } catch (t: Throwable) {
            SafeGuard.report(t, this)
            false
        }
    }

    private fun isSecondaryInput(view: TextView): Boolean {
        if (SafeGuard.isDisabled(this)) return false
        return try {
            val inputType = view.inputType
            (inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
        } catch (t: Throwable) {
            SafeGuard.report(t, this)
            false
        }
    }

    private fun isSpecialTextInput(view: TextView): Boolean {
        if (SafeGuard.isDisabled(this)) return false
        return try {
            val inputType = view.inputType
            (inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        } catch (t: Throwable) {
            SafeGuard.report(t, this)
            false
        }
    }

    private fun isEmailInput(view: TextView): Boolean {
        if (SafeGuard.isDisabled(this)) return false
        return try {
            val inputType = view.inputType
            if ((inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) return true

            // Without the email input type the text itself is tested, and empty text is rejected
            // before Patterns.EMAIL_ADDRESS must match the whole of it.
            val text = TextExtractor.extractText(view)
            if (text.isNullOrEmpty()) return false
            Patterns.EMAIL_ADDRESS.matcher(text).matches()
        } catch (t: Throwable) {
            SafeGuard.report(t, this)
            false
        }
    }
}
