package host

/**
 * Marks a screen that shows its dialogs on its own (child) fragment manager.
 */
interface ActivityHost
