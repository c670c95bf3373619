/*
 * Builds the content of a product-detail bottom sheet in Jetpack Compose: a fixed header with a
 * title and close button, above a scrollable column of the product's features, description,
 * reference code and nutritional markings. BottomSheetDetailContent puts AboutProductSheet above
 * the scrolling sections, and DetailSubtitle and DetailText give those sections the same
 * horizontal padding. When the tag is "descriptionPosition", the divider just above the
 * description reports its position and the scroll state jumps there, so the sheet opens at the
 * description. The close callback is handed straight through to the header's button.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.ContentButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.HtmlBulletText
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalDivider
import com.norvilio.reg.spid35app.style.uicomponent.compose.backgroundColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.textUnitResource
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import res.R

/**
 * Any tag other than "descriptionPosition", including the empty default, leaves the sheet scrolled
 * to the top.
 */
@Composable
fun BottomSheetDetailContent(
    productModel:ProductModel,
    tag: String = "",
    onClosePressed: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The flag starts true and is cleared during the first composition that reads it, so only that
    // composition attaches the positioning callback and later recompositions do not trigger the
    // jump again.
    var isDescriptionBait by remember {
        mutableStateOf(true)
    }
    // The top padding leaves a gap above the sheet, and the rounded top corners match the header
    // Surface so the two edges line up.
    Box(
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.margin_160))
            .background(
                color = backgroundColor(),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen.margin_14),
                    topEnd = dimensionResource(id = R.dimen.margin_14)
                )
            )) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header sits outside the scrolling Column, so it stays in place while the
            // sections scroll beneath it.
            AboutProductSheet(onClosePressed = { onClosePressed() })
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                // A null or empty complementName drops the whole features block, including its
                // divider and subtitle.
                productModel.complementName?.apply {
                    if(this.isNotEmpty()){
                        VerticalDivider(height = dimensionResource(id = R.dimen.margin_16))
                        DetailSubtitle(text = stringResource(id = R.string.features_subtitle))
                        VerticalDivider(height = dimensionResource(id = R.dimen.margin_8))
                        DetailText(text = this)
                    }
                }

                VerticalDivider(
                    height = dimensionResource(id = R.dimen.margin_16),
                    modifier = Modifier.then(
                        if(isDescriptionBait){
                            isDescriptionBait = false
                            // Scrolls to the description section when the sheet was opened for it
                            Modifier.onGloballyPositioned {
                                // positionInParent gives the divider's y offset inside the
                                // scrolling column, in float pixels. For example, y = 412.6
                                // becomes scrollTo(413). scrollTo suspends, so it runs in the
                                // remembered coroutine scope instead of directly in the callback.
                                if (tag == "descriptionPosition") scope.launch {  scrollState.scrollTo((it.positionInParent().y).roundToInt()) }
                            }
                        }else{
                            Modifier
                        }
                    )
                )
                // The description subtitle is always shown. Only the text and its divider are
                // skipped when the description is empty.
                DetailSubtitle(text = stringResource(id = R.string.description_subtitle))
                if(productModel.description.isNotEmpty()){
                    VerticalDivider(height = dimensionResource(id = R.dimen.margin_16))
                    DetailText(text = productModel.description)
                }

                VerticalDivider(height = dimensionResource(id = R.dimen.margin_16))

                // When refId is null, both the code line and its trailing divider are skipped.
                // Otherwise the line reads as the localized label, then ": ", then the id.
                productModel.refId?.let {itRefId->
                    Text(
                        text = stringResource(id = R.string.code_label)+": $itRefId",
                        style = bodyTextStyle(textUnitResource(id = R.dimen.margin_12)),
                        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_16))
                    )
                    VerticalDivider(height = dimensionResource(id = R.dimen.margin_16))
                }
                // This is the last item in the scrolling column, so it is reached only after all
                // the sections above it.
                NutritionalMarkings(productModel.flagNutricional, dimensionResource(id = R.dimen.margin_16))
            }
        }
    }
}

/**
 * Uses the same horizontal margin as DetailSubtitle so the body text lines up with its heading,
 * with a 12f default size.
 */
@Composable
fun DetailText(text: String, fontSize: Float = 12f) {
    HtmlBulletText(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_16)), text = text, fontSize = fontSize)
}

/**
 * The caller's modifier is applied first and the padding is added after it, so every subtitle gets
 * the standard margin whatever is passed in.
 */
@Composable
fun DetailSubtitle(text: String, modifier: Modifier = Modifier) {
    StyledText(
        text = text,
        modifier = modifier
            .padding(horizontal = dimensionResource(id = R.dimen.margin_16))
    )
}

/**
 * The elevated Surface casts a shadow over the content scrolling beneath the header.
 */
@Composable
fun AboutProductSheet(onClosePressed: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.margin_14),
            topEnd = dimensionResource(id = R.dimen.margin_14)
        ),
        elevation = dimensionResource(id = R.dimen.margin_15)
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.margin_16),
                    vertical = dimensionResource(id = R.dimen.margin_12)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f makes the title take all the width that is left, which pushes the spacer
            // and close button to the end of the row.
            StyledText(text = stringResource(id = R.string.about_this_product), modifier = Modifier.weight(1f))
            HorizontalSpacer(width = dimensionResource(id = R.dimen.margin_8))
            ContentButton(
                onClick = { onClosePressed() },
                modifier = Modifier.size(dimensionResource(id = R.dimen.margin_24)),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin_4))
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }

}
