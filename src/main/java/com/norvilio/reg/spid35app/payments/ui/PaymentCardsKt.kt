/*
 * Builds the Compose screens and helpers for choosing, listing, adding and deleting saved payment
 * cards. Pure helpers do three jobs: they group a six-character card number entry in pairs, map a
 * card type and brand to an icon resource, and compare old and new card lists by paymentId to find
 * a removed or added card. CardTypeSelector gates its four card-type callbacks behind a remembered
 * consent checkbox. WebViewPage hosts a WebView whose navigation goes through a URL-validating
 * client, and the dialogs wrap ConsentDialog with fixed texts. PaymentMethodsList keeps a
 * remembered delete-mode flag and selected card, and turns each PaymentMethod into an
 * ItemCardEntity through toCardUiState before drawing it with CardItem.
 */
package com.norvilio.reg.spid35app.payments.ui

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCardWithButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignHorizontally
import com.norvilio.reg.spid35app.style.uicomponent.compose.BodyText
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.CheckboxWithLabel
import com.norvilio.reg.spid35app.style.uicomponent.compose.ConsentDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.DefaultSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabelledButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.PreviewPrimaryBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.PreviewSecondaryBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.PreviewSurfaceBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleText
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabeledInputField
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize8
import com.norvilio.reg.spid35app.style.uicomponent.compose.helveticaNeueFamily
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyTextSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.cardContentPaddingStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.cardVerticalPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.itemSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlertInfo
import com.norvilio.reg.spid35app.style.uicomponent.compose.LineLightGray
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2UiGraysUiGray
import com.norvilio.reg.spid35app.style.uicomponent.compose.GrayDark
import com.norvilio.reg.spid35app.style.uicomponent.compose.Primary
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2UiGraysUiGrayAlt
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallTextSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallBodyTextSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.subtitleFontSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeForToken
import com.norvilio.reg.spid35app.style.uicomponent.compose.titleTextSize
import app.delivery.CardType
import app.delivery.getCardTypeLabel
import app.delivery.PaymentMethod
import resources.R

/**
 * Reads the consent flag of CardTypeSelector. The value lives in a Compose MutableState, so each
 * writeToggle makes every composable that read it here recompose.
 */
private fun readToggle(state: MutableState<Boolean>): Boolean = state.value

