package login2

/**
 * Local data source of the login flow (bound to PreferencesRepository in RepositoryBindingModule).
 */
interface AccountCache
