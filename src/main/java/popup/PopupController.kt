package popup

/** The login screen keeps a reference for a pop-up it may show; it reads no member of it. */
class PopupController