private fun writeToggle(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Groups up to six digits in pairs ("12 34 56"); longer input is rejected with null.
fun formatCardNumber(value: TextFieldValue): TextFieldValue? {
    // Only spaces are stripped, so text that is already formatted, such as "12 34", becomes "1234"
    // and is rebuilt from scratch on every edit. Any other character still counts toward the
    // six-character limit.
    val digits = value.text.replace(" ", "")
    // A seventh character gives null instead of a cut-down value. For example, "12 34 567" strips
    // to "1234567", which is 7 long, and is rejected.
    if (digits.length > 6) return null
    var formatted = ""
    for ((index, char) in digits.withIndex()) {
        formatted += char
        // A space follows the second and fourth character only when another character comes after
        // it. So "123" becomes "12 3", "1234" becomes "12 34" with no trailing space, and "123456"
        // becomes "12 34 56".
        if ((index == 1 || index == 3) && digits.length > index + 1) {
            formatted += " "
        }
    }
    // The cursor is always set to the end of the formatted text, because inserted or removed
    // spaces shift every position after them. An edit in the middle of the number therefore moves
    // the cursor to the end.
    return TextFieldValue(formatted, TextRange(formatted.length))
}


/**
 * Maps a CardType name to a drawable id. brand is read only for the CREDIT type and is lowercased
 * first, so "MasterCard" matches. Any other brand, including the empty brand that CardTypeSelector
 * passes, gets the ic_visa_logo_blue image. Any cardName that matches none of the three named
 * types, the prepaid type included, falls through to ic_prepago.
 */
fun cardIconRes(cardName: String, brand: String): Int {
    return when(cardName){
        CardType.NORVILIO.cardName -> R.drawable.ic_norvilio_card
        CardType.CREDIT.cardName-> when (brand.lowercase()) {
            "americanexpress" -> R.drawable.ic_american_express_card
            "mastercard" -> R.drawable.ic_master_card_frame
            else -> R.drawable.ic_visa_logo_blue
        }
        CardType.DEBIT.cardName -> R.drawable.ic_debito
        else -> R.drawable.ic_prepago
    }
}

@Composable
fun toCardUiState(card: PaymentMethod) = ItemCardEntity(
    brand = card.brand,
    cardName = getCardTypeLabel(card.paymentType),
    ownerName = "",
    lastDigits = card.lastDigits,
    selected = card.isSelected,
    isNorvilio = card.paymentType == CardType.NORVILIO.cardName,
    backgroundPrimary = colorResource(id = R.color.gray_app_background),
    backgroundSecondary = colorResource(id = R.color.gray_divider),
    secondaryColor = colorResource(id = R.color.gray_divider)
)

/**
 * Counterpart of the limit in formatCardNumber: with spaces removed, under six characters is too
 * short. For example, "12 34 5" has 5 characters and gives true. Together the two functions accept
 * exactly six characters.
 */
fun isNumberTooShort(value: TextFieldValue): Boolean =
    value.text.replace(" ", "").length < 6

/**
 * Shows the consent text and checkbox above four card-type options. accept is remembered with no
 * key, so it survives recomposition but starts false again whenever the selector re-enters
 * composition. Every option's onClick is chosen from accept during composition, so ticking the box
 * recomposes and swaps noOp for the real callback.
 */
@Composable
fun CardTypeSelector(
    onSelectNorvilioCard: () -> Unit,
    onSelectDebitCard: () -> Unit,
    onSelectCreditCard: () -> Unit,
    onSelectPrepaidCard: () -> Unit
) {
    val accept = remember { mutableStateOf(false) }

    Column(modifier = Modifier.padding(16.dp)) {
                // pushStyle and pop bracket only the middle string resource. The two joining
                // spaces and the outer sentences therefore keep the normal weight, and only the
                // middle phrase is bold.
                val text = buildAnnotatedString {
                    append(stringResource(id = R.string.when_register_card))
                    append(" ")
                    pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    append(stringResource(id = R.string.accept_webpay_data_save))
                    pop()
                    append(" ")
                    append(stringResource(id = R.string.charge_for_register))
                }

                Text(
                    text = text,
                    style = LocalTextStyle.current.merge(
                        TextStyle(
                            color = colorResource(id = R.color.gray_darkest),
                            fontSize = 14.sp,
                            lineHeight = 1.248.em
                        )
                    )
                )
                VerticalSpacer(18.dp)

                // The new value comes from inverting the stored state, so each change flips accept
                // whatever value the checkbox reports.
                CheckboxWithLabel(
                    checked = readToggle(accept),
                    onCheckedChange = { writeToggle(accept, !readToggle(accept)) },
                    label = stringResource(id = R.string.i_accept_saving_data)
                )

                DefaultSpacer()

                // Despite its name, cardBackground is used as the label text color: dark gray once
                // consent is given, the lighter alt gray before. contentColor is Color.Unspecified
                // after consent, so the icons draw in their own colors instead of being tinted
                // gray.
                val cardBackground =if (readToggle(accept)) GrayDark  else V2UiGraysUiGrayAlt
                val contentColor = if (readToggle(accept))Color.Unspecified  else V2UiGraysUiGrayAlt
                // Card options do nothing until the user accepts saving the data.
                val noOp: () -> Unit = {}
                // Only the Norvilio option uses this variable; the other three repeat the same
                // consent check inline.
                val enable = if (readToggle(accept))onSelectNorvilioCard  else noOp

                SpidCard(onClick = enable) {
                    HeightAlignedRow(modifier = Modifier.padding(16.dp)) {
                        Icon(
                            painter = painterResource(id = cardIconRes(CardType.NORVILIO.cardName, "")),
                            contentDescription = null,
                            tint = contentColor
                        )
                        Text(
                            text = getCardTypeLabel(CardType.NORVILIO.cardName),
                            color = cardBackground
                        )
                    }
                }
                DefaultSpacer()
                SpidCard(onClick = if (readToggle(accept)) onSelectCreditCard else noOp) {
                    HeightAlignedRow(modifier = Modifier.padding(16.dp)) {
                        Icon(
                            painter = painterResource(id = cardIconRes(CardType.CREDIT.cardName, "")),
                            contentDescription = null,
                            tint = contentColor
                        )
                        Text(
                            text = getCardTypeLabel(CardType.CREDIT.cardName),
                            color = cardBackground
                        )
                    }
                }
                DefaultSpacer()
                SpidCard(onClick = if (readToggle(accept)) onSelectDebitCard else noOp) {
                    HeightAlignedRow(modifier = Modifier.padding(16.dp)) {
                        Icon(
                            painter = painterResource(id = cardIconRes(CardType.DEBIT.cardName, "")),
                            contentDescription = null,
                            tint = contentColor
                        )
                        Text(
                            text = getCardTypeLabel(CardType.DEBIT.cardName),
                            color = cardBackground
                        )
                    }
                }
                DefaultSpacer()
                // The prepaid option gets its icon from the fallback branch of cardIconRes, since
                // PREPAID is not matched by name there.
                SpidCard(onClick = if (readToggle(accept)) onSelectPrepaidCard else noOp) {
                    HeightAlignedRow(modifier = Modifier.padding(16.dp)) {
                        Icon(
                            painter = painterResource(id = cardIconRes(CardType.PREPAID.cardName, "")),
                            contentDescription = null,
                            tint = contentColor
                        )
                        Text(
                            text = getCardTypeLabel(CardType.PREPAID.cardName),
                            color = cardBackground
                        )
                    }
                }
            }
}

/**
 * The WebView is built once, in the AndroidView factory. url is therefore loaded only on first
 * composition, and later values of url or validateUrl do not reach the existing view. JavaScript,
 * DOM storage and database storage are switched on. SuppressLint silences only the lint check on
 * setJavaScriptEnabled.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewPage(url: String, validateUrl: (String) -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        AndroidView(
            factory = {
                val cookieManager = CookieManager.getInstance()

                val webView = WebView(context).apply {
                    settings.javaScriptEnabled = true
                    // The client is set before loadUrl, so the very first page load already goes
                    // through UrlValidatingWebViewClient with validateUrl.
                    webViewClient = UrlValidatingWebViewClient(validateUrl)
                    settings.domStorageEnabled = true
                    settings.databaseEnabled = true
                    // CookieManager is a process-wide singleton: setAcceptCookie affects every
                    // WebView in the app. setAcceptThirdPartyCookies applies only to the view
                    // passed in, here this one.
                    cookieManager?.setAcceptCookie(true)
                    cookieManager?.setAcceptThirdPartyCookies(this, true)
                    loadUrl(url)
                }
                webView
            }
        )

    }
}

/**
 * Tile for adding a card: a transparent SpidCard with a plus icon, drawn over a dashed rounded
 * outline. A tap anywhere on the tile calls onClick.
 */
@Composable
fun DashedBorderBox(onClick: () -> Unit) {
    // Both the stroke width and the dash pattern (2 on, 2 off) are in raw pixels, not dp, so the
    // dashes look finer on denser screens.
    val stroke = Stroke(width = 2f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(2f, 2f), 0f))
    val borderColor = LineLightGray
    SpidCard(
        modifier = Modifier
            .drawBehind {
                // drawBehind paints the outline before the card content. The 8.dp radius is turned
                // into pixels with toPx inside the draw scope, which supplies the screen density.
                drawRoundRect(
                    color = borderColor,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = stroke
                )
            },
        color = Color.Transparent,
        selected = true,
        selectedColor = Color.Transparent,
        onClick = onClick
    ) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}

