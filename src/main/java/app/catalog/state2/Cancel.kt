/*
 * Data-less CategoriesEvent singleton, another subtype declared in its own file.
 */
package app.catalog.state2

object Cancel : CategoriesEvent()
