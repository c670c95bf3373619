package navigation

/** Moves between the app's screens from the home. */
class Navigator