/**
 * Shows a notice with one acknowledge button. The reject text is empty, showRejectButton is false
 * and onReject does nothing, so onAccept is the only callback this dialog forwards. The title and
 * message are literal strings, not resources.
 */
@Composable
fun ConfirmPendingOrderDialog(onAccept: () -> Unit) {
    val title = "Aún tienes un pedido en curso"
    val message="Por favor, intenta eliminar tu medio de pago cuando el pedido finalice."
    ConsentDialog(
        title,
        message,
        acceptButtonText = stringResource(id = R.string.understood),
        rejectButtonText = "",
        showRejectButton=false,
        onAccept =onAccept ,
        onReject={}
       )
}

/**
 * Two-button confirmation before deleting a card, with all texts read from string resources. It
 * only forwards the taps to onAccept and onReject.
 */
@Composable
fun DeleteCardDialog(onAccept: () -> Unit, onReject: () -> Unit) {
    val title = stringResource(id = R.string.delete_card_title)
    val message=stringResource(id = R.string.cencusud_delete_card_detail)
    val acceptText=stringResource(id = R.string.yes_delete)
    val rejectText=stringResource (id = R.string.cancel)
    ConsentDialog(
        title,
        message,
        acceptButtonText=acceptText,
        rejectButtonText=rejectText,
        onAccept =onAccept ,
        onReject=onReject
    )
}

