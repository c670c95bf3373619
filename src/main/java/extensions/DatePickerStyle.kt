package extensions

import com.google.android.material.textfield.TextInputLayout

/**
 * A field filled only from a date picker: no error space and no clear icon, the hint kept above
 * the chosen date.
 */
fun TextInputLayout.applyDatePickerStyle() {
    endIconMode = TextInputLayout.END_ICON_NONE
    isErrorEnabled = false
    isHintAnimationEnabled = false
}
