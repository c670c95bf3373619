package app.help.di

/**
 * Retrofit service on host_login that the Brazil migration graph provides; nothing calls it yet.
 */
interface UrlConfig