/**
 * Same shape as DeleteCardDialog, but with the texts for saving a card. Both buttons are shown and
 * both taps are forwarded.
 */
@Composable
fun SaveCardDialog(onAccept: () -> Unit, onReject: () -> Unit) {
    val title = stringResource(id = R.string.save_card_dialog_title)
    val message=stringResource(id = R.string.save_card_dialog_body)
    val acceptText=stringResource(id = R.string.save_card_dialog_button_text)
    val rejectText=stringResource (id = R.string.save_card_dialog_cancel_text)
    ConsentDialog(
        title,
        message,
        acceptButtonText=acceptText,
        rejectButtonText=rejectText,
       onAccept =onAccept ,
        onReject=onReject
    )
}

/**
 * Draws a 30 by 10 dp rounded bar in color, centered vertically in whatever height the parent
 * allows, followed by 7 dp of space. The leading 0 dp spacer adds no width, so each call takes 37
 * dp across.
 */
@Composable
fun CardColorBar(color: Color) {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        Row {
            Spacer(modifier = Modifier.width(0.dp))
            Card(
                modifier = Modifier
                    .height(10.dp)
                    .width(30.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = color
            ) {}
            Spacer(modifier = Modifier.width(7.dp))
        }
    }
}

/**
 * Draws one saved card. paymentType is the raw type and picks the icon through cardIconRes
 * together with brand, while cardName is only the displayed label. The two background colors form
 * the SpidCard border gradient, and selected is passed on for SpidCard to style. The delete
 * IconButton is only composed when isNorvilio is true, and its tap calls onDeleteClick, separate
 * from the card's onClick.
 */
@Composable
fun CardItem(
    brand: String,
    cardName: String,
    paymentType: String,
    lastDigits: String,
    selected: Boolean,
    backgroundPrimary: Color,
    backgroundSecondary: Color,
    secondaryColor: Color,
    isNorvilio: Boolean,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    val borderGradient = listOf(
        backgroundPrimary,
        backgroundSecondary
    )

    // itemSpacing pads both the top and the bottom, so two cards next to each other are separated
    // by twice that value.
    SpidCard(
        modifier = Modifier
            .padding(top = itemSpacing(), bottom = itemSpacing()),
        borderColors = borderGradient,
        selected = selected,
        onClick = onClick
    ) {
        HeightAlignedRow(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = cardIconRes(paymentType, brand)),
                contentDescription = null
            )
            Column(modifier = Modifier.padding(start = 10.dp)) {
                Text(text = cardName, color = secondaryColor)
                Text(text = lastDigits, color = secondaryColor)
            }
            if (isNorvilio) {
                IconButton(onClick = onDeleteClick) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                }
            }
        }
    }


}



