package app.injection

/**
 * Retrofit service on host_login that the password-recovery graph provides; nothing calls it yet.
 */
interface ServerConfig
