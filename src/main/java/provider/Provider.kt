package provider

/**
 * What app.di3.DefaultProvider provides; bound as the password-recovery graph's repository.
 */
interface Provider
