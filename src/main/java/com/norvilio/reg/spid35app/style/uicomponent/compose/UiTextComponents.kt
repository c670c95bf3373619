package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.util.TypedValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import resources.R

/**
 * Texto de título centrado dentro de un contenedor.
 *
 * La altura de línea se calcula sumando [lineHeightExtra] al tamaño de fuente.
 */
@Composable
fun TitleText(
    title: String, // Contenido del texto del título
    modifier: Modifier = Modifier, // Modificador del contenedor
    textModifier: Modifier = Modifier, // Modificador del texto
    color: Color = primaryTextColor(), // Color del texto
    fontSize: TextUnit = titleFontSize(), // Tamaño de fuente
    fontFamily: FontFamily = defaultFontFamily(), // Familia de fuentes
    lineHeightExtra: Int = 10, // Se suma al tamaño de fuente para la altura de línea
    maxLines: Int = 20, // Número máximo de líneas
    overflow: TextOverflow = TextOverflow.Visible // Manejo de desbordamiento de texto
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Only the number inside fontSize is kept and reused as sp, so fontSize is expected in sp:
        // 20.sp with the default extra of 10 gives a 30.sp line height. The color, weight, font
        // and alignment passed here take precedence over the same fields of style. The Box centers
        // the Text node, while its lines stay left-aligned.
        Text(
            text = title,
            modifier = textModifier,
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.Black,
            fontFamily = fontFamily,
            textAlign = TextAlign.Left,
            lineHeight = (fontSize.value + lineHeightExtra).sp,
            overflow = overflow,
            maxLines = maxLines,
            style = titleTextStyle()
        )
    }
}


/**
 * Texto de cuerpo centrado.
 *
 * La altura de línea es el tamaño de fuente multiplicado por [lineHeightFactor].
 */
@Composable
fun BodyText(
    text: String, // Contenido del texto del cuerpo
    modifier: Modifier = Modifier, // Modificador de diseño
    fontSize: TextUnit = 16.sp,
    color: Color = Color.Unspecified, // Color del texto; sin él, el del estilo
    lineHeightFactor: Float = 1f
) {
    // Line height scales with the size, so 16.sp with a factor of 1.5 gives 24.sp. TitleText
    // instead adds a fixed amount.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        lineHeight = fontSize * lineHeightFactor,
        style = bodyTextStyle(fontSize)
    )
}

/**
 * Texto de etiqueta centrado.
 *
 * La altura de línea es el tamaño de fuente multiplicado por [lineHeightFactor].
 */
@Composable
fun LabelText(
    text: String, // Contenido del texto de etiqueta
    modifier: Modifier = Modifier, // Modificador de diseño
    fontSize: TextUnit = 16.sp,
    lineHeightFactor: Float = 1f
) {
    // Same height rule as BodyText: 14.sp times 1.25 gives 17.5.sp.
    Text(
        text = text,
        modifier = modifier,
        textAlign = TextAlign.Center,
        lineHeight = fontSize * lineHeightFactor,
        style = labelTextStyle(fontSize)
    )
}

/**
 * Texto de pista con el estilo de pista para el tamaño de fuente indicado.
 */
@Composable
fun HintText(
    text: String, // Contenido del mensaje de ayuda
    fontSize: TextUnit = 16.sp
) {
    Text(
        text = text,
        style = hintTextStyle(fontSize)
    )
}

/**
 * Texto de subtítulo con alineación configurable.
 */
@Composable
fun SubtitleText(
    title: String, // Contenido del texto de subtítulo
    fontSize: TextUnit = subtitleFontSize(), // Tamaño de fuente del subtítulo
    color: Color = Color.Red, // Color del subtítulo
    modifier: Modifier = Modifier, // Modificador de diseño
    textAlign: TextAlign = TextAlign.Left
) {
    Text(
        text = title,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Black,
        textAlign = textAlign
    )
}

/**
 * Muestra texto HTML en un [MaterialTextView], reemplazando las viñetas
 * por viñetas personalizadas.
 */
