/*
 * Supplies a HelpProvider implementation that the injector can construct with no arguments, adding
 * no members of its own.
 */
package app.help.di

import app.help.domain.HelpProvider
import javax.inject.Inject

class DefaultHelpProvider @Inject constructor() : HelpProvider