/**
 * Draws two 7 dp dots with 5 dp gaps before, between and after them: 5+7+5+7+5 = 29 dp wide.
 * CardTypeOption repeats it three times, like the masked digit groups of a card.
 */
@Composable
fun StepDots(color: Color) {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        Row {
            Spacer(modifier = Modifier.width(5.dp))
            Card(
                modifier = Modifier
                    .height(7.dp)
                    .width(7.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = color
            ) {}
            Spacer(modifier = Modifier.width(5.dp))
            Card(
                modifier = Modifier
                    .height(7.dp)
                    .width(7.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = color
            ) {}
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}

/**
 * Draws a card preview: a logo and title row, then a 25 dp row of three StepDots groups in color4
 * and three CardColorBar bars in color3. color1 and color2 form the SpidCard border gradient. The
 * bottom row needs 3×29 dp of dots plus 3×37 dp of bars, 198 dp in all, plus whatever
 * PreviewSurfaceBox takes.
 */
@Composable
fun CardTypeOption(
    cardName: String,
    color1: Color,
    color2: Color,
    color3: Color,
    color4: Color,
    onClick: () -> Unit,
) {

    SpidCard(
        borderColors = listOf(
            color1,
            color2
        ),
        onClick = onClick
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = cardVerticalPadding(),
                    bottom = cardVerticalPadding(),
                    start = cardContentPaddingStart()
                )
        ) {
            // IntrinsicSize.Max makes the row as tall as its tallest child, so AlignVertically has
            // a fixed height to center the logo against the title.
            Row(modifier = Modifier.height(IntrinsicSize.Max)) {
                AlignVertically {
                    // The logo is always the Norvilio card image; cardName only sets its
                    // description and the title.
                    Image(
                        painter = painterResource(id = R.drawable.ic_norvilio_card),
                        contentDescription = cardName
                    )
                }
                TitleText(
                    title = cardName,
                    modifier = Modifier.padding(start = 10.dp),
                    color = colorResource(id = R.color.v2_font_grays_light_mode_cold_dark),
                    fontSize = smallBodyTextSize()
                )
            }
            Row(modifier = Modifier.height(25.dp)) {
                StepDots(color4)
                StepDots(color4)
                StepDots(color4)
                PreviewSurfaceBox()
                CardColorBar(color3)
                CardColorBar(color3)
                CardColorBar(color3)
            }
        }
    }
}



/**
 * Shows the saved cards under a header whose action switches delete mode, then the add-card tile,
 * then a bank-account notice for some card types. Its local state is hasDeleteOption and the
 * tapped card; the caller only hears about taps through onSelectPayment, onDeleteCard and the two
 * navigation callbacks.
 */
@Composable
fun PaymentMethodsList(
    selectedCard: PaymentMethod?,
    listOfCards: List<PaymentMethod>,
    needsUpdate: Boolean,
    onSelectPayment: (PaymentMethod?) -> Unit,
    onAddNewPaymentMethod: () -> Unit,
    goToBankAccount: () -> Unit,
    onDeleteCard:(String)->Unit
) {
    val hasDeleteOption = remember { mutableStateOf(false) }
    // remember has no key, so this is set from selectedCard only on first composition. Later
    // changes to the selectedCard parameter do not reset it; only card taps replace it. Despite
    // its name it holds a whole PaymentMethod, not an index.
    val selectedCardIndex: MutableState<PaymentMethod?> = remember { mutableStateOf(selectedCard) }

    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 10.dp)
                .fillMaxWidth()
        ) {
            Column {
                TitleText(
                    title = stringResource(id = R.string.payment_online),
                    modifier = Modifier,
                    fontSize = titleTextSize()
                )
                PreviewPrimaryBox()
                BodyText(
                    text = stringResource(id = R.string.payment_select),
                    modifier = Modifier,
                    fontSize = bodyTextSize()
                )
            }
            // In delete mode the header action reads as the cancel text; otherwise it reads as the
            // update text.
            val command=if(readFlag(hasDeleteOption)) stringResource(id= R.string.cancel)else stringResource(id=R.string.update)
            // Tapping the action toggles the delete mode of the card list.
            TitleText(
                title = command,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { writeFlag(hasDeleteOption, !readFlag(hasDeleteOption)) },
                color = Primary
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .fillMaxWidth()
        ) {
            PreviewPrimaryBox()
            // An empty list shows a progress indicator. The Column below still runs and draws no
            // rows, and the add tile after it stays visible.
            if(listOfCards.isEmpty()){
                AlignHorizontally {
                    CircularProgressIndicator()
                }
            }
                Column {
                    for (card in listOfCards) {
                        val cardUiState = toCardUiState(card)
                        // The highlight compares paymentId with the locally stored card, not the
                        // model's isSelected flag. For example, with card "A" stored, only the row
                        // whose paymentId is "A" is highlighted; with nothing stored, no row is.
                        val selected = if (readSelectedCard(selectedCardIndex) != null) {
                            readSelectedCard(selectedCardIndex)!!.paymentId == card.paymentId
                        } else {
                            false
                        }
                        // isNorvilio receives the delete-mode flag, so in that mode every card
                        // shows a delete button whatever its type. A tap sets isSelected only on
                        // the tapped card, stores it as the local selection, then notifies the
                        // caller in that order.
                        CardItem(
                            brand = cardUiState.brand,
                            cardName = cardUiState.cardName,
                            paymentType = card.paymentType,
                            lastDigits = cardUiState.lastDigits,
                            selected = selected,
                            backgroundPrimary = cardUiState.backgroundPrimary,
                            backgroundSecondary = cardUiState.backgroundSecondary,
                            secondaryColor = cardUiState.secondaryColor,
                            isNorvilio = readFlag(hasDeleteOption),
                            onClick = {
                                      card.isSelected=true
                                     writeSelectedCard(selectedCardIndex,card)
                                        onSelectPayment(card)
                                     }   ,
                            onDeleteClick = { onDeleteCard(card.paymentId) }
                        )

                    }


                }
            DefaultSpacer()
            // The add tile is shown after the list in every state, loading included, and simply
            // forwards onAddNewPaymentMethod.
            DashedBorderBox(onAddNewPaymentMethod)
            DefaultSpacer()
            // This check reads the selectedCard parameter, not the locally tapped card. So tapping
            // a debit or prepaid card shows the notice only once the caller passes that card back
            // as selectedCard.
            val isDebitOrPrepaid = selectedCard != null && (selectedCard.paymentType == CardType.DEBIT.cardName || selectedCard.paymentType == CardType.PREPAID.cardName)
            if (isDebitOrPrepaid) {
                val icon = R.drawable.ic_warning
                val message = buildAnnotatedString {
                    append(stringResource(id = R.string.bank_account_msg))
                    // addStyle runs from 0 to the builder's current length, so the small size
                    // covers the whole appended message.
                    addStyle(SpanStyle(fontSize = smallBodyTextSize()), 0, length)
                }
                val toBankAccountText = stringResource(id = R.string.btn_see_bank_account)
                SpidCardWithButton(
                    iconRes = icon,
                    text = message,
                    backgroundColor = AlertInfo,
                    btnText = toBankAccountText,
                    btnOnClickListener = goToBankAccount
                )
            }
        }
    }
}

