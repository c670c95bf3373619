package app.location

/**
 * The location screens' repository type; PreferencesRepository implements it and
 * LocationBindingModule binds it.
 */
interface LocationRepository
