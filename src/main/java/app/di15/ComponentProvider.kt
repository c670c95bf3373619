/*
 * Lets an implementer hand out the shared AppComponent to code that needs it.
 */
package app.di15

interface ComponentProvider {
    fun getComponent(): AppComponent
}
