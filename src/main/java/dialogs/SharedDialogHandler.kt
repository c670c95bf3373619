package dialogs

/** A screen that shows the session dialog shared by the app's screens. */
interface SharedDialogHandler {
    fun SharedDialogHandler.openSharedDialogSheet()
}
