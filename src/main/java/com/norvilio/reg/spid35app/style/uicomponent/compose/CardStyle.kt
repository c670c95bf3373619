package com.norvilio.reg.spid35app.style.uicomponent.compose

/** How a list of cards draws each of its entries. */
enum class CardStyle {
    /** Each entry on its own rounded white card. */
    ListItem
}