@Composable
fun HtmlBulletText(
    modifier: Modifier = Modifier,
    text: String,
    singleLine: Boolean = false,
    maxLines: Int? = null,
    fontSize: Float = 12f
) {
    // These locals are written in factory and again in update, then read in update. Every update
    // therefore sees the pixel values and not the initial zeros.
    var gapWidth = 0
    var bulletRadius = 0

    AndroidView(
        factory = { context ->
            MaterialTextView(context).apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.v2_font_grays_light_mode_cold_medium
                    )
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                // getDimension returns pixels as a float and toInt truncates, so for example 7.5px
                // becomes 7.
                lineHeight = context.resources.getDimension(R.dimen.margin_20).toInt()
                bulletRadius = context.resources.getDimension(R.dimen.margin_2_5).toInt()
                gapWidth = context.resources.getDimension(R.dimen.margin_8).toInt()
                // Applied last, so any text size or text color defined by this style replaces the
                // ones set above.
                setTextAppearance(R.style.Helvetica)
            }
        },
        modifier = modifier,
        update = { textView ->
            bulletRadius = textView.resources.getDimension(R.dimen.margin_2_5).toInt()
            gapWidth = textView.resources.getDimension(R.dimen.margin_8).toInt()
            maxLines?.let {
                textView.maxLines = it
                if (singleLine) {
                    textView.ellipsize = TextUtils.TruncateAt.END
                }
            }

            // Procesar HTML con viñetas CUSTOM
            val spanned = Html.fromHtml(
                text,
                Html.FROM_HTML_MODE_COMPACT
            )

            val spannable = SpannableStringBuilder(spanned)
            val bulletSpans = spannable.getSpans(0, spannable.length, BulletSpan::class.java)

            for (bullet in bulletSpans) {
                // Start and end are read before removeSpan, because a span that has been removed
                // reports -1 for both.
                val start = spannable.getSpanStart(bullet)
                val end = spannable.getSpanEnd(bullet)

                spannable.removeSpan(bullet)
                // The replacement covers the same range the removed span had and takes the pixel
                // radius and gap read from resources. SPAN_INCLUSIVE_EXCLUSIVE extends the span over
                // text inserted at its start but not over text inserted at its end.
                spannable.setSpan(
                    // Viñeta personalizada
                    BulletSpan2(bulletRadius, gapWidth),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = spannable
        }
    )
}

/**
 * Texto de descripción centrado dentro de un contenedor.
 *
 * La altura de línea se calcula sumando [lineHeightExtra] al tamaño de fuente.
 */
@Composable
fun DescriptionText(
    description: String, // Contenido del texto de descripción
    modifier: Modifier = Modifier, // Modificador del contenedor
    textModifier: Modifier = Modifier, // Modificador del texto
    fontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp, // Tamaño de fuente
    fontFamily: FontFamily = defaultFontFamily(), // Familia de fuentes
    color: Color = primaryTextColor(), // Color del texto
    maxLines: Int = 20, // Número máximo de líneas
    overflow: TextOverflow = TextOverflow.Visible, // Manejo de desbordamiento de texto
    textAlign: TextAlign = TextAlign.Left,
    lineHeightExtra: Int = 10, // Se suma al tamaño de fuente para la altura de línea
    fontWeight: FontWeight = FontWeight.ExtraLight, // Peso de fuente
    style: TextStyle = descriptionTextStyle(secondaryTextColor())
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The default fontSize takes the numeric value of a dp dimension and reuses it as sp, so
        // 12dp becomes 12.sp and then follows the user's font scale. Line height adds
        // lineHeightExtra, so 12.sp with 10 gives 22.sp. The explicit color and fontWeight
        // override the ones in style.
        Text(
            text = description,
            modifier = textModifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
            lineHeight = (fontSize.value + lineHeightExtra).sp,
            overflow = overflow,
            maxLines = maxLines,
            style = style
        )
    }
}

/**
 * Campo de texto con contorno y etiqueta para valores de tipo [String].
 *
 * Si [isError] está activo, muestra [errorMessage] debajo del campo.
 */
