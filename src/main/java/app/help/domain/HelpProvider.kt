package app.help.domain

/**
 * The help-content source bound in the Brazil-migration graph; its only implementation,
 * DefaultHelpProvider, adds nothing to it.
 */
interface HelpProvider
