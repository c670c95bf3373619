package app.provider

/**
 * What app.di.provide.DefaultProvider provides; bound as the password-recovery graph's API client.
 */
interface Provider
