/*
 * Another data-less CategoriesEvent singleton declared at top level in this package.
 */
package app.catalog.state2

object Clear : CategoriesEvent()
