package injection

/**
 * What app.injection.InjectableProvider provides; bound in the password-recovery graph.
 */
interface Injectable
