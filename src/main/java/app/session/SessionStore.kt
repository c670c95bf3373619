package app.session

/**
 * What app.di5.DefaultCheckoutProvider provides; the Brazil migration graph binds it.
 */
interface SessionStore
