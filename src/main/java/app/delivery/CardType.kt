/*
 * Lists the card kinds, each with the lowercase string that card type values are matched against.
 */
package app.delivery

enum class CardType (val cardName: String) {
    CREDIT("credit"),
    DEBIT("debit"),
    PREPAID("prepaid"),
    NORVILIO("norvilio"),
}
