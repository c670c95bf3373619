/*
 * Data-less CategoriesEvent singleton declared beside, not inside, the sealed class.
 */
package app.catalog.state2

object Back : CategoriesEvent()