@Composable
fun LabeledTextField(
    label: String, // Etiqueta del campo
    labelStyle: TextStyle = TextStyle(fontFamily = defaultFontFamily()), // Estilo de la etiqueta
    modifier: Modifier = Modifier.fillMaxWidth(), // Modificador de diseño
    value: String? = "", // Valor actual del campo
    fontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    textStyle: TextStyle? = null, // Estilo del texto; si es nulo se usa fontSize y fontWeight
    errorTextStyle: TextStyle? = null, // Estilo del mensaje de error
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit = {}, // Callback para cambios de valor
    onFocusChange: (Boolean) -> Unit = {}, // Callback para cambios de foco
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    fontWeight: FontWeight = FontWeight.ExtraLight,
    focusedBorderColor: Color = colorResource(R.color.dark_gray),
    unfocusedBorderColor: Color = colorResource(R.color.dark_gray),
    focusedLabelColor: Color = colorResource(R.color.dark_gray),
    unfocusedLabelColor: Color = colorResource(R.color.dark_gray),
    disabledColor: Color = colorResource(R.color.dark_gray).copy(alpha = ContentAlpha.high),
    disabledTextColor: Color = colorResource(R.color.dark_gray).copy(alpha = ContentAlpha.high),
    cursorColor: Color = colorResource(R.color.dark_gray),
    readOnly: Boolean = false,
    isError: Boolean = false, // Bandera para estado de error
    errorColor: Color = colorResource(R.color.alert_error_dark),
    errorTextColor: Color = colorResource(R.color.alert_error_dark),
    errorLabelColor: Color = colorResource(R.color.alert_error_dark),
    errorMessage: String = "Error", // Mensaje de error a mostrar
    cornerRadius: Dp = textFieldCornerRadius()
) {
    Column {
        // A null value is shown as an empty field. When textStyle is given, fontSize and
        // fontWeight are ignored. The field is always single line. defaultMinSize only takes
        // effect when no minimum comes from the modifier chain before it.
        OutlinedTextField(
            value = value ?: "",
            onValueChange = onValueChange,
            modifier = modifier
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = dimensionResource(R.dimen.margin_10)
                )
                .onFocusChanged { onFocusChange(it.isFocused) },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle ?: TextStyle(fontSize = fontSize, fontWeight = fontWeight),
            label = {
                Text(
                    text = label,
                    style = labelStyle
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(cornerRadius),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = disabledTextColor,
                cursorColor = cursorColor,
                errorCursorColor = errorColor,
                focusedBorderColor = focusedBorderColor,
                unfocusedBorderColor = unfocusedBorderColor,
                disabledBorderColor = disabledColor,
                errorBorderColor = errorColor,
                focusedLabelColor = focusedLabelColor,
                unfocusedLabelColor = unfocusedLabelColor,
                disabledLabelColor = disabledColor,
                errorLabelColor = errorLabelColor
            )
        )

        // errorTextStyle chooses the layout. Without it, the message is a TitleText in
        // errorTextColor followed by a spacer. With it, the message is a plain Text with top
        // padding, and its color comes only from errorTextStyle.
        if (isError) {
            if (errorTextStyle == null) {
                TitleText(
                    title = if (isError) errorMessage else "",
                    color = errorTextColor,
                    fontSize = errorTextFontSize()
                )
                VerticalSpacer()
            } else {
                Text(
                    text = if (isError) errorMessage else "",
                    modifier = Modifier.padding(
                        top = dimensionResource(if (isError) R.dimen.margin_8 else R.dimen.margin_0)
                    ),
                    style = errorTextStyle
                )
            }
        }
    }
}

/**
 * Campo de texto con contorno para valores de tipo [TextFieldValue].
 *
 * La etiqueta es opcional. Si [isError] está activo, muestra [errorMessage] debajo del campo.
 */
