/*
 * Drives a Material text field through neutral, focused and error looks, and checks its text only
 * after input pauses. Focus changes, edits and clicks arrive through listeners attached in init.
 * Each edit or handled focus gain restarts a countdown of debounceMillis. When the countdown
 * finishes, the text is either validated or submitted through the callback, depending on whether a
 * non-blank error text was given. All these paths share the state, focus, validity, timer and
 * submission flags. updateView turns the current state into colours, messages and callback
 * notifications, and onCompletionChanged reports whether the input is ready to submit.
 */
package ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import app.resources2.StyleResources
import com.google.android.material.textfield.TextInputLayout

/**
 * defaultText becomes the error message when the callback rejects the text. errorText is the
 * message used by setValid(false), and when it is non-blank the finished countdown submits the
 * text instead of only validating it.
 */
class CommonTextInputController(
       private val textInputLayout: TextInputLayout,
       private val textInput: AppCompatAutoCompleteTextView,
       private val callback: TextInputCallback,
       private val defaultText: String?,
       private val errorText: String?,
       private val debounceMillis: Long,
       private val colorTextInputResources: ColorTextInputResources,
       private val context: Context
) {

       companion object {
              /**
               * The login screen's form of the constructor: [invalidMessage] is the default text
               * (shown for invalid text), [emptyMessage] the error text (shown when the field is
               * set invalid from outside, e.g. an e-mail already in use), [motionAnimDuration] the
               * wait before the text is checked.
               */
              operator fun invoke(
                     textInputLayout: TextInputLayout,
                     textInput: AppCompatAutoCompleteTextView,
                     callback: TextInputCallback,
                     invalidMessage: String?,
                     emptyMessage: String?,
                     motionAnimDuration: Long,
                     colorResources: ColorTextInputResources,
                     context: Context
              ) = CommonTextInputController(textInputLayout, textInput, callback, invalidMessage, emptyMessage, motionAnimDuration, colorResources, context)
       }

       /**
        * Holds the current display state; every assignment in this class is followed by updateView
        * so the look matches it.
        */
       private var state: TextInputState = TextInputState.Neutral

       /**
        * Set on the first handled focus gain and cleared by reset. Until it is set, validateInput
        * and submitInput keep the field Neutral, so an untouched field never shows an error.
        */
       private var hasBeenFocused = false

       /**
        * Holds the result of the last check. restartCountdown and reset clear it; validateInput,
        * submitInput and setValid set it.
        */
       private var valid = false

       /**
        * True from restartCountdown until validateInput, submitInput or reset clears it. While it
        * is true, isReadyToSubmit returns false and setValid leaves the view unchanged.
        */
       private var timerRunning = false

       /**
        * Follows every focus change, even one the callback declines to handle. It decides whether
        * valid text is shown as Focused or as Neutral.
        */
       private var focused = false

       /**
        * Set once accepted text has been passed to onSubmit. It keeps isReadyToSubmit false until
        * setValid or reset clears it.
        */
       private var submitted = false

       /**
        * Fixed once in init from errorText; it decides whether the finished countdown submits or
        * only validates.
        */
       private var initialTextPresent = false

       /**
        * Holds resolved colour ints. applyColors also compares the colour it is given against
        * these to pick a text appearance.
        */
       private val colors = ColorTextInput(
              colorRed = ContextCompat.getColor(context, colorTextInputResources.colorRed),
              colorPurple = ContextCompat.getColor(context, colorTextInputResources.colorPurple),
              colorGreen = ContextCompat.getColor(context, colorTextInputResources.colorGreen),
              colorGray = ContextCompat.getColor(context, colorTextInputResources.colorGray),
              colorDarkGray = ContextCompat.getColor(context, colorTextInputResources.colorDarkGray)
       )

       /**
        * Six state sets, and createColorStates fills all six with one colour, so each list below
        * shows the same colour in every state.
        */
       private val stateSets = arrayOf(
              intArrayOf(-android.R.attr.state_enabled),
              intArrayOf(android.R.attr.state_empty),
              intArrayOf(-android.R.attr.state_selected),
              intArrayOf(android.R.attr.state_selected),
              intArrayOf(android.R.attr.state_focused),
              intArrayOf(-android.R.attr.state_focused)
       )

       private val defaultColors = ColorStateList(stateSets, createColorStates(colorTextInputResources.colorGray))

       private val activeColors = ColorStateList(stateSets, createColorStates(colorTextInputResources.colorDarkGray))

       private val focusedColors = ColorStateList(stateSets, createColorStates(colorTextInputResources.colorPurple))

       private val errorColors = ColorStateList(stateSets, createColorStates(colorTextInputResources.colorRed))

       private val correctColors = ColorStateList(stateSets, createColorStates(colorTextInputResources.colorGreen))

       /**
        * Duration and interval are both debounceMillis, so ticks do nothing and only onFinish
        * matters. For example, with 500 the text is checked 500 ms after the last restart.
        */
       private val countdownTimer = object : CountDownTimer(debounceMillis, debounceMillis) {
              override fun onTick(millisUntilFinished: Long) {

              }
              override fun onFinish() {
                     // With an error text configured, a finished countdown submits the input instead of only validating it
                     if (initialTextPresent) {
                            submitInput()
                     } else {
                            validateInput()
                     }
              }
       }

       init {
              textInput.setOnFocusChangeListener { view, hasFocus ->
                     this.onFocusChanged(view, hasFocus)
              }

              textInput.addTextChangedListener(object : TextWatcher {
                     override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                     override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                     // An edit first turns a shown error back into Focused. Then every edit
                     // restarts the countdown, so the check waits until typing pauses.
                     override fun afterTextChanged(s: Editable?) {
                            if (state is TextInputState.Error) {
                                   state = TextInputState.Focused
                                   updateView()
                            }
                            restartCountdown()
                     }
              })

              textInputLayout.setOnClickListener {
                     onLayoutClicked(it)
              }

              // The Boolean returned by isTextClickEnabled is not used; the click only notifies
              // the callback.
              textInput.setOnClickListener {
                     onTextClicked(it)
              }

              // isBlank is also true for empty text, so this flag is set exactly when errorText is
              // non-null and contains a non-whitespace character.
              if (!errorText.isNullOrEmpty() && !errorText.isBlank()) {
                     initialTextPresent = true
              }

              textInputLayout.error = ""
              textInputLayout.error = ""

              // The field starts with errors off and the Neutral look, and updateView already
              // calls onValidState or onNeutralState during construction.
              textInputLayout.setErrorEnabled(false)
              state = TextInputState.Neutral

              updateView()
       }

       /**
        * focused is recorded before the callback is asked, so it follows real focus even when
        * shouldHandleFocus returns false. A handled focus loss returns the field to Neutral unless
        * an error is showing, so an error stays visible after the user leaves the field.
        */
       private fun onFocusChanged(view: View, hasFocus: Boolean) {
              focused = hasFocus
              if (callback.shouldHandleFocus(hasFocus)) {
                     if (hasFocus) {
                            hasBeenFocused = true
                            state = TextInputState.Focused
                            updateView()
                            val defaultText = callback.getDefaultText()
                            // Only an empty field is filled with the callback's default text, so
                            // text the user already typed is kept.
                            if (textInput.text != null && textInput.text.isEmpty() && textInput.text.isBlank()) {
                                   textInput.setText(defaultText)
                            }

                            restartCountdown()
                     } else {
                            if (state !is TextInputState.Error) {
                                   state = TextInputState.Neutral
                                   updateView()
                            }
                     }
              }
       }

       private fun onLayoutClicked(view: View) {
              callback.onLayoutClicked()
       }

       private fun onTextClicked(view: View) {
              callback.isTextClickEnabled()
       }

       /**
        * Resolves a colour resource once and repeats it six times, one entry per state set.
        */
       private fun createColorStates(colorRes: Int): IntArray {
              val color = ContextCompat.getColor(context, colorRes)
              return intArrayOf(color, color, color, color, color, color)
       }

       /**
        * timerRunning is set to true before onCompletionChanged runs, so each restart reports
        * false until the countdown finishes.
        */
       private fun restartCountdown() {
              countdownTimer.cancel()
              timerRunning = false
              valid = false
              countdownTimer.start()
              timerRunning = true
              callback.onCompletionChanged(isReadyToSubmit())
       }

       /**
        * when takes the first branch whose resolved colour equals color. If two resources resolve
        * to the same int, the earlier branch's text appearance wins. A colour that matches no
        * branch keeps the previous appearances.
        */
       private fun applyColors(color: Int, colorStateList: ColorStateList) {
              textInputLayout.setBoxStrokeColor(color)
              textInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(color))
              textInputLayout.setHelperTextColor(colorStateList)
              textInputLayout.setErrorTextColor(colorStateList)
              textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(color))
              textInputLayout.setHintTextColor(ColorStateList.valueOf(color))
              textInputLayout.setBoxStrokeColorStateList(colorStateList)
              when (color) {
                     colors.colorRed -> {
                            textInputLayout.setHintTextAppearance(StyleResources.HelveticaBold_RedError_12)
                            textInputLayout.setErrorTextAppearance(StyleResources.HelveticaBold_RedError_12)
                     }

                     colors.colorGreen -> {
                            textInputLayout.setHintTextAppearance(StyleResources.HelveticaBold_GreenHelper_12)
                            textInputLayout.setHelperTextTextAppearance(StyleResources.HelveticaBold_GreenHelper_12)
                     }

                     colors.colorGray -> {
                            textInputLayout.setHintTextAppearance(StyleResources.Helvetica_GrayMedium_12)
                     }

                     colors.colorPurple -> {
                            textInputLayout.setHintTextAppearance(StyleResources.HelveticaBold_Lavanda_12)
                     }

                     colors.colorDarkGray -> {
                            textInputLayout.setHintTextAppearance(StyleResources.Helvetica_GrayDark_12)
                     }
              }
       }

       private fun updateView() {
              when (state) {
                     is TextInputState.Neutral -> {
                            // Neutral checks only whether the text is non-blank, not valid. For
                            // example, "abc" gives dark gray and onValidState, while "  " gives
                            // gray and onNeutralState.
                            if (textInput.text.toString().isNotEmpty() && !textInput.text.toString().isBlank()) {
                                   textInput.setTextColor(colors.colorDarkGray)
                                   applyColors(colors.colorDarkGray, activeColors)
                                   textInputLayout.setErrorEnabled(false)
                                   textInputLayout.setHelperTextEnabled(false)
                                   callback.onValidState()
                            } else {
                                   textInput.setTextColor(colors.colorGray)
                                   applyColors(colors.colorGray, defaultColors)
                                   textInputLayout.setErrorEnabled(false)
                                   textInputLayout.setHelperTextEnabled(false)
                                   callback.onNeutralState()
                            }
                     }
                     is TextInputState.Focused -> {
                            textInput.setTextColor(colors.colorDarkGray)
                            applyColors(colors.colorPurple, focusedColors)
                            textInputLayout.setErrorEnabled(false)
                            textInputLayout.setHelperTextEnabled(false)
                            callback.onNeutralState()
                     }
                     is TextInputState.Error -> {
                            // A null message becomes a single space, which passes isNotEmpty and
                            // shows an empty-looking error line. An empty string skips setting the
                            // error text entirely.
                            val message = (state as TextInputState.Error).string ?: " "
                            textInput.setTextColor(colors.colorDarkGray)
                            applyColors(colors.colorRed, errorColors)
                            textInputLayout.setHelperTextEnabled(false)
                            if (message.isNotEmpty()) {
                                   // The error is set to null and disabled before the new message
                                   // is set and enabled. setErrorIconDrawable(0) leaves the field
                                   // without an error icon.
                                   textInputLayout.error = null
                                   textInputLayout.setErrorEnabled(false)
                                   textInputLayout.error = message
                                   textInputLayout.setErrorEnabled(true)
                                   textInputLayout.setErrorIconDrawable(0)
                            }
                            callback.onErrorState()
                     }
                     is TextInputState.Correct -> {
                            val message = (state as TextInputState.Correct).string
                            textInput.setTextColor(colors.colorDarkGray)
                            applyColors(colors.colorGreen, correctColors)
                            textInputLayout.setErrorEnabled(false)
                            // An empty message leaves the helper text and its enabled flag as they
                            // were, apart from the disable above.
                            if (message.isNotEmpty()) {
                                   textInputLayout.helperText = null
                                   textInputLayout.setHelperTextEnabled(false)
                                   textInputLayout.helperText = message
                                   textInputLayout.setHelperTextEnabled(true)
                            }
                            callback.isCorrectStateEnabled()
                     }
              }
       }

       /**
        * Cancels the countdown, shows Neutral and empties the field. The flags are cleared last,
        * after setText and the clearFocus calls, whose listeners can change them along the way.
        */
       fun reset() {
              countdownTimer.cancel()
              state = TextInputState.Neutral
              updateView()
              textInput.setText("")
              textInput.clearFocus()
              textInputLayout.clearFocus()
              hasBeenFocused = false
              timerRunning = false
              valid = false
              focused = false
              submitted = false
       }

       /**
        * For example, valid true, submitted false and a finished countdown give true. Any edit
        * restarts the countdown and turns the result back to false.
        */
       fun isReadyToSubmit(): Boolean {
              return valid && !submitted && !timerRunning
       }

       /**
        * Runs when the countdown finishes and errorText is blank. For example, a touched field
        * with rejected text and defaultText "Required" gives Error("Required"). With defaultText
        * null, rejected text shows Focused or Neutral with no message.
        */
       fun validateInput() {
              timerRunning = false
              valid = callback.isValidText(textInput.text.toString())

              state = when {
                     !hasBeenFocused -> TextInputState.Neutral // If it hasn't been focused, it doesn't validate
                     valid -> if (focused) TextInputState.Focused else TextInputState.Neutral
                     defaultText == null -> if (focused) TextInputState.Focused else TextInputState.Neutral
                     else -> TextInputState.Error(defaultText)
              }

              updateView()
              callback.onCompletionChanged(isReadyToSubmit())
       }

       /**
        * Runs when the countdown finishes and errorText is set, and can also be called directly.
        * An untouched field stays Neutral. Rejected text becomes Error(defaultText) when
        * defaultText is non-null; otherwise it shows Focused or Neutral.
        */
       fun submitInput() {
              timerRunning = false

              valid = callback.isValidText(textInput.text.toString())

              if (hasBeenFocused) {
                     if (valid) {
                            // This accepted branch sends no onCompletionChanged. Because submitted
                            // is now true, isReadyToSubmit returns false.
                            submitted = true
                            callback.onSubmit(textInput.text.toString())
                            state = if (focused) TextInputState.Focused else TextInputState.Neutral
                            updateView()
                     } else {
                            state = if (defaultText != null) {
                                   TextInputState.Error(defaultText)
                            } else {
                                   if (focused) TextInputState.Focused else TextInputState.Neutral
                            }
                            updateView()
                            callback.onCompletionChanged(isReadyToSubmit())
                     }
              } else {
                     state = TextInputState.Neutral
                     updateView()
                     callback.onCompletionChanged(isReadyToSubmit())
              }
       }

       /**
        * Applies a verdict from outside and clears submitted. While the countdown runs, only the
        * flags change. When the countdown finishes, valid is replaced, because validateInput and
        * submitInput both recompute it from the callback.
        */
       fun setValid(isValid: Boolean) {
              valid = isValid
              submitted = false
              if (!timerRunning) {
                     state = if (isValid) {
                            if (focused) TextInputState.Focused else TextInputState.Neutral
                     } else {
                            // With a null errorText, the error state shows a blank error line.
                            TextInputState.Error(errorText)
                     }
                     updateView()
                     callback.onCompletionChanged(isReadyToSubmit())
              }
       }
}