/**
 * Reads and writes the delete-mode flag of PaymentMethodsList. A write recomposes the header
 * action text and every CardItem's delete button.
 */
private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The stored card can be null until the first tap, which is why callers check it before using
 * paymentId.
 */
private fun readSelectedCard(state: MutableState<PaymentMethod?>): PaymentMethod? = state.value

private fun writeSelectedCard(state: MutableState<PaymentMethod?>, card: PaymentMethod?) {
    state.value = card
}

/**
 * Shows a centered check icon and a success title. seenViewListener is itself composable and is
 * called after the Box, at the top level of this function. It runs on every composition of this
 * view, not once, and anything it draws goes into the caller's layout rather than the centered
 * Box.
 */
@Composable
fun CardAddSuccessView( seenViewListener: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = dimensionResource(id = R.dimen.margin_16))
        ) {
            Image(
                painterResource(id = R.drawable.ic_check_circle_rounded),
                contentDescription = "success",
                modifier = Modifier.size(94.dp)
            )

            VerticalSpacer(dimensionResource(id = R.dimen.margin_24))

            val text = stringResource(id = R.string.card_add_success_title)
            Text(
                text = text,
                style = bodyTextStyle(textSizeForToken(R.dimen.margin_16)),
                textAlign = TextAlign.Center,
                lineHeight = textSizeForToken(R.dimen.margin_24)
            )

        }
    }
    seenViewListener()
}

