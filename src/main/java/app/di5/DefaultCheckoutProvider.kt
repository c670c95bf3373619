/*
 * Lets a javax.inject container build a SessionStore implementation without any constructor
 * arguments.
 */
package app.di5

import javax.inject.Inject
import app.session.SessionStore

class DefaultCheckoutProvider @Inject constructor() : SessionStore
