/*
 * Drives one Material text field through the Neutral, Focused, Error and Correct states and
 * restyles the layout for each. Focus gains and every edit restart a debounce timer. When the
 * timer ends, checkInput or submitInput asks the TextInputCallback whether the text is valid and
 * picks the next state; submitInput also hands valid text to onSubmit. updateState is the one
 * place that turns the current state into colors, error or helper text and a state callback.
 * Owners set flags such as isAutoFormat, isFormatInput, isDeleteOnInvalid and maxLength to turn on
 * phone formatting and trimming in the text watcher, and they call skipNextValidation before a
 * setText of their own.
 */
package ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.validation.PhoneFormatter
import app.resources2.StyleResources

/**
 * delayMillis is both the timer's length and its tick interval. hint is the error text for invalid
 * input, and fallbackMessage takes its place when the field is empty.
 */
class TextInputManager(
    private val layout: TextInputLayout,
    val textInput: TextInputEditText,
    private val callback: TextInputCallback,
    private val hint: String?  = null,
    var errorMessage: String? = null,
    private val delayMillis: Long = 2000L,
    private val colorResources: ColorTextInputResources,
    private val context: Context,
    private val inputRegex: String? = null,
    private val fallbackMessage: String? = null,
) {
    /**
     * The login screen's form of the constructor: [invalidMessage] is shown for invalid text (the
     * hint), [emptyMessage] for an empty field, [regexInput] filters what may be typed and
     * [motionAnimDuration] is the wait before the text is checked.
     */
    constructor(
        layout: TextInputLayout,
        textInput: TextInputEditText,
        callback: TextInputCallback,
        invalidMessage: String?,
        emptyMessage: String?,
        regexInput: String? = null,
        colorResources: ColorTextInputResources,
        motionAnimDuration: Long,
        context: Context
    ) : this(
        layout, textInput, callback,
        hint = invalidMessage,
        delayMillis = motionAnimDuration,
        colorResources = colorResources,
        context = context,
        inputRegex = regexInput,
        fallbackMessage = emptyMessage
    )

    /**
     * Result of the last callback check. It is cleared whenever the timer restarts, so
     * isSubmittable stays false while a check is pending.
     */
    private var valid: Boolean = false
    var invalidCharsRegex: String = ""
    var isAutoFormat: Boolean = false
    var isEnforcePrefix: Boolean = false
    var prefillText: String = ""
    /**
     * Set once in init from errorMessage being non-blank; when true the timer ends with
     * submitInput instead of checkInput.
     */
    private var hasDefaultText: Boolean = false
    /**
     * True from startTimer until a check runs or reset is called; while it is true, setValid does
     * not change the visible state.
     */
    private var countingDown = false
    /**
     * Set on the first focus. Until then, and unless requireInput is set, both checks leave the
     * field Neutral instead of showing an error.
     */
    private var touched = false
    private var focused = false
    /**
     * Set after onSubmit so isSubmittable turns false for the text just sent; setValid and reset
     * clear it.
     */
    private var submitted = false
    /**
     * One-shot flag that the next startTimer call reads and clears.
     */
    private var skipNextValidation = false
    var isDeleteOnInvalid: Boolean = false
    var isFormatInput: Boolean = false
    /**
     * Compared with the text left after invalidCharsRegex matches are removed in exceedsMaxLength,
     * and with the raw text length in formatPhone.
     */
    var maxLength: Int = 0
    var requireInput: Boolean = false

    var state: TextInputState = TextInputState.Neutral
        private set

    val isSubmittable: Boolean
        // Considera submissível quando o texto é válido, ainda não foi submetido e não há validação pendente.
        get() = valid && !submitted && !countingDown

    /**
     * Resolved color ints; applyColors compares its color argument with these to pick a text
     * appearance.
     */
    private val colors = ColorTextInput(
        ContextCompat.getColor(context,  colorResources.colorRed),
        ContextCompat.getColor(context, colorResources.colorPurple),
        ContextCompat.getColor(context, colorResources.colorGreen),
        ContextCompat.getColor(context, colorResources.colorGray),
        ContextCompat.getColor(context, colorResources.colorDarkGray)
    )

    /**
     * Six state specs paired by position with the six identical colors from colorStates, so each
     * list shows one color whatever the view state.
     */
    private val stateSpecs = arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_empty),
        intArrayOf(-android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_focused)
    )

    private fun colorStates(color: Int) = intArrayOf(
        ContextCompat.getColor(context, color),
        ContextCompat.getColor(context, color),
        ContextCompat.getColor(context, color),
        ContextCompat.getColor(context, color),
        ContextCompat.getColor(context, color),
        ContextCompat.getColor(context, color)
    )

    private val colorStateSuccess = ColorStateList(
        stateSpecs,colorStates(colorResources.colorGreen)
    )

    /**
     * This list is red and goes with the Error state; colorStateError below is the dark gray list
     * used for filled Neutral fields.
     */
    private val colorStateCorrect = ColorStateList(
        stateSpecs,
        colorStates(colorResources.colorRed)
    )

    private val colorStateDisabled = ColorStateList(
        stateSpecs,
        colorStates(colorResources.colorGray)
    )
    private val colorStateHint = ColorStateList(
        stateSpecs,
        colorStates(colorResources.colorPurple)
    )
    private val colorStateError = ColorStateList(
        stateSpecs,
        colorStates(colorResources.colorDarkGray)
    )

    // Timer usado para atrasar a validação enquanto o usuário digita ou logo após o foco.
    private val validationTimer = object : CountDownTimer(delayMillis, delayMillis) {
        // The tick interval equals the total length, so only onFinish matters; with the default
        // 2000 ms the check runs two seconds after the last restart.
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            if(hasDefaultText){
                submitInput()
            }else{
                checkInput()
            }
        }
    }

    init {
        // Quando o foco muda, atualiza estado visual e aciona a validação depois do atraso.
        textInput.setOnFocusChangeListener { _, hasFocus ->
            focused = hasFocus
            // The callback can turn off focus handling, and then no state or timer change happens.
            if (callback.shouldHandleFocus(hasFocus)) {
                if (hasFocus) {
                    touched = true
                    state = TextInputState.Focused
                    updateState()
                    val defaultText = callback.getDefaultText()
                    val currentText = textInput.text
                    // Default text is filled in only when the field is empty, so text the user
                    // typed is kept on refocus.
                    if (currentText != null && currentText.isEmpty() && currentText.isBlank()) {
                        textInput.setText(defaultText)
                    }
                    startTimer()
                } else if (state !is TextInputState.Error) {
                    state = TextInputState.Neutral
                    updateState()
                }
            }
        }
        textInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An edit turns an Error back into Focused at once, and the delayed check then
                // decides again.
                if (state is TextInputState.Error) {
                    state = TextInputState.Focused
                    updateState()
                }
                startTimer() // posterga a validação até a pausa na digitação
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {


                if (isFormatInput && isAutoFormat) {
                    // Formatting runs only when the edit changed how many characters were
                    // involved, so a same-length replacement is left alone.
                    if(before != count)
                        formatOnChange(s,count)
                }

                // Removes the last character when the text without invalid characters is over
                // maxLength; for example, with maxLength 8 a ninth digit is dropped.
                if (isDeleteOnInvalid && !s.isNullOrBlank() && exceedsMaxLength(s.toString())) {
                    val newText = s.toString().substring(0, s.length - 1)
                    textInput.setText(newText)
                    textInput.text?.let { textInput.setSelection(it.length) }
                }

                if (isAutoFormat && isEnforcePrefix && !s.isNullOrBlank() && prefillText.isNotEmpty()) {
                    // If the user deletes into the prefix, the whole prefill text is put back.
                    if (s.length < prefillText.length) {
                        textInput.setText(prefillText)
                        textInput.text?.let { textInput.setSelection(it.length) }
                    }
                }
            }
        })

        layout.setOnClickListener {
            callback.onLayoutClicked()
        }

        textInput.setOnClickListener {
            callback.isTextClickEnabled()
        }

        // The regex filter is added after any existing filters, so those still apply.
        inputRegex?.let {
            textInput.filters = textInput.filters + createInputFilter(it)
        }

        hasDefaultText = !errorMessage.isNullOrEmpty() && !errorMessage.isNullOrBlank()

        layout.setError("")
        layout.setError("")
        // The manager starts with the error line off and the Neutral styling applied.
        layout.isErrorEnabled = false
        state = TextInputState.Neutral
        updateState() // inicia no estado neutro
    }

    /**
     * Runs when the timer ends without default text. It only reports validity through
     * onCompletionChanged and never calls onSubmit.
     */
    fun checkInput(){
        countingDown = false
        valid = callback.isValidText(textInput.text.toString())
        state = when {
            !touched && !requireInput -> TextInputState.Neutral
            valid -> {
                if (focused) TextInputState.Focused else TextInputState.Neutral
            }
            else -> {
                // An invalid empty field shows fallbackMessage, then hint; if both are null the
                // field shows no error and stays Focused or Neutral.
                val nextError = if (textInput.text.isNullOrEmpty()) {
                    fallbackMessage ?: hint
                } else {
                    hint
                }

                nextError?.let(TextInputState::Error)
                    ?: if (focused) TextInputState.Focused else TextInputState.Neutral
            }
        }
        updateState()
        callback.onCompletionChanged(isSubmittable)
    }

    fun submitInput() {
        // Validação completa: quando o texto é válido, ele é entregue ao callback.
        countingDown = false
        valid = callback.isValidText(textInput.text.toString())
        // A field that was never touched and is not required is neither submitted nor marked as an
        // error.
        if (!touched && !requireInput) {
            state = TextInputState.Neutral
            updateState()
            callback.onCompletionChanged(isSubmittable)
            return
        }

        // On the valid path onCompletionChanged is not called. onSubmit receives the text, and
        // submitted makes isSubmittable false from then on.
        if (valid) {
            submitted = true
            callback.onSubmit(textInput.text.toString())
            state = if (focused) TextInputState.Focused else TextInputState.Neutral
            updateState()
        } else {
            val nextError = if (textInput.text.isNullOrEmpty()) {
                fallbackMessage ?: hint
            } else {
                hint
            }

            state = when {
                nextError != null -> TextInputState.Error(nextError)
                focused -> TextInputState.Focused
                else -> TextInputState.Neutral
            }
            updateState()

            callback.onCompletionChanged(isSubmittable)
        }
    }

    /**
     * Correct state gives green styling. With an empty message the helper line is left as it was,
     * and only the colors change.
     */
    fun showError(message: String = "") {
        state = TextInputState.Correct(message)
        updateState()
    }

    fun clearState() {
        state = TextInputState.Neutral
        updateState()
    }

    /**
     * Error state with a message from the caller, styled red like a failed check.
     */
    fun showWarning(message: String) {
        state = TextInputState.Error(message)
        updateState()
    }

    /**
     * Lets the owner set validity directly. While a countdown is pending, only the flags change
     * and the timer's own check later sets the state.
     */
    fun setValid(m : Boolean){
        valid = m
        submitted = false
        if(!countingDown){
            // With no errorMessage set, the error state shows a blank error line.
            state = if (!valid) TextInputState.Error(errorMessage) else {
                if (focused) TextInputState.Focused else TextInputState.Neutral
            }
            updateState()
            callback.onCompletionChanged(isSubmittable)
        }
    }

    /**
     * Debounce: each call cancels the running countdown, so the check runs delayMillis after the
     * last edit or focus.
     */
    private fun startTimer() {
        // Reinicia o timer, salvo quando foi pedido para pular a próxima validação.
        validationTimer.cancel()
        if (!skipNextValidation) {
            countingDown = false
            valid = false
            validationTimer.start()
            // countingDown is set after start, so the onCompletionChanged call below reports false
            // while the check is pending.
            countingDown = true
            callback.onCompletionChanged(isSubmittable)
        } else {
            // The skipped change leaves no check pending. The flag is cleared here, so only one
            // change is skipped, such as the setText done by DocumentValidator.
            countingDown = false
            skipNextValidation = false
        }
    }

    private fun applyColors(color: Int, colorState: ColorStateList) {
        layout.setBoxStrokeColor(color) // cor padrão do stroke
        layout.setBoxStrokeErrorColor(ColorStateList.valueOf(color)) // cor do stroke em erro
        layout.setHelperTextColor(colorState)
        layout.setErrorTextColor(colorState)
        layout.setDefaultHintTextColor(ColorStateList.valueOf(color))
        layout.setHintTextColor(ColorStateList.valueOf(color))
        layout.setBoxStrokeColorStateList(colorState)
        // The branches compare resolved color ints; if two resources resolve to the same color,
        // the first branch that matches wins.
        when(color){
            colors.colorRed ->{
                layout.setHintTextAppearance(StyleResources.HelveticaBold_RedError_12)
                layout.setErrorTextAppearance(StyleResources.HelveticaBold_RedError_12)
            }
            colors.colorGreen -> {
                layout.setHintTextAppearance(StyleResources.HelveticaBold_GreenHelper_12)
                layout.setHelperTextTextAppearance(StyleResources.HelveticaBold_GreenHelper_12)
            }
            colors.colorGray -> {
                layout.setHintTextAppearance(StyleResources.Helvetica_GrayMedium_12)
            }
            colors.colorPurple -> {
                layout.setHintTextAppearance(StyleResources.HelveticaBold_Lavanda_12)
            }
            colors.colorDarkGray -> {
                layout.setHintTextAppearance(StyleResources.Helvetica_GrayDark_12)
            }
        }
    }

    private fun setTextKeepCursor(value: String){
        textInput.setText(value)
        textInput.text?.let { textInput.setSelection(it.length) }
    }

    /**
     * count is how many characters were inserted; pure deletions, with count 0, are not
     * reformatted.
     */
    private fun formatOnChange(s: CharSequence?, count: Int){
        when(count){
            0->{}
            else ->{
                formatPhone(s)
            }
        }
    }

    private fun updateState() {
        val now = state
        when (now) {
            is TextInputState.Neutral -> {
                // Neutral has two looks: a filled field gets dark gray and onValidState, an empty
                // one gets gray and onNeutralState.
                val text = textInput.text.toString()

                if (text.isNotEmpty() && text.isNotBlank()) {
                    textInput.setTextColor(colors.colorDarkGray)
                    applyColors(colors.colorDarkGray,colorStateError)
                    layout.isErrorEnabled = false
                    layout.isHelperTextEnabled = false
                    callback.onValidState()
                } else {
                    textInput.setTextColor(colors.colorGray)
                    applyColors(colors.colorGray,colorStateDisabled)
                    layout.isErrorEnabled = false
                    layout.isHelperTextEnabled = false
                    callback.onNeutralState()
                }
            }
            is TextInputState.Focused -> {
                textInput.setTextColor(colors.colorDarkGray)
                applyColors(colors.colorPurple,colorStateHint)
                layout.isErrorEnabled = false
                layout.isHelperTextEnabled = false
                callback.onNeutralState()
            }
            is TextInputState.Error -> {
                // A null message becomes a single space, so the red error line still opens with no
                // visible text.
                val msg = now.string ?: " "
                textInput.setTextColor(colors.colorDarkGray)
                applyColors(colors.colorRed,colorStateCorrect)
                layout.setHelperTextEnabled(false)
                if (msg.isNotEmpty()) {
                    // Any previous message is cleared and turned off before the new one is set and
                    // turned on, and the error icon is removed.
                    layout.error = null
                    layout.isErrorEnabled = false
                    layout.error = msg
                    layout.isErrorEnabled = true
                    layout.setErrorIconDrawable(0)
                }
                callback.onErrorState()
            }
            is TextInputState.Correct -> {
                val correctMsg = now.string
                textInput.setTextColor(colors.colorDarkGray)
                applyColors(colors.colorGreen,colorStateSuccess)
                layout.isErrorEnabled = false
                if (!correctMsg.isNullOrEmpty()) {
                    layout.helperText = null
                    layout.isHelperTextEnabled = false
                    layout.helperText = correctMsg
                    layout.isHelperTextEnabled = true
                }
                callback.isCorrectStateEnabled()
            }
        }
    }

    private fun formatPhone(s: CharSequence?){
        s?.let {
            val builder = StringBuilder()
            var textSanitized = s.toString()
            // The default text prefix, or a literal "+55" or "+5" prefix, is removed before the
            // digits are taken; replace removes every occurrence, not only the leading one.
            if(s.startsWith(callback.getDefaultText())) {
                textSanitized = textSanitized.replace(callback.getDefaultText(), "")
            }else if(s.startsWith("+55")){
                textSanitized = textSanitized.replace("+55", "")
            }else if(s.startsWith("+5")){
                textSanitized = textSanitized.replace("+5", "")
            }
            val digits = PhoneFormatter.toDigitsWithoutPlus(textSanitized)
            builder.append(callback.getDefaultText())
            if (digits.isNotEmpty()) {
                builder.append("(").append(digits[0])
            }
            if (digits.length > 1) {
                builder.append(digits[1]).append(") ")
            }
            if (digits.length > 2) {
                // Digits "11987654321" become the default text plus "(11) 98765-4321": two digits
                // in parentheses, digits 2 to 6, then a dash and the rest.
                val end = digits.length.coerceAtMost(7)
                builder.append(digits.subSequence(2, end))
            }
            if (digits.length > 7) {
                builder.append("-").append(digits.subSequence(7, digits.length))
            }
            // The formatted text is written only when the raw input is within maxLength; otherwise
            // the field keeps what was typed.
            if(s.length<=maxLength){
                setTextKeepCursor(builder.toString())
            }
        }
    }

    /**
     * Each typed or pasted character is matched against the regex on its own and kept only if it
     * matches; the string built here replaces the inserted text.
     */
    private fun createInputFilter(regex: String): InputFilter {
        return InputFilter { source,_,_,_,_,_ ->
            buildString {
                for (i in source.indices) {
                    val c = source[i]
                    if (c.toString().matches(Regex(regex))) append(c)
                }
            }
        }
    }

    private fun exceedsMaxLength(text: String): Boolean {
        val sanitizedText = text.replace(Regex(invalidCharsRegex), "")
        return sanitizedText.length > maxLength
    }

    /**
     * Adds a hard length cap on top of the existing filters; calling it twice stacks two caps, and
     * the smaller one limits the text.
     */
    fun applyLengthFilter(s: Int){
        textInput.filters = textInput.filters + InputFilter.LengthFilter(s)
    }

    /**
     * Updates validity without changing the state or calling any callback.
     */
    fun refreshValidity() {
        valid = callback.isValidText(textInput.text.toString())
    }

    /**
     * Cancels any pending check and sets every flag back to its starting value; the field is
     * styled Neutral before its text is cleared.
     */
    fun reset() {
        validationTimer.cancel() // interrompe qualquer validação agendada
        state = TextInputState.Neutral
        updateState()
        textInput.setText("")
        textInput.clearFocus()
        layout.clearFocus()
        touched = false
        countingDown = false
        valid = false
        focused = false
        submitted = false
    }

    /**
     * The next startTimer call reads this flag and skips one validation; DocumentValidator sets it
     * right before rewriting the field.
     */
    fun skipNextValidation() {
        skipNextValidation = true
    }
}
