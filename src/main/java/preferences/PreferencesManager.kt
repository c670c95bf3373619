package preferences

/** The user's preferences the home reads. */
class PreferencesManager
