package tracking

/** Tracks what the home shows to the user. */
class HomeTracker