@Composable
fun ValidatedTextField(
    label: String?, // Etiqueta del campo
    labelStyle: TextStyle = TextStyle(fontFamily = defaultFontFamily()), // Estilo de la etiqueta
    modifier: Modifier = Modifier.fillMaxWidth(), // Modificador de diseño
    initValue: TextFieldValue, // Valor actual del campo
    textStyle: TextStyle = TextStyle(fontFamily = defaultFontFamily()),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit = {}, // Callback para cambios de valor
    onFocusChange: (Boolean) -> Unit = {}, // Callback para cambios de foco
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    focusedBorderColor: Color = colorResource(R.color.dark_gray),
    unfocusedBorderColor: Color = colorResource(R.color.dark_gray),
    focusedLabelColor: Color = colorResource(R.color.dark_gray),
    unfocusedLabelColor: Color = colorResource(R.color.dark_gray),
    disabledColor: Color = colorResource(R.color.dark_gray).copy(alpha = ContentAlpha.high),
    disabledTextColor: Color = colorResource(R.color.dark_gray).copy(alpha = ContentAlpha.high),
    cursorColor: Color = colorResource(R.color.dark_gray),
    isError: Boolean = false, // Bandera para estado de error
    errorColor: Color = colorResource(R.color.alert_error_dark),
    errorTextColor: Color = colorResource(R.color.alert_error_dark),
    errorLabelColor: Color = colorResource(R.color.alert_error_dark),
    errorMessage: String = "Error" // Mensaje de error a mostrar
) {
    Column {
        // With a null label the field gets no label slot at all, rather than an empty one.
        val labelContent: (@Composable () -> Unit)? = if (label == null) null else {
            {
                Text(
                    text = label,
                    style = labelStyle
                )
            }
        }

        OutlinedTextField(
            value = initValue,
            onValueChange = onValueChange,
            modifier = modifier
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = dimensionResource(R.dimen.margin_10)
                )
                .onFocusChanged { onFocusChange(it.isFocused) },
            enabled = enabled,
            textStyle = textStyle,
            label = labelContent,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(textFieldCornerRadius()),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = disabledTextColor,
                cursorColor = cursorColor,
                errorCursorColor = errorColor,
                focusedBorderColor = focusedBorderColor,
                unfocusedBorderColor = unfocusedBorderColor,
                disabledBorderColor = disabledColor,
                errorBorderColor = errorColor,
                focusedLabelColor = focusedLabelColor,
                unfocusedLabelColor = unfocusedLabelColor,
                disabledLabelColor = disabledColor,
                errorLabelColor = errorLabelColor
            )
        )

        // Unlike LabeledTextField, no spacer follows the message. While isError is false, no space
        // is taken for it.
        if (isError) {
            TitleText(
                title = if (isError) errorMessage else "",
                color = errorTextColor,
                fontSize = errorTextFontSize()
            )
        }
    }
}

/**
 * Campo de entrada con contorno redondeado, etiqueta y texto de ayuda (placeholder).
 * Debajo del campo muestra [errorMessage] cuando [isError] está activo.
 */
@Composable
fun LabeledInputField(
    label: String, // Etiqueta a mostrar
    modifier: Modifier = Modifier.fillMaxWidth(), // Modificador de diseño
    initValue: TextFieldValue, // Valor actual
    placeholder: String = "", // Texto mostrado cuando el campo está vacío
    textFontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    labelFontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    placeholderFontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit = {}, // Callback para cambios
    onFocusChange: (Boolean) -> Unit = {}, // Callback para cambios de foco
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean = true,
    focusedBorderColor: Color = colorResource(R.color.dark_gray),
    unfocusedBorderColor: Color = colorResource(R.color.dark_gray),
    focusedLabelColor: Color = colorResource(R.color.dark_gray),
    cursorColor: Color = colorResource(R.color.dark_gray),
    isError: Boolean = false,
    errorColor: Color = colorResource(R.color.alert_error_dark),
    errorMessage: String = "Error"
) {
    // The horizontal screen padding applies to both the field and the message below it.
    Column(
        modifier = Modifier.padding(
            start = screenHorizontalPadding(),
            end = screenHorizontalPadding()
        )
    ) {
        // The caller's modifier comes before the padding, so any size set there includes the
        // margin_5 inset on every side. The Int passed to RoundedCornerShape is a percentage of
        // the shorter side, so a 56dp tall field gets 14dp corners.
        OutlinedTextField(
            value = initValue,
            onValueChange = onValueChange,
            modifier = modifier
                .padding(dimensionResource(R.dimen.margin_5))
                .onFocusChanged { onFocusChange(it.isFocused) },
            enabled = enabled,
            textStyle = TextStyle(fontSize = textFontSize, textAlign = TextAlign.Center),
            label = {
                TextFieldLabelContainer {
                    Text(text = label, fontSize = labelFontSize)
                }
            },
            placeholder = {
                Column {
                    TextFieldLabelContainer {
                        Text(text = placeholder, fontSize = placeholderFontSize)
                    }
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            shape = RoundedCornerShape(25),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = cursorColor,
                errorCursorColor = errorColor,
                focusedBorderColor = focusedBorderColor,
                unfocusedBorderColor = unfocusedBorderColor,
                errorBorderColor = errorColor,
                focusedLabelColor = focusedLabelColor,
                errorLabelColor = errorColor
            )
        )

        // The message is always composed, using an empty string when there is no error. An empty
        // Text still measures one line, so the field keeps its position when an error appears.
        DescriptionText(
            description = if (isError) errorMessage else "",
            fontSize = errorTextFontSize(),
            color = errorColor
        )
    }
}