/**
 * number and onValueChange go straight to the field, so this composable neither formats nor
 * filters the digits. The enabled parameter drives the field's error state, and the error message
 * is shown according to LabeledInputField's own rules.
 */
@Composable
fun CardNumberInput(enabled: Boolean,number: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, onValidNumber: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = stringResource(id = R.string.norvilio_digits_instruction),
           style = TextStyle(
            color = GrayDark,
            fontSize = subtitleFontSize(),
            fontFamily = helveticaNeueFamily,
            letterSpacing = 0.15.sp,
            lineHeight = 20.sp
            )
        )
        DefaultSpacer()
        Row {
            val title = stringResource(id = R.string.norvilio_card_title)
            // The option's onClick is empty, so this card is only a static preview of the card
            // being validated.
            CardTypeOption(
                cardName = title,
                color1 = colorResource(id = R.color.gray_app_background),
                color2 = colorResource(id = R.color.gray_divider),
                color3 = colorResource(id = R.color.v2_font_grays_dark_mode_cold_dark),
                color4 = colorResource(id = R.color.v2_font_grays_dark_mode_cold_light),
                onClick = {}
            )
        }
        PreviewSecondaryBox()
        Row {
            AlignHorizontally {
                val label=stringResource(id = R.string.label_validation_card)
                val placeHolder=stringResource(id = R.string.placeholder_validation_card)
                LabeledInputField(label=label,
                    initValue = number,
                    placeholder=placeHolder,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    labelFontSize = smallTextSize(),
                    textFontSize = smallBodyTextSize(),
                    placeholderFontSize = subtitleFontSize(),
                    onValueChange = onValueChange,
                    focusedBorderColor = V2UiGraysUiGray,
                    unfocusedBorderColor = V2UiGraysUiGray,
                    isError =enabled,
                    errorMessage = stringResource(id = R.string.validation_error_msg))
            }
        }
        PreviewPrimaryBox()
        PreviewSecondaryBox()
        Row {
            val validateButton=stringResource(id = R.string.validate_title)
            // This local enabled shadows the parameter inside the Row. The button is on only when
            // the parameter is false and the text is not empty. For example, false with "12"
            // enables it, while true with "12 34 56" disables it.
            val enabled=!enabled && number.text.isNotEmpty()
            LabelledButton(text = validateButton, enabled = enabled, onClick = onValidNumber)
        }
    }
}

// Returns the first card of the old list whose id is no longer in the new list.
fun findRemovedCard(oldList: List<PaymentMethod>, newList: List<PaymentMethod>): PaymentMethod? {
    for (oldCard in oldList) {
        var missing = true
        for (newCard in newList) {
            if (oldCard.paymentId == newCard.paymentId) {
                missing = false
            }
        }
        if (missing) {
            return oldCard
        }
    }
    return null
}

// Returns the first card of the new list whose id was not in the old list.
fun findAddedCard(oldList: List<PaymentMethod>, newList: List<PaymentMethod>): PaymentMethod? {
    for (newCard in newList) {
        var missing = true
        for (oldCard in oldList) {
            if (newCard.paymentId == oldCard.paymentId) {
                missing = false
            }
        }
        if (missing) {
            return newCard
        }
    }
    return null
}
