/*
 * Builds address text and icon-labelled rows for Compose screens. formatAddress joins reference,
 * street and number into one line, and showAddress passes that line plus the complement to
 * LabelRow with a location icon. DescriptionRow lays out an icon, a one-line title, an optional
 * one-line description in a width-capped block, and a trailing arrow. truncateComplement
 * separately shortens a complement based on the main address length.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import com.norvilio.reg.spid35app.domain.model.location.Address
import app.resources2.ColorResources
import app.resources2.DrawableIds

@Composable
fun showAddress(address: Address) {
    // The text is formatAddress output, then a space, then the complement. For example, a
    // complement "Apto 2" gives "Rua A 10,  Apto 2".
    LabelRow(
        text = formatAddress(address) +
                " ${address.complement.ifEmpty { "" }}",
        emblem = DrawableIds.ic_location_cherry,
        values2 = Primary,
        iconSize = marginSize20(),
        iconEnd = marginSize20()
    )
}

@Composable
fun DescriptionRow(
    title: String,
    description: String,
    @DrawableRes icon: Int,
    textColor: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    iconSize: Dp = 32.dp,
    iconHeight: Dp = 32.dp
) {
    HeightAlignedRow(modifier = modifier.fillMaxWidth()) {
        AlignVertically {
            Icon(
                painter = painterResource(icon), contentDescription = "",
                modifier = Modifier
                    .width(iconSize)
                    .height(iconHeight),
                tint = textColor
            )
        }
        IconSpacer()
        // The width is capped at two thirds of the screen width, so a 360dp screen allows about
        // 238dp.
        HeightAlignedRow(
            modifier = Modifier
                .widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.66).dp)
                .then(Modifier.wrapContentWidth())
        ) {

            // The title always uses the fixed gray color; textColor only tints the icon.
            TitleText(
                title = title,
                modifier = Modifier,
                color = colorResource(ColorResources.gray_light_cold_medium),
                fontSize = extraSmallBodyTextSizeAlt(),
                maxLines = 1
            )
            ItemSpacer()
            // An empty description draws nothing after the spacer.
            if (description.isNotEmpty()) DescriptionText(
                description = description,
                fontSize = extraSmallBodyTextSizeAlt(),
                maxLines = 1,
                textAlign = TextAlign.Start,
                lineHeightExtra = 6,
                fontWeight = FontWeight.Bold
            )
        }

        AlignVertically {
            ArrowIconComposables.arrowIconContent(this)
        }
        ItemSpacer()
    }
}

/**
 * The reference gets a ". " suffix unless it is empty or "Outros". Every "S/N" in the joined text
 * is removed, so street "Rua A" with number "S/N" gives "Rua A ". The ", " separator is added only
 * when a complement exists.
 */
fun formatAddress(address: Address) = buildString {
    //reference, street and number
    append("${if (address.reference.isNotEmpty() && address.reference != "Outros") address.reference + ". " else ""}${address.street} ${address.number}".replace(
        "S/N", ""
    ))
    //Add separator if there is a complement
    append(if (address.complement.isNotEmpty()) ", " else "")
}

// Keeps main address plus complement within 30 characters
fun truncateComplement(addressComplement: String, mainAddress: String): String {
    // A main address longer than 30 characters drops the complement entirely.
    return if (mainAddress.length > 30) {
        ""
    } else {
        val totalSize = mainAddress.length + addressComplement.length

        (if (totalSize > 30) {
            // Keeps only the complement characters that fit in 30, then appends "...". With a main
            // address of 20 and a complement of 15, 10 characters are kept; a main address of
            // exactly 30 yields just "...".
            addressComplement.subSequence(0, 30 - mainAddress.length).toString().plus("...")
        } else {
            addressComplement
        })
    }
}
